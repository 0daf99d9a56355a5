package com.welratix.golf.ui.marketing.whatsnew;

import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import app.widget.ResetWhatsNew;

import i.f0.d.l_2;

public final class WhatsNewPresenterImpl extends WhatsNewPresenter {

    @AssistedInject
    public WhatsNewPresenterImpl(@Assisted WhatsNewView view, ResetWhatsNew hasDiscoveredWhatsNew) {
        super(view);
        l_2.f(view, "view");
        l_2.f(hasDiscoveredWhatsNew, "hasDiscoveredWhatsNew");
        // ResetWhatsNew runs in the constructor, so creating the presenter is enough to execute
        // it.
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
