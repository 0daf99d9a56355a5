package com.app.resources;

import com.welratix.golf.R;

/**
 * View ids that the newsletter sign-up screen reads, joined to the ids aapt makes from its layout.
 */
public final class ViewIds {
    public static final int newsletter_approve_button = R.id.newsletter_approve_button;
    public static final int newsletter_reject_button = R.id.newsletter_reject_button;

    private ViewIds() {
    }
}
