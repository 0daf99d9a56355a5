package com.welratix.shared.core;

public abstract class LayoutPresenterFragment<P extends BasePresenter<V>, V extends BaseView> extends LayoutDisposableFragment {
    private final int layoutId;
    private P presenter;

    public LayoutPresenterFragment(int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    /**
     * Unlike the other presenter hosts, this getter is protected, so subclasses may call it. A
     * call after onDestroyView creates a new presenter.
     */
    protected final P getPresenter() {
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
    public void onDestroyView() {
        // The presenter is destroyed and the field cleared before the superclass's onDestroyView runs.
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
        // The presenter stops before LayoutDisposableFragment.onStop empties addToStopDisposables
        // entries.
        getPresenter().stop();
        super.onStop();
    }
}
