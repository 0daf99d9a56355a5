package com.welratix.golf.ui.marketing.whatsnew;

import com.welratix.shared.core.BasePresenter;

import i.f0.d.l_2;

/**
 * Abstract presenter type that the what's-new factory returns for the popup.
 */
public abstract class WhatsNewPresenter extends BasePresenter<WhatsNewView> {

    public WhatsNewPresenter(WhatsNewView view) {
        super(view);
        l_2.f(view, "view");
    }

}
