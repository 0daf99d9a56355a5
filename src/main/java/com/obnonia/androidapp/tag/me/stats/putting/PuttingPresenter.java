package com.obnonia.androidapp.tag.me.stats.putting;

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
 * Builds the putting stats for one round: putts per hole, then the putting distribution.
 */
public final class PuttingPresenter extends StatBasePresenter {
    private final String roundUuid;

    /**
     * Assigned in start before the stream is built. The mapping step reads it and fails if it is
     * still unset.
     */
    private List<Integer> colors;

    public PuttingPresenter(StatView view, String roundUuid) {
        super(view);
        l_2.f(view, "view");
        l_2.f(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    @Override
    public void start() {
        StatView view = this.getView();
        // Five colours, one for each distribution column (0, 1, 2, 3, 4+). With fewer colours,
        // columns reuse them by index modulo the list size.
        this.colors = i.a0.l_2.i(new Integer[]{view.getColor(com.welratix.golf.R.color.eagle), view.getColor(com.welratix.golf.R.color.birdie), view.getColor(com.welratix.golf.R.color.par), view.getColor(com.welratix.golf.R.color.stat_yellow), view.getColor(com.welratix.golf.R.color.stat_orange)});
        f_2 observable = DatabaseHolder.Companion.getInstance().completeRoundDao().observeCompleteRoundByUuid(this.roundUuid)
                .Q((CompleteRound completeRound) -> {
                    l_2.f(this, "this$0");
                    l_2.f(completeRound, "completeRound");
                    Golf.ScoreStats stats = PuttingStatsKt.toGolfStats(completeRound);
                    StatViewModel[] statViewModels = new StatViewModel[2];
                    statViewModels[0] = PuttingStatsKt.toPuttsPerHoleStats(stats);
                    // The field is read on each emission, so a later start call changes the
                    // colours used by the emissions after it.
                    List<Integer> colors = this.colors;
                    // Ends the mapping with an exception when colors was never assigned, so no
                    // list is built without colours.
                    if (colors == null) {
                        l_2.r("colors");
                        throw null;
                    }
                    statViewModels[1] = PuttingStatsKt.toPuttingDistributionStats(stats, colors);
                    return i.a0.l_2.i(statViewModels);
                })
                .n0(g.a.k0.a.c())
                .T(a.b());
        l_2.e(observable, "FunGolfDB.instance.completeRoundDao().observeCompleteRoundByUuid(roundUuid)\n                .map { completeRound ->\n                    with(completeRound.toStats()) {\n                        listOf(\n                            toUiPuttsPerHoleStats(),\n                            toUiPuttingStats(colors)\n                        )\n                    }\n                }\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        // Forwards each emitted list of stats to the view
        final class StatsConsumer extends m_2 implements i.f0.c.l_2 {
            StatsConsumer() {
                super(1);
            }

            public final void showStats(List<? extends StatViewModel> list) {
                StatView statView = PuttingPresenter.this.getView();
                l_2.e(list, "it");
                statView.showStats(list);
            }

            @Override
            public Object m(Object o) {
                showStats((List) o);
                return y.a;
            }
        }
        // Errors are only logged by PuttingErrorLogger. The view keeps whatever it last displayed.
        addToStopDisposables(i_2.j(observable, PuttingErrorLogger.INSTANCE, null, new StatsConsumer(), 2, null));
    }
}
