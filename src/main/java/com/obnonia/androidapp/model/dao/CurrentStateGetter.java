/*
 * Function object handed to SyncStateStore that calls the manager's getCurrentState on each
 * invoke, so the store gets the stored state or, when none is stored, the defaults.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.HoleNoteSyncState;

final class CurrentStateGetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   CurrentStateGetter(HoleNoteSyncManager manager) {
      super(0, manager, HoleNoteSyncManager.class, "getCurrentState", "getCurrentState()Lcom/obnonia/androidapp/model/IGHoleNoteSyncState;", 0);
   }

   @Override
   public final HoleNoteSyncState invoke() {
      return ((HoleNoteSyncManager)this.receiver).getCurrentState();
   }
}
