package com.welratix.shared.core;

/**
 * Each override empties its own disposable container and then calls the superclass.
 */
public class DisposableFragment extends androidx.fragment.app.d_2 {
    private final g.a.a0.b stopDisposables2 = new g.a.a0.b();
    private final g.a.a0.b destroyDisposables2 = new g.a.a0.b();

    @Override
    public void C5() {
        destroyDisposables2.e();
        super.C5();
    }

    @Override
    public void V5() {
        stopDisposables2.e();
        super.V5();
    }
}
