/*
 * View contract: the presenter listens to videoPlayed taps and can ask the view to open newsletter
 * sign-up.
 */
package com.obnonia.androidapp.tag.watch;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface VideoCarouselView extends BaseView {
    void openNewsletterSignUp();

    Observable<Unit> videoPlayed();
}
