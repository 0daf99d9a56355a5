/*
 * Presenter for the what's-new screen whose only work happens at construction. An assisted-inject
 * factory supplies the view, and injection supplies the ResetWhatsNew use case.
 */
package com.welratix.golf.ui.marketing.whatsnew;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import app.widget.ResetWhatsNew;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsNewPresenterImpl extends WhatsNewPresenter {

    @AssistedInject
    public WhatsNewPresenterImpl(@Assisted WhatsNewView view, ResetWhatsNew hasDiscoveredWhatsNew) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(hasDiscoveredWhatsNew, "hasDiscoveredWhatsNew");
        // Runs in the constructor, so each presenter creation executes ResetWhatsNew once, whether
        // or not start is ever called.
        hasDiscoveredWhatsNew.execute();
    }

    @AssistedInject.Factory
    public interface WhatsNewPresenterFactory {
        WhatsNewPresenter create(WhatsNewView view);
    }

    @Override
    public void start() {
    }

}
