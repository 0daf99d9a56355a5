/*
 * Empty view contract that only marks the activity as a BaseView.
 */
package com.welratix.golf.ui.requiredactions;

import com.welratix.shared.core.BaseView;

public interface RequiredActionsView extends BaseView {
}
