/*
 * Loads one round's putting stats and keeps the view updated. start resolves the palette from the
 * view, then subscribes to the database's observation of that round. It converts each
 * CompleteRound into a putts-per-hole figure and a putting distribution graph and passes the
 * two-element list to the view on the main thread. Errors go to PuttingErrorLogger, and the
 * subscription is registered through addToStopDisposables.
 */
package com.obnonia.androidapp.tag.me.stats.putting;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.tag.me.stats.StatBasePresenter;
import com.obnonia.androidapp.tag.me.stats.StatViewModel;
import com.obnonia.androidapp.tag.me.stats.StatView;
import com.obnonia.fungolf.shared.golf.Golf;

import io.reactivex.Flowable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class PuttingPresenter extends StatBasePresenter {
    private final String roundUuid;

    /**
     * Palette for the distribution columns; it stays null until start assigns it, and the map step
     * reads it on every emission.
     */
    private List<Integer> colors;

    public PuttingPresenter(StatView view, String roundUuid) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    @Override
    public void start() {
        StatView view = this.getView();
        // Assigned before the stream is built so the map step finds it set; the five colors line
        // up in order with the five distribution buckets.
        this.colors = kotlin.collections.CollectionsKt.listOf(new Integer[]{view.getColor(com.welratix.golf.R.color.eagle), view.getColor(com.welratix.golf.R.color.birdie), view.getColor(com.welratix.golf.R.color.par), view.getColor(com.welratix.golf.R.color.stat_yellow), view.getColor(com.welratix.golf.R.color.stat_orange)});
        Flowable observable = DatabaseHolder.Companion.getInstance().completeRoundDao().observeCompleteRound(this.roundUuid)
                .map((CompleteRound completeRound) -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    Intrinsics.checkNotNullParameter(completeRound, "completeRound");
                    Golf.ScoreStats stats = PuttingStatsKt.toGolfStats(completeRound);
                    StatViewModel[] statViewModels = new StatViewModel[2];
                    statViewModels[0] = PuttingStatsKt.toPuttsPerHoleStats(stats);
                    List<Integer> colors = this.colors;
                    // Reaching here with colors unset throws UninitializedPropertyAccessException
                    // naming colors; the throw null only marks the branch as never completing.
                    if (colors == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("colors");
                        throw null;
                    }
                    statViewModels[1] = PuttingStatsKt.toPuttingDistributionStats(stats, colors);
                    // The list puts putts per hole first, then the distribution graph.
                    return kotlin.collections.CollectionsKt.listOf(statViewModels);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Fails fast, with that text as the message, if the built chain is null.
        Intrinsics.checkNotNullExpressionValue(observable, "FunGolfDB.instance.completeRoundDao().observeCompleteRoundByUuid(roundUuid)\n                .map { completeRound ->\n                    with(completeRound.toStats()) {\n                        listOf(\n                            toUiPuttsPerHoleStats(),\n                            toUiPuttingStats(colors)\n                        )\n                    }\n                }\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        // Forwards each emitted list of stats to the view
        final class StatsConsumer extends Lambda implements kotlin.jvm.functions.Function1 {
            StatsConsumer() {
                super(1);
            }

            public final void showStats(List<? extends StatViewModel> list) {
                StatView statView = PuttingPresenter.this.getView();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                statView.showStats(list);
            }

            @Override
            public Object invoke(Object o) {
                showStats((List) o);
                return Unit.INSTANCE;
            }
        }
        // Wires onError to the putting logger, a no-op onComplete and the consumer, then registers
        // the Disposable with addToStopDisposables.
        addToStopDisposables(SubscribersKt.subscribeBy(observable, PuttingErrorLogger.INSTANCE, () -> Unit.INSTANCE, new StatsConsumer()));
    }
}
