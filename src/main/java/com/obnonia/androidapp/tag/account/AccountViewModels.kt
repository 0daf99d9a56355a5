package com.obnonia.androidapp.tag.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The screen's ViewModel, made by [create] when first read; the e-mail account screens build theirs
 * by hand (nothing injects them).
 */
inline fun <reified VM : ViewModel> Fragment.accountViewModel(noinline create: () -> VM): Lazy<VM> = lazy {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    })[VM::class.java]
}
