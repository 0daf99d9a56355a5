package com.welratix.golf.util

/** Lazy value for main-thread UI objects (view bindings): built on first use, without locking. */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
