/*
 * Builds bottom-bar presenters, passing the caller's screen arguments through and adding a
 * FindBestClubFor drawn from an injected Provider.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import com.obnonia.androidapp.courseviewer.courseviewer.PlayerPositionProvider;
import com.welratix.golf.domain.club.FindBestClubFor;

import app.course.HolePlanner;
import app.course.SelectedClub;

import io.reactivex.Observable;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class BottomBarPresenterFactoryImpl implements BottomBarPresenter.BottomBarPresenterFactory {
    private final Provider<FindBestClubFor> domainProvider;

    public BottomBarPresenterFactoryImpl(Provider<FindBestClubFor> domainProvider) {
        this.domainProvider = domainProvider;
    }

    @NotNull
    @Override
    public BottomBarBasePresenter create(@NotNull BottomBarView view, int holeNumber, @NotNull PlayerPositionProvider positionSource, @NotNull String uuid, @NotNull Observable<SelectedClub> selectedClub, @NotNull HolePlanner hole) {
        // The provider is queried on every create call, so each presenter gets whatever instance
        // the provider's binding yields at that moment, not one fixed when the factory was built.
        return new BottomBarPresenter(view, holeNumber, positionSource, uuid, selectedClub, hole, domainProvider.get());
    }

}
