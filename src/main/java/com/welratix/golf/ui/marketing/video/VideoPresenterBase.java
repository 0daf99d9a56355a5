/*
 * Abstract presenter base tied to VideoPopupView. Its constructor passes the view to BasePresenter
 * first and then rejects null.
 */
package com.welratix.golf.ui.marketing.video;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class VideoPresenterBase extends BasePresenter<VideoPopupView> {

    public VideoPresenterBase(VideoPopupView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

}
