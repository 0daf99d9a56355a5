package com.obnonia.androidapp.tag.me.stats.longGame;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * Single shared handler for the long-game stats stream. It logs the error with a fixed message and
 * does nothing else.
 */
final class StatsErrorLogger extends m_2 implements l_2 {
   public static final StatsErrorLogger INSTANCE;

   StatsErrorLogger() {
      super(1);
   }

   public final void logError(Throwable error) {
      i.f0.d.l_2.f(error, "it");
      a.e(error, "Error while displaying stats");
   }

   @Override
   public Object m(Object o) {
      logError((Throwable) o);
      return y.a;
   }

   static {
      INSTANCE = new StatsErrorLogger();
   }
}
