/*
 * Loads one round's long-game stats and keeps the view updated. start subscribes to the database's
 * observation of that round and turns each emitted CompleteRound into a tee-shot accuracy graph
 * and a club distance table. It hands that two-element list to the view on the main thread. Errors
 * go to StatsErrorLogger, and the subscription is registered through addToStopDisposables.
 */
package com.obnonia.androidapp.tag.me.stats.longGame;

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

public final class LongGamePresenter extends StatBasePresenter {
    /**
     * Uuid of the round whose stats are observed; it is fixed for the presenter's lifetime.
     */
    private final String roundUuid;

    public LongGamePresenter(StatView view, String roundUuid) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        this.roundUuid = roundUuid;
    }

    @Override
    public void start() {
        Flowable observable = DatabaseHolder.Companion.getInstance()
                .completeRoundDao()
                .observeCompleteRound(this.roundUuid)
                .map((CompleteRound completeRound) -> {
                    Intrinsics.checkNotNullParameter(this, "this$0");
                    Intrinsics.checkNotNullParameter(completeRound, "completeRound");
                    // Wraps the single round in a ScoreStats, so both builders compute over just
                    // this round.
                    Golf.ScoreStats stats = LongGameStatsKt.toGolfStats(completeRound);
                    return kotlin.collections.CollectionsKt.listOf(new StatViewModel[]{LongGameStatsKt.toShotAccuracyStats(stats, getView().getString(com.welratix.golf.R.string.left), getView().getString(com.welratix.golf.R.string.fairway), getView().getString(com.welratix.golf.R.string.right), getView().getColor(com.welratix.golf.R.color.red), getView().getColor(com.welratix.golf.R.color.stat_green)), LongGameStatsKt.toClubDistanceStats(stats)});
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Fails fast, with that text as the message, if the built chain is null.
        Intrinsics.checkNotNullExpressionValue(observable, "FunGolfDB.instance.completeRoundDao()\n                .observeCompleteRoundByUuid(roundUuid)\n                .map { completeRound ->\n                    with(completeRound.toStats()) {\n                        listOf(\n                            toUiShotAccuracyStats(\n                                leftLabel = view.getString(R.string.left),\n                                fairwayLabel = view.getString(R.string.fairway),\n                                rightLabel = view.getString(R.string.right),\n                                redColor = view.getColor(R.color.red),\n                                greenColor = view.getColor(R.color.stat_green)\n                            ),\n                            toUiClubStats()\n                        )\n                    }\n                }\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
        // Forwards each emitted list of stats to the view
        final class StatsConsumer extends Lambda implements kotlin.jvm.functions.Function1 {
            StatsConsumer() {
                super(1);
            }

            public final void showStats(List<? extends StatViewModel> stats) {
                StatView statView = LongGamePresenter.this.getView();
                Intrinsics.checkNotNullExpressionValue(stats, "it");
                statView.showStats(stats);
            }

            @Override
            public Object invoke(Object o) {
                showStats((List) o);
                return Unit.INSTANCE;
            }
        }
        // Wires onError to the shared logger, a no-op onComplete and the consumer, then registers
        // the resulting Disposable with addToStopDisposables.
        addToStopDisposables(SubscribersKt.subscribeBy(observable, StatsErrorLogger.INSTANCE, () -> Unit.INSTANCE, new StatsConsumer()));
    }
}
