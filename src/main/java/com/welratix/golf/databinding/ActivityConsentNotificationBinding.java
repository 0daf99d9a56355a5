/*
 * Wraps the inflated activity_consent_notification layout, whose root is a LinearLayout, and keeps
 * its continue and close buttons as fields. inflate builds the tree with no parent and passes it
 * to bind, which looks each button up once by id.
 */
package com.welratix.golf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welratix.golf.R;

/** View binding of activity_consent_notification: the continue button and the close button. */
public final class ActivityConsentNotificationBinding {
    private final LinearLayout rootView;
    public final Button buttonContinue;
    public final ImageButton close;

    private ActivityConsentNotificationBinding(LinearLayout rootView, Button buttonContinue, ImageButton close) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.close = close;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityConsentNotificationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_consent_notification, null, false));
    }

    /**
     * The root must be a LinearLayout or the cast throws; an id absent from the layout leaves that
     * field null.
     */
    public static ActivityConsentNotificationBinding bind(View rootView) {
        return new ActivityConsentNotificationBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.button_continue), rootView.findViewById(R.id.close));
    }
}
