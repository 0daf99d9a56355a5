package com.obnonia.androidapp.tag.me.stats.longGame;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.tag.me.stats.StatBasePresenter;
import com.obnonia.androidapp.tag.me.stats.StatViewModel;
import com.obnonia.androidapp.tag.me.stats.StatView;
import com.obnonia.fungolf.shared.golf.Golf;

import g.a.f_2;
import g.a.j0.i_2;
import g.a.z.c.a;

import i.f0.d.l_2;
import i.f0.d.m_2;
import i.y;

import java.util.List;

/**
 * Builds the long-game stats for one round: the tee shot accuracy graph, then the club distance
 * card.
 */
public final class LongGamePresenter extends StatBasePresenter {
    private final String roundUuid;

    public LongGamePresenter(StatView view, String roundUuid) {
        super(view);
        l_2.f(view, "view");
        l_2.f(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    @Override
    public void start() {
        // Each round the DAO emits for this uuid becomes a two-item list. The accuracy graph comes
        // first and the club distances second, and the view receives them in that order.
        f_2 observable = DatabaseHolder.Companion.getInstance()
                .completeRoundDao()
                .observeCompleteRoundByUuid(this.roundUuid)
                .Q((CompleteRound completeRound) -> {
                    l_2.f(this, "this$0");
                    l_2.f(completeRound, "completeRound");
                    Golf.ScoreStats stats = LongGameStatsKt.toGolfStats(completeRound);
                    // Labels and colours are looked up from the view inside the mapping step. The
                    // view must therefore still resolve resources whenever a round is emitted.
                    return i.a0.l_2.i(new StatViewModel[]{LongGameStatsKt.toShotAccuracyStats(stats, getView().getString(com.welratix.golf.R.string.left), getView().getString(com.welratix.golf.R.string.fairway), getView().getString(com.welratix.golf.R.string.right), getView().getColor(com.welratix.golf.R.color.red), getView().getColor(com.welratix.golf.R.color.stat_green)), LongGameStatsKt.toClubDistanceStats(stats)});
                })
                .n0(g.a.k0.a.c())
                .T(a.b());
        l_2.e(observable, "FunGolfDB.instance.completeRoundDao()\n                .observeCompleteRoundByUuid(roundUuid)\n                .map { completeRound ->\n                    with(completeRound.toStats()) {\n                        listOf(\n                            toUiShotAccuracyStats(\n                                leftLabel = view.getString(R.string.left),\n                                fairwayLabel = view.getString(R.string.fairway),\n                                rightLabel = view.getString(R.string.right),\n                                redColor = view.getColor(R.color.red),\n                                greenColor = view.getColor(R.color.stat_green)\n                            ),\n                            toUiClubStats()\n                        )\n                    }\n                }\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        // Forwards each emitted list of stats to the view
        final class StatsConsumer extends m_2 implements i.f0.c.l_2 {
            StatsConsumer() {
                super(1);
            }

            /**
             * Called once for every emitted list. The list is passed to the view unchanged.
             */
            public final void showStats(List<? extends StatViewModel> stats) {
                StatView statView = LongGamePresenter.this.getView();
                l_2.e(stats, "it");
                statView.showStats(stats);
            }

            @Override
            public Object m(Object o) {
                showStats((List) o);
                return y.a;
            }
        }
        // Errors are only logged by StatsErrorLogger. Nothing is shown to the user, so the view
        // keeps whatever it last displayed.
        addToStopDisposables(i_2.j(observable, StatsErrorLogger.INSTANCE, null, new StatsConsumer(), 2, null));
    }
}
