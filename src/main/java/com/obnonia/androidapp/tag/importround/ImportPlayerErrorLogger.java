package com.obnonia.androidapp.tag.importround;

import i.y;

import n.a.a;

/**
 * Shared error callback for the player-selection subscription. One stateless instance is reused.
 */
final class ImportPlayerErrorLogger extends i.f0.d.m_2 implements i.f0.c.l_2 {
   public static final ImportPlayerErrorLogger INSTANCE = new ImportPlayerErrorLogger();

   ImportPlayerErrorLogger() {
      super(1);
   }

   public final void logError(Throwable throwable) {
      i.f0.d.l_2.f(throwable, "it");
      a.e(throwable, "Error while observing import round player");
   }

   @Override
   public Object m(Object value) {
      logError((Throwable)value);
      return y.a;
   }
}
