/*
 * Contract between tag presenters and their screen: two event streams the presenter subscribes to,
 * plus commands for the rating prompt, watch badge, popups and required-action funnel.
 */
package com.obnonia.androidapp.tag;

import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface TagView extends BaseView {
    /**
     * Each emission asks the presenter to read the round count once.
     */
    Observable<Object> onCheckForRatingAvailability();
    void showRatingPrompt();

    void hideWatchBadge();
    void showWatchDiscovered();
    void showWhatsNewPopup();
    void showVideoPopup();

    Observable<Object> onWatchTabClicked();
    void startRequiredActionsFunnel(List<? extends RequiredAction> requiredActions);
}
