/*
 * Creates video carousel fragments with their item stored under the "video" argument key and reads
 * it back; the writer and the reader must use the same key.
 */
package com.obnonia.androidapp.tag.watch;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoItemFragmentKt {
    public static final CarouselItem.Video getVideoArgs(VideoCarouselFragment fragment) {
        return readVideoArgument(fragment);
    }

    private static final CarouselItem.Video readVideoArgument(VideoCarouselFragment $this$readVideoArgument) {
        // requireArguments throws when no arguments were set; a missing "video" entry yields null
        // and fails the null check below.
        CarouselItem.Video item = (CarouselItem.Video) $this$readVideoArgument.requireArguments().getParcelable("video");
        Intrinsics.checkNotNull(item);
        return item;
    }

    public static final Fragment newInstance(CarouselItem.Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        Fragment $this$newInstance = new VideoCarouselFragment();
        // Stored as a Parcelable in the arguments Bundle, so the item survives fragment recreation
        // and readVideoArgument can restore it.
        $this$newInstance.setArguments(BundleKt.bundleOf(TuplesKt.to("video", video)));
        return $this$newInstance;
    }

}
