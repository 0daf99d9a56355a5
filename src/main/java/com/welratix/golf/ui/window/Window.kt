package com.welratix.golf.ui.window

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Draws the screen edge to edge, behind the status and navigation bars. */
fun Activity.configureWindow() = WindowCompat.setDecorFitsSystemWindows(window, false)

/** Pads the content by the system bars, so nothing drawn edge to edge sits under them. */
fun Activity.configureInsets() {
    val content = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
