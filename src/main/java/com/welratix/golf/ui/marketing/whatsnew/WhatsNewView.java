/*
 * Marker view type for the what's-new screen; it adds nothing to BaseView.
 */
package com.welratix.golf.ui.marketing.whatsnew;

import com.welratix.shared.core.BaseView;

public interface WhatsNewView extends BaseView {

}
