/*
 * Presenter for the required-actions screen; start() does nothing, because the flow manager drives
 * all of the navigation.
 */
package com.welratix.golf.ui.requiredactions;

public final class RequiredActionsPresenter extends RequiredActionsPresenterBase {
    public RequiredActionsPresenter(RequiredActionsView requiredActionsView) {
        super(requiredActionsView);
    }

    @Override
    public void start() {
    }
}
