package com.obnonia.androidapp.tag.rating;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Shared error callback for RatingPresenter's left-button subscription. One stateless instance is
 * reused everywhere.
 */
final class LeftButtonErrorLogger extends m_2 implements l_2 {
   public static final LeftButtonErrorLogger INSTANCE = new LeftButtonErrorLogger();

   LeftButtonErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      i.f0.d.l_2.f(throwable, "it");
      a.e(throwable, "Error while observing left button clicks");
   }

   @Override
   public Object m(Object value) {
      logError((Throwable)value);
      return y.a;
   }
}
