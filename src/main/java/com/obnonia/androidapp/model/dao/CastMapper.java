/*
 * Rx mapping function that rejects a null argument and otherwise returns it unchanged, cast to the
 * caller's expected type.
 */
package com.obnonia.androidapp.model.dao;

public final class CastMapper<T, R> implements io.reactivex.functions.Function {
   @Override
   public final T apply(Object it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return (T) it;
   }
}
