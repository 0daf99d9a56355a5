package com.welratix.golf.ui.marketing.video;

import com.welratix.shared.core.BasePresenter;

import i.f0.d.l_2;

/**
 * Presenter type that the video popup builds through its factory. VideoPopupActivity is the view
 * it drives.
 */
public abstract class VideoPresenterBase extends BasePresenter<VideoPopupView> {

    public VideoPresenterBase(VideoPopupView view) {
        super(view);
        l_2.f(view, "view");
    }

}
