/*
 * Contract between the profile screen and its presenter. The Observable methods expose user
 * actions such as clicks, picture taps and round controls as streams. The void methods let the
 * presenter push state into the screen: user info, round count, the ongoing round, videos, loading
 * and messages.
 */
package com.obnonia.androidapp.tag.me;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.welratix.shared.core.BaseView;

import io.reactivex.Observable;

import kotlin.Unit;

public interface MeView extends BaseView {
    Observable<Unit> onNewRoundClicked();

    Observable<Object> onSettingsClicked();

    Observable<Unit> onPicture();

    Observable<Unit> onProfileClicked();

    Observable<Object> onRoundsClicked();

    Observable<Object> onLogoutClicked();

    void showEmptyState();

    void showRound(String roundUuid);

    void showRoundCount(int count);

    void showUserInfo(UserInfo userInfo);

    void navigateToMainScreen();

    /**
     * Handicap is a nullable Integer here, while UserInfo carries it as a nullable Float.
     */
    void setHandicap(Integer handicap);

    void showPicture(String pictureUuid);

    void showWidgetVideo(WidgetVideo video);

    void hideVideos();

    void showLoading();

    void resetView();

    void showMenuItem(CompleteRound round, int menuRes);

    void showMessage(String message);

    void showOngoingRound(RoundState ongoingRound);

    Observable<Unit> onEndRoundClicked();

    Observable<Unit> onWidgetImageClicked();

    Observable<Unit> onCancelDownloadClicked();

    Observable<Unit> onResumeRoundClicked();

    /** A new round starts from the courses: the one played is picked there. */
    void openMyCourses();
}
