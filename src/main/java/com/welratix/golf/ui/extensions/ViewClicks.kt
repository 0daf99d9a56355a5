package com.welratix.golf.ui.extensions

import android.view.View

/** Runs [action] on each click of this view, replacing any earlier click listener. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)
