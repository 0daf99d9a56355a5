/*
 * Shows the long-game stats screen for one round. The round uuid comes lazily from the navigation
 * arguments, and the screen title is set when the view is created. A LongGamePresenter is built
 * for that uuid when the superclass asks for one.
 */
package com.obnonia.androidapp.tag.me.stats.longGame;

import android.os.Bundle;
import android.view.View;

import com.obnonia.androidapp.tag.me.stats.StatsListFragment;
import com.welratix.golf.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Display stats related to the long game portion of the player's game.
 * <p>
 * For now this includes tee shots accuracy and distances per clubs.
 */
public final class LongGameFragment extends StatsListFragment {
    /**
     * Holds the round uuid as a Lazy, so the arguments bundle is read once, on the first
     * getRoundUuid call, and then cached.
     */
    private final Lazy roundUuid$delegate;

    public LongGameFragment() {
        // Lazily reads the round uuid from the navigation arguments
        final class RoundUuidInitializer extends Lambda<String> implements Function0<String> {
            RoundUuidInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                LongGameFragmentArgs.Companion companion = LongGameFragmentArgs.Companion;
                Bundle requireArguments = LongGameFragment.this.requireArguments();
                Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments()");
                // Throws IllegalArgumentException if the bundle lacks a non-null roundUuid string.
                return companion.fromBundle(requireArguments).getRoundUuid();
            }
        }
        this.roundUuid$delegate = LazyKt.lazy(new RoundUuidInitializer());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        String string = getString(R.string.long_game);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.long_game)");
        // The title is set before the superclass's onViewCreated runs, so it is already in place
        // during that setup.
        setScreenTitle(string);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public LongGamePresenter createPresenter() {
        return new LongGamePresenter(this, getRoundUuid());
    }

    public final String getRoundUuid() {
        return (String) this.roundUuid$delegate.getValue();
    }
}
