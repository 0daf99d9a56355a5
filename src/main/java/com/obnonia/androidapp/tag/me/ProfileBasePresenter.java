/*
 * Abstract presenter base that fixes the view type to MeView.
 */
package com.obnonia.androidapp.tag.me;

import com.welratix.shared.core.BasePresenter;

public abstract class ProfileBasePresenter extends BasePresenter<MeView> {
    public ProfileBasePresenter(MeView view) {
        super(view);
    }
}
