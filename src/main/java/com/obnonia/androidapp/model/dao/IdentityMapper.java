package com.obnonia.androidapp.model.dao;

import g.a.d0.i_2;

// Casts each emitted item to the expected type.
public final class IdentityMapper<T, R> implements i_2
{
    @Override
    @SuppressWarnings("unchecked")
    public final T a(final Object it) {
        // The unchecked cast cannot fail here. A wrong type only shows up as ClassCastException
        // where the item is used.
        return (T) it;
    }
}
