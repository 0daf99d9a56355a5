/*
 * Fixes the presenter's view type to MyAccountView for account-screen presenters.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import com.welratix.shared.core.BasePresenter;

public abstract class BaseMyAccountPresenter extends BasePresenter<MyAccountView> {
  public BaseMyAccountPresenter( MyAccountView view) {
    super(view);
  }
}
