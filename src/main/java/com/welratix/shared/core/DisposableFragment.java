/*
 * DialogFragment base that clears one CompositeDisposable in onStop and another in onDestroy, each
 * before the superclass callback, disposing their subscriptions while keeping both sets reusable.
 */
package com.welratix.shared.core;

public class DisposableFragment extends androidx.fragment.app.DialogFragment {
    private final io.reactivex.disposables.CompositeDisposable stopDisposables2 = new io.reactivex.disposables.CompositeDisposable();
    private final io.reactivex.disposables.CompositeDisposable destroyDisposables2 = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        destroyDisposables2.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        stopDisposables2.clear();
        super.onStop();
    }
}
