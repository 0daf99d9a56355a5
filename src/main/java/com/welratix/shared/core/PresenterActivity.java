/*
 * Activity base that creates its presenter lazily through createPresenter, starts it after
 * super.onStart, stops it before super.onStop and destroys it in onDestroy, then drops it so a
 * later call would build a new one.
 */
package com.welratix.shared.core;

import android.os.Bundle;

public abstract class PresenterActivity<P extends BasePresenter<V>, V extends BaseView> extends DialogActivity {
    private final int layoutId;
    private P presenter;

    public PresenterActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    private final P getPresenter() {
        P p;
        synchronized (this) {
            p = this.presenter;
            if (p == null) {
                p = createPresenter();
                this.presenter = p;
            }
        }
        return p;
    }

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A layoutId of 0 skips setContentView, leaving the subclass to set its own content.
        if (this.layoutId != 0) {
            setContentView(this.layoutId);
        }
    }

    @Override
    protected void onDestroy() {
        getPresenter().destroy();
        this.presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    protected void onStop() {
        getPresenter().stop();
        super.onStop();
    }
}
