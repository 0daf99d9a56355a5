/*
 * Presenter base typed to VideoCarouselView; the video fragment holds this type, so the concrete
 * presenter can vary.
 */
package com.obnonia.androidapp.tag.watch;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class VideoPresenterBase extends BasePresenter<VideoCarouselView> {
    public VideoPresenterBase(VideoCarouselView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
