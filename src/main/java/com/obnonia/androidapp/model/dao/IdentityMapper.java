package com.obnonia.androidapp.model.dao;

import io.reactivex.functions.Function;

// Casts each emitted item to the expected type.
public final class IdentityMapper<T, R> implements Function
{
    @Override
    @SuppressWarnings("unchecked")
    public final T apply(final Object it) {
        // The unchecked cast cannot fail here. A wrong type only shows up as ClassCastException
        // where the item is used.
        return (T) it;
    }
}
