/*
 * Abstract presenter type bound to RequiredActionsView, which the activity's generic parameters
 * refer to.
 */
package com.welratix.golf.ui.requiredactions;

import com.welratix.shared.core.BasePresenter;

public abstract class RequiredActionsPresenterBase extends BasePresenter<RequiredActionsView> {
    public RequiredActionsPresenterBase(RequiredActionsView requiredActionsView) {
        super(requiredActionsView);
    }
}
