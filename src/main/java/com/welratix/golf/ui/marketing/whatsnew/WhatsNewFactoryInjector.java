/*
 * Static setter that injection uses to place the presenter factory on the what's-new activity.
 */
package com.welratix.golf.ui.marketing.whatsnew;

public final class WhatsNewFactoryInjector {

    public static void setPresenterFactory(DiscoverWhatsNewPopupActivity activity, WhatsNewPresenterImpl.WhatsNewPresenterFactory presenterFactory) {
        activity.presenterFactory = presenterFactory;
    }

}
