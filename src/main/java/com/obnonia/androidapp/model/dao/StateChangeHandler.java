/*
 * Three-argument callback handed to SyncStateStore that saves a copy of the manager's current
 * state carrying new timestamps, through saveState.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNoteSyncState;

final class StateChangeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
   final HoleNoteSyncManager manager;

   StateChangeHandler(HoleNoteSyncManager manager) {
      super(3);
      this.manager = manager;
   }

   /**
    * Arguments arrive as local, server, max, but copy receives them in the state's own order:
    * local, max, server.
    */
   public final void applyStateUpdate(long localTimestamp, long serverTimestamp, long maxTimestamp) {
      this.manager.saveState(HoleNoteSyncState.copy$default(this.manager.getCurrentState(), 0L, localTimestamp, maxTimestamp, serverTimestamp, 1, (Object)null));
   }

   @Override
   public Object invoke(Object localTimestamp, Object serverTimestamp, Object maxTimestamp) {
      applyStateUpdate(((Number) localTimestamp).longValue(), ((Number) serverTimestamp).longValue(), ((Number) maxTimestamp).longValue());
      return kotlin.Unit.INSTANCE;
   }
}
