package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNoteSyncState;

final class StateChangeHandler extends i.f0.d.m_2 implements i.f0.c.q {
   final HoleNoteSyncManager manager;

   StateChangeHandler(HoleNoteSyncManager manager) {
      super(3);
      this.manager = manager;
   }

   /**
    * Arguments arrive as local, server, max, but copy takes them as local, max, server. Keep both
    * orders in step when changing either.
    */
   public final void applyStateUpdate(long localTimestamp, long serverTimestamp, long maxTimestamp) {
      this.manager.saveState(HoleNoteSyncState.copy$default(this.manager.getCurrentState(), 0L, localTimestamp, maxTimestamp, serverTimestamp, 1, (Object)null));
   }

   @Override
   public Object g(Object localTimestamp, Object serverTimestamp, Object maxTimestamp) {
      // Each argument must be a Number. Anything else throws ClassCastException here.
      applyStateUpdate(((Number) localTimestamp).longValue(), ((Number) serverTimestamp).longValue(), ((Number) maxTimestamp).longValue());
      return i.y.a;
   }
}
