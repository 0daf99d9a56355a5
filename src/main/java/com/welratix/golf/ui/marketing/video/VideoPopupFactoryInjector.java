/*
 * Static setter that injection uses to store the presenter factory in the activity's public field.
 */
package com.welratix.golf.ui.marketing.video;

public final class VideoPopupFactoryInjector {

    public static void setPresenterFactory(VideoPopupActivity activity, VideoPresenter.VideoPresenterFactory presenterFactory) {
        activity.presenterFactory = presenterFactory;
    }

}
