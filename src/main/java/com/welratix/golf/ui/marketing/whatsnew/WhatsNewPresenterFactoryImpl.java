/*
 * Creates WhatsNewPresenterImpl for a given view, supplying a ResetWhatsNew from its provider.
 */
package com.welratix.golf.ui.marketing.whatsnew;

import app.widget.ResetWhatsNew;

import javax.inject.Provider;

public final class WhatsNewPresenterFactoryImpl implements WhatsNewPresenterImpl.WhatsNewPresenterFactory {

    private final Provider<ResetWhatsNew> hasDiscoveredWhatsNewProvider;

    public WhatsNewPresenterFactoryImpl(Provider<ResetWhatsNew> hasDiscoveredWhatsNewProvider) {
        this.hasDiscoveredWhatsNewProvider = hasDiscoveredWhatsNewProvider;
    }

    @Override
    public WhatsNewPresenter create(WhatsNewView view) {
        // A ResetWhatsNew is fetched from the provider on each create call, and construction runs
        // it at once.
        return new WhatsNewPresenterImpl(view, hasDiscoveredWhatsNewProvider.get());
    }

}
