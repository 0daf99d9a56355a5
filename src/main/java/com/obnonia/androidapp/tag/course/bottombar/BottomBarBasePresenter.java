/*
 * Binds BasePresenter to BottomBarView; the presenter factory returns this type, so callers see
 * only the bottom-bar base.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import com.welratix.shared.core.BasePresenter;

import org.jetbrains.annotations.NotNull;

public abstract class BottomBarBasePresenter extends BasePresenter<BottomBarView> {

    public BottomBarBasePresenter(@NotNull BottomBarView view) {
        super(view);
    }
}
