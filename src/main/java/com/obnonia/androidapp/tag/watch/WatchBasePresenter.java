/*
 * Presenter base typed to WatchPairingView; it only checks the view and passes it on to
 * BasePresenter.
 */
package com.obnonia.androidapp.tag.watch;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class WatchBasePresenter extends BasePresenter<WatchPairingView> {
    public WatchBasePresenter(WatchPairingView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
