/*
 * Builds the fixed carousel content: one video page followed by four image pages, in display
 * order. The context is needed only to turn the raw video resource into a URI string for
 * full-screen playback.
 */
package com.obnonia.androidapp.tag.watch;

import android.content.Context;

import app.platform.PlatformResources;

import com.welratix.golf.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WatchCarouselKt {
    public static final List<CarouselItem> getCarouselItems(Context context) {
        return buildCarouselItems(context);
    }

    private static final List<CarouselItem> buildCarouselItems(Context $this$buildCarouselItems) {
        // List order is page order in the pager: the video is page 0 and watch4 is the fifth and
        // last page.
        return (List<CarouselItem>) CollectionsKt.listOf(new CarouselItem[]{
            new CarouselItem.Video(R.string.watch_carousel_video, R.drawable.watch_video, PlatformResources.rawUri($this$buildCarouselItems, R.raw.watch_marketing_full_screen).toString()),
            new CarouselItem.Image(R.string.watch_carousel_1, R.drawable.watch1),
            new CarouselItem.Image(R.string.watch_carousel_2, R.drawable.watch2),
            new CarouselItem.Image(R.string.watch_carousel_3, R.drawable.watch3),
            new CarouselItem.Image(R.string.watch_carousel_4, R.drawable.watch4)
        });
    }

}
