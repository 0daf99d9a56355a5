/*
 * Base for presenters that hold their view and two CompositeDisposable sets: subscriptions added
 * with addToStopDisposables are disposed by stop and those added with addToDestroyDisposables by
 * destroy, so a host calls start, stop and destroy from its own lifecycle.
 */
package com.welratix.shared.core;

public abstract class BasePresenter<V extends BaseView> {
    private final io.reactivex.disposables.CompositeDisposable destroyDisposables;
    private final io.reactivex.disposables.CompositeDisposable stopDisposables;
    private final V view;

    public BasePresenter(V v) {
        this.view = v;
        this.stopDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.destroyDisposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void destroy() {
        this.destroyDisposables.clear();
    }

    public final void addToDestroyDisposables(io.reactivex.disposables.Disposable disposable) {
        this.destroyDisposables.add(disposable);
    }

    public final void addToStopDisposables(io.reactivex.disposables.Disposable disposable) {
        this.stopDisposables.add(disposable);
    }

    protected final io.reactivex.disposables.CompositeDisposable getDestroyDisposables() {
        return this.destroyDisposables;
    }

    protected final io.reactivex.disposables.CompositeDisposable getStopDisposables() {
        return this.stopDisposables;
    }

    public final V getView() {
        return this.view;
    }

    public abstract void start();

    public void stop() {
        // clear, unlike dispose, leaves the set usable, so subscriptions made after the next start
        // are still tracked and disposed.
        this.stopDisposables.clear();
    }
}
