/*
 * Singleton next-value callback for tooltip button clicks: each click stores true in the
 * seeSharingTooltip preference, and the presenter's subscription to that preference then asks the
 * view to show the sharing tooltip.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds.details.stats;

import app.ids.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MarkSharingTooltipSeen extends Lambda implements Function1 {
    public static final MarkSharingTooltipSeen INSTANCE = new MarkSharingTooltipSeen();

    MarkSharingTooltipSeen() {
        super(1);
    }

    public final void onSeen(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        AppPreferences.INSTANCE.seeSharingTooltip().set(true);
    }

    @Override
    public Object invoke(Object value) {
        // Clicks arrive as Unit, and the value itself is ignored.
        onSeen((Unit) value);
        return Unit.INSTANCE;
    }
}
