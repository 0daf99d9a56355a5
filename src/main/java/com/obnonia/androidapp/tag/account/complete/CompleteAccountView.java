/*
 * Defines the contract the presenter drives: form submissions as a stream, plus callbacks for
 * finishing, showing errors and displaying the incomplete user.
 */
package com.obnonia.androidapp.tag.account.complete;

import app.domain.account.user.IncompleteUser;

import com.obnonia.androidapp.application.Analytics;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

public interface CompleteAccountView extends BaseView {

    Observable<FormData> createClicked();

    void finish();

    Analytics.LoginMethod getLoginMethod();

    void showError(String message);

    void showIncompleteUser(IncompleteUser user);
}
