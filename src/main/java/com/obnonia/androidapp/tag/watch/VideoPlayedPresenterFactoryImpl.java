/*
 * Implements the assisted factory: each create call takes a use case from the provider and pairs
 * it with the given view in a new presenter.
 */
package com.obnonia.androidapp.tag.watch;

import app.domain.account.user.ObserveUserUseCase;

import javax.inject.Provider;

public final class VideoPlayedPresenterFactoryImpl implements VideoPlayedPresenter.VideoPlayedPresenterFactory {
    /**
     * Provides the ObserveUserUseCase; get is called once per create.
     */
    private final Provider<ObserveUserUseCase> presenterProvider;

    public VideoPlayedPresenterFactoryImpl(Provider<ObserveUserUseCase> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public VideoPlayedPresenter create(VideoCarouselView videoCarouselView) {
        return new VideoPlayedPresenter(videoCarouselView, this.presenterProvider.get());
    }

}
