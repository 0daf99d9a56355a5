package com.obnonia.androidapp.tag.rounds.scorecard;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundInfo;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The scorecard screen: the round's grid, its refresh, map, share and lock tooltip, and the
 * players chosen on the players screen.
 */
public interface ScoreCardView extends BaseView {
    Observable<Unit> onTooltipDismissed();

    void showLockedScoreCardTooltip();

    void hideLockedScoreCardTooltip();

    Observable<Object> onPullToRefresh();

    Observable<Unit> onMapClicked();

    Observable<Unit> onShareClicked();

    void showRound(CompleteRound round);

    void showCourse();

    void showScore(CompleteRound round, int playerId);

    void showErrorMessage(int errorMessage);

    void showRefreshMessage(Integer refreshMessage);

    void setMapButtonDownloading(boolean isDownloading);

    void close();

    Observable<RoundInfo> roundInfoUpdates();

    void showCourseTitle(String title);
}
