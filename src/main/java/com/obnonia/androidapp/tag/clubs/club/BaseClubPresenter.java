/*
 * Base class that binds a presenter to a club view; it only checks that the view is non-null.
 */
package com.obnonia.androidapp.tag.clubs.club;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseClubPresenter extends BasePresenter<ClubView> {
    public BaseClubPresenter(ClubView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
