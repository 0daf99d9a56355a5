package com.welratix.shared.core;

/**
 * Work tied to start/stop goes in stopDisposables. Work that should outlive a stop goes in
 * destroyDisposables.
 */
public abstract class BasePresenter<V extends BaseView> {
    private final g.a.a0.b destroyDisposables;
    private final g.a.a0.b stopDisposables;
    private final V view;

    public BasePresenter(V v) {
        this.view = v;
        this.stopDisposables = new g.a.a0.b();
        this.destroyDisposables = new g.a.a0.b();
    }

    /**
     * Only destroyDisposables is emptied here, so hosts must call stop first. Overrides must call
     * super.
     */
    public void destroy() {
        this.destroyDisposables.e();
    }

    public final void addToDestroyDisposables(g.a.a0.c_2 disposable) {
        this.destroyDisposables.c(disposable);
    }

    public final void addToStopDisposables(g.a.a0.c_2 disposable) {
        this.stopDisposables.c(disposable);
    }

    protected final g.a.a0.b getDestroyDisposables() {
        return this.destroyDisposables;
    }

    protected final g.a.a0.b getStopDisposables() {
        return this.stopDisposables;
    }

    public final V getView() {
        return this.view;
    }

    public abstract void start();

    /**
     * Overrides must call super, or stop-scoped subscriptions stay alive across the stop.
     */
    public void stop() {
        this.stopDisposables.e();
    }
}
