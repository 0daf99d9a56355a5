/*
 * Member-injection entry point. InjectableVideoActivity reaches it by casting its component to
 * this type.
 */
package com.welratix.golf.ui.marketing.video;

public interface VideoPopupInjector {

    void inject(VideoPopupActivity activity);

}
