/*
 * Component type that injectOnce casts the generated component to, in order to fill a
 * VideoCarouselFragment.
 */
package com.obnonia.androidapp.tag.watch;

public interface VideoFragmentComponent {
    void inject(VideoCarouselFragment videoCarouselFragment);
}
