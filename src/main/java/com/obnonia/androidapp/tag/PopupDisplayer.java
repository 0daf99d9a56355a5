/*
 * One-argument function that turns a chosen MarketingPopup into the matching show call on the
 * captured TagView.
 */
package com.obnonia.androidapp.tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopupDisplayer extends Lambda implements Function1 {
    final TagView $view;

    PopupDisplayer(TagView tagView) {
        super(1);
        this.$view = tagView;
    }

    public final void showPopup(MarketingPopup popup) {
        Intrinsics.checkNotNullParameter(popup, "popup");
        switch (popup) {
            case VIDEO:
                this.$view.showVideoPopup();
                break;
            case WHATS_NEW:
                this.$view.showWhatsNewPopup();
                break;
            // NONE lands here and shows nothing.
            default:
                break;
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast, so only MarketingPopup values may be passed; a null fails the
        // check in showPopup.
        showPopup((MarketingPopup) obj);
        return Unit.INSTANCE;
    }
}
