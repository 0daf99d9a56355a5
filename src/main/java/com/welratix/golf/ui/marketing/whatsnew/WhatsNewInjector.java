/*
 * Injection entry point that InjectableWhatsNewActivity reaches through its component.
 */
package com.welratix.golf.ui.marketing.whatsnew;

public interface WhatsNewInjector {

    void inject(DiscoverWhatsNewPopupActivity activity);

}
