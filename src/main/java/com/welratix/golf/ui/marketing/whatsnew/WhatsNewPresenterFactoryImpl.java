package com.welratix.golf.ui.marketing.whatsnew;

import app.widget.ResetWhatsNew;

import h.a.a;

/**
 * The view comes from the caller. A ResetWhatsNew is taken from the provider on every create.
 */
public final class WhatsNewPresenterFactoryImpl implements WhatsNewPresenterImpl.WhatsNewPresenterFactory {

    private final a<ResetWhatsNew> hasDiscoveredWhatsNewProvider;

    public WhatsNewPresenterFactoryImpl(a<ResetWhatsNew> hasDiscoveredWhatsNewProvider) {
        this.hasDiscoveredWhatsNewProvider = hasDiscoveredWhatsNewProvider;
    }

    @Override
    public WhatsNewPresenter create(WhatsNewView view) {
        return new WhatsNewPresenterImpl(view, hasDiscoveredWhatsNewProvider.get());
    }

}
