package com.obnonia.androidapp.tag.rating;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Shared error callback for RatingPresenter's right-button subscription. One stateless instance is
 * reused everywhere.
 */
final class RightButtonErrorLogger extends m_2 implements l_2 {
   public static final RightButtonErrorLogger INSTANCE = new RightButtonErrorLogger();

   RightButtonErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      i.f0.d.l_2.f(throwable, "it");
      a.e(throwable, "Error while observing right button clicks");
   }

   @Override
   public Object m(Object value) {
      logError((Throwable)value);
      return y.a;
   }
}
