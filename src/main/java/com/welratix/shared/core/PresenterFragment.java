/*
 * DialogFragment base whose presenter follows the view lifecycle: onDestroyView destroys it and
 * clears the field, so the next onStart after the view is recreated gets a fresh presenter from
 * createPresenter.
 */
package com.welratix.shared.core;

public abstract class PresenterFragment<P extends BasePresenter<V>, V extends BaseView> extends DisposableFragment {
    private P presenter;

    private final P getPresenter() {
        P p;
        // The lock makes concurrent first calls share one presenter instead of each creating its
        // own.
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
    public void onDestroyView() {
        getPresenter().destroy();
        this.presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    public void onStop() {
        getPresenter().stop();
        super.onStop();
    }
}
