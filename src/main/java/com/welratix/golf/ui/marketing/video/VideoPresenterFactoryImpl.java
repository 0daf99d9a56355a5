/*
 * Builds a VideoPresenter for a given view, taking a GetPromotions and a MarkWhatsNewSeen from
 * their providers.
 */
package com.welratix.golf.ui.marketing.video;

import app.widget.GetPromotions;
import app.widget.MarkWhatsNewSeen;

import javax.inject.Provider;

public final class VideoPresenterFactoryImpl implements VideoPresenter.VideoPresenterFactory {

    private final Provider<GetPromotions> videoSourceProvider;
    private final Provider<MarkWhatsNewSeen> settingsSourceProvider;

    public VideoPresenterFactoryImpl(Provider<GetPromotions> videoSourceProvider, Provider<MarkWhatsNewSeen> settingsSourceProvider) {
        this.videoSourceProvider = videoSourceProvider;
        this.settingsSourceProvider = settingsSourceProvider;
    }

    @Override
    public VideoPresenterBase create(VideoPopupView view) {
        // Provider.get is called on every create, so whether presenters share these instances
        // depends on how the providers are scoped.
        return new VideoPresenter(view, this.videoSourceProvider.get(), this.settingsSourceProvider.get());
    }

}
