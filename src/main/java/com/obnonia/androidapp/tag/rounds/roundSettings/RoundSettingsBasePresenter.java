/*
 * Base for round-settings presenters, binding them to RoundSettingsView through the shared
 * BasePresenter and rejecting a null view.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class RoundSettingsBasePresenter extends BasePresenter<RoundSettingsView> {
    public RoundSettingsBasePresenter(RoundSettingsView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
