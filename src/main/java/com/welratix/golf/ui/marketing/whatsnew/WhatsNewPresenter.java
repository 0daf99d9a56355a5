/*
 * Abstract presenter base tied to WhatsNewView. The view goes to BasePresenter first and is then
 * checked for null.
 */
package com.welratix.golf.ui.marketing.whatsnew;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class WhatsNewPresenter extends BasePresenter<WhatsNewView> {

    public WhatsNewPresenter(WhatsNewView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

}
