/*
 * Defines the account screen's view contract: a presenter subscribes to its user-info and
 * save-click streams and drives it through loading, display and close calls.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface MyAccountView extends BaseView {
    Observable<UserInfo> observeUserInfo();

    void showLoading();

    void showUserInfo(UserInfo userInfo);

    void close();

    Observable<Unit> observeSaveClicks();
}
