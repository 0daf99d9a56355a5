/*
 * Fragment base that inflates a fixed layout and disposes two groups of subscriptions at different
 * lifecycle points: the stop set in onStop and the destroy set in onDestroy, each before calling
 * the superclass.
 */
package com.welratix.shared.core;

import androidx.fragment.app.Fragment;

public class LayoutDisposableFragment extends Fragment {
    private final int layoutId;
    private final io.reactivex.disposables.CompositeDisposable stopDisposables;
    private final io.reactivex.disposables.CompositeDisposable destroyDisposables;

    public LayoutDisposableFragment(int layoutId) {
        // Fragment's layout-id constructor makes the default onCreateView inflate this resource,
        // so subclasses need not override it.
        super(layoutId);
        this.layoutId = layoutId;
        this.stopDisposables = new io.reactivex.disposables.CompositeDisposable();
        this.destroyDisposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        this.destroyDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        this.stopDisposables.clear();
        super.onStop();
    }

    /**
     * Only disposables added here are emptied in onStop. destroyDisposables is emptied only in onDestroy.
     */
    protected final void addToStopDisposables(io.reactivex.disposables.Disposable disposable) {
        this.stopDisposables.add(disposable);
    }
}
