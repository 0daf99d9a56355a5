package com.obnonia.androidapp.model.dao;

/**
 * The cast is unchecked, so a wrong element type fails where the value is used, not inside this
 * mapper.
 */
public final class CastMapper<T, R> implements g.a.d0.i_2 {
   @Override
   public final T a(Object it) {
      i.f0.d.l_2.f(it, "it");
      return (T) it;
   }
}
