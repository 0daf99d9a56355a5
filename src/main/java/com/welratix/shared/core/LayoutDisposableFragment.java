package com.welratix.shared.core;

import androidx.fragment.app.Fragment;

public class LayoutDisposableFragment extends Fragment {
    private final int layoutId;
    private final g.a.a0.b stopDisposables;
    private final g.a.a0.b destroyDisposables;

    /**
     * The layout id is passed to Fragment(int), so the view comes from that layout.
     */
    public LayoutDisposableFragment(int i2) {
        super(i2);
        this.layoutId = i2;
        this.stopDisposables = new g.a.a0.b();
        this.destroyDisposables = new g.a.a0.b();
    }

    @Override
    public void C5() {
        this.destroyDisposables.e();
        super.C5();
    }

    @Override
    public void V5() {
        this.stopDisposables.e();
        super.V5();
    }

    /**
     * Only disposables added here are emptied in V5. destroyDisposables is emptied only in C5.
     */
    protected final void addToStopDisposables(g.a.a0.c_2 disposable) {
        this.stopDisposables.c(disposable);
    }
}
