package com.obnonia.androidapp.tag.rating;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Shared error callback for the user lookup before contact support. One stateless instance is
 * reused everywhere.
 */
final class ContactSupportErrorLogger extends m_2 implements l_2 {
   public static final ContactSupportErrorLogger INSTANCE = new ContactSupportErrorLogger();

   ContactSupportErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      i.f0.d.l_2.f(throwable, "it");
      a.e(throwable, "openContactSupport failed");
   }

   @Override
   public Object m(Object value) {
      logError((Throwable)value);
      return y.a;
   }
}
