/*
 * Assigns the presenter factory during member injection by writing the fragment's public field
 * directly.
 */
package com.obnonia.androidapp.tag.watch;

public final class VideoFragmentInjector {
    public static void injectPresenterFactory(VideoCarouselFragment $this$injectPresenterFactory, VideoPlayedPresenter.VideoPlayedPresenterFactory presenterFactory) {
        $this$injectPresenterFactory.presenterFactory = presenterFactory;
    }
}
