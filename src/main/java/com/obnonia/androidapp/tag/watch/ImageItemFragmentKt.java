/*
 * Creates image carousel fragments with their item stored under the "image" argument key and reads
 * it back; the writer and the reader must use the same key.
 */
package com.obnonia.androidapp.tag.watch;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItemFragmentKt {
    public static final CarouselItem.Image getImageArgs(ImageCarouselFragment fragment) {
        return readImageArgument(fragment);
    }

    private static final CarouselItem.Image readImageArgument(ImageCarouselFragment $this$readImageArgument) {
        // requireArguments throws when no arguments were set; a missing "image" entry yields null
        // and fails the null check below.
        CarouselItem.Image item = (CarouselItem.Image) $this$readImageArgument.requireArguments().getParcelable("image");
        Intrinsics.checkNotNull(item);
        return item;
    }

    public static final Fragment newInstance(CarouselItem.Image image) {
        Intrinsics.checkNotNullParameter(image, "image");
        Fragment $this$newInstance = new ImageCarouselFragment();
        // Stored as a Parcelable in the arguments Bundle, so the item survives fragment recreation
        // and readImageArgument can restore it.
        $this$newInstance.setArguments(BundleKt.bundleOf(TuplesKt.to("image", image)));
        return $this$newInstance;
    }

}
