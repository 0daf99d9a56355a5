package com.obnonia.androidapp.tag.me.stats.longGame;

import android.os.Bundle;
import android.view.View;

import com.obnonia.androidapp.tag.me.stats.StatsListFragment;
import com.welratix.golf.R;

import i.f0.c.a;
import i.f0.d.l_2;
import i.f0.d.m_2;
import i.h_2;
import i.j_2;

/**
 * Display stats related to the long game portion of the player's game.
 * <p>
 * For now this includes tee shots accuracy and distances per clubs.
 */
public final class LongGameFragment extends StatsListFragment {
    /**
     * Holds the round uuid taken from the navigation arguments; it is only read through
     * getRoundUuid.
     */
    private final h_2 roundUuid$delegate;

    public LongGameFragment() {
        // Lazily reads the round uuid from the navigation arguments
        final class RoundUuidInitializer extends m_2<String> implements a<String> {
            RoundUuidInitializer() {
                super(0);
            }

            @Override
            public final String b() {
                LongGameFragmentArgs.Companion companion = LongGameFragmentArgs.Companion;
                Bundle requireArguments = LongGameFragment.this.requireArguments();
                l_2.e(requireArguments, "requireArguments()");
                return companion.fromBundle(requireArguments).getRoundUuid();
            }
        }
        // The initializer calls requireArguments, so getRoundUuid must only be read once the
        // fragment has its arguments attached.
        this.roundUuid$delegate = j_2.b(new RoundUuidInitializer());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        l_2.f(view, "view");
        String string = getString(R.string.long_game);
        l_2.e(string, "getString(R.string.long_game)");
        // The title is set before super.onViewCreated runs, so that call already sees this
        // screen's title.
        setScreenTitle(string);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public LongGamePresenter createPresenter() {
        // Reading the uuid goes through LongGameFragmentArgs.fromBundle, which throws
        // IllegalArgumentException when roundUuid is missing or null.
        return new LongGamePresenter(this, getRoundUuid());
    }

    public final String getRoundUuid() {
        return (String) this.roundUuid$delegate.getValue();
    }
}
