/*
 * Maps each carousel item to the fragment that shows it: an Image item goes to the image fragment
 * factory and a Video item goes to the video fragment factory.
 */
package com.obnonia.androidapp.tag.watch;

import androidx.fragment.app.Fragment;

import kotlin.NoWhenBranchMatchedException;

public final class CarouselFragmentsKt {
    public static final Fragment createFragment(CarouselItem $this$createFragment) {
        return buildFragment($this$createFragment);
    }

    private static final Fragment buildFragment(CarouselItem $this$buildFragment) {
        if ($this$buildFragment instanceof CarouselItem.Image) {
            return ImageItemFragmentKt.newInstance((CarouselItem.Image) $this$buildFragment);
        }
        if ($this$buildFragment instanceof CarouselItem.Video) {
            return VideoItemFragmentKt.newInstance((CarouselItem.Video) $this$buildFragment);
        }
        // Any other CarouselItem subtype ends here with an exception, so a new subtype needs its
        // own branch above.
        throw new NoWhenBranchMatchedException();
    }

}
