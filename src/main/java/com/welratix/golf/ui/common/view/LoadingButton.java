/*
 * Combines an inflated button and a progress bar into one clickable view that swaps between them
 * while work runs. The constructor inflates the layout into this view and copies the styled label
 * to the inner button. setLoading then shows the progress bar and disables the inner button, or
 * does the reverse. Clicks and the enabled state set on this view are passed on to the inner
 * button, so callers can treat the whole view as one button.
 */
package com.welratix.golf.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;

public final class LoadingButton extends ConstraintLayout {

    private boolean loading;
    private CharSequence text;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflation must come before setText, which looks up the inner button by id.
        View.inflate(context, R.layout.view_loading_button, this);

        setClickable(true);
        setFocusable(true);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingButton, 0, 0);
            // Index 0 of the LoadingButton styleable is read as the label, and an absent attribute
            // gives null.
            setText(a.getText(0));
            a.recycle();
        }
    }

    private void showLoading() {
        ProgressBar loading = findViewById(R.id.loading_animation);
        ViewExtensionsKt.show(loading);

        AppCompatButton action = findViewById(R.id.button_action);
        ViewExtensionsKt.hide(action);

        // Disabling the inner button stops its click listener from firing while loading is shown.
        findViewById(R.id.button_action).setEnabled(false);
        findViewById(R.id.button_action).setActivated(true);
    }

    private void hideLoading() {
        ProgressBar loading = findViewById(R.id.loading_animation);
        ViewExtensionsKt.gone(loading);

        AppCompatButton action = findViewById(R.id.button_action);
        ViewExtensionsKt.show(action);

        // This always re-enables the inner button, even after an earlier setEnabled(false) on this
        // view.
        findViewById(R.id.button_action).setEnabled(true);
        findViewById(R.id.button_action).setActivated(false);
    }

    public final CharSequence getText() {
        return text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ((ProgressBar) findViewById(R.id.loading_animation)).setEnabled(enabled);
        ((AppCompatButton) findViewById(R.id.button_action)).setEnabled(enabled);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        ((AppCompatButton) findViewById(R.id.button_action)).setOnClickListener(l);
    }

    public final void setText(CharSequence text) {
        this.text = text;
        ((AppCompatButton) findViewById(R.id.button_action)).setText(text);
    }
}
