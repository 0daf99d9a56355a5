package com.welratix.golf.ui.video

import com.welratix.shared.core.BasePresenter
import io.reactivex.disposables.Disposable

/** Base of the full-screen video presenters: what they subscribe to lasts until destroy. */
abstract class FullScreenVideoPresenter(view: FullScreenVideoView) : BasePresenter<FullScreenVideoView>(view) {
    protected fun Disposable.register() = addToDestroyDisposables(this)
}
