/*
 * Abstract base tying presenters to a ShotDetailsView; adds nothing to BasePresenter.
 */
package com.obnonia.androidapp.tag.shots;

import com.welratix.shared.core.BasePresenter;

public abstract class ShotDetailsPresenter extends BasePresenter<ShotDetailsView> {
    public ShotDetailsPresenter(ShotDetailsView view) {
        super(view);
    }
}
