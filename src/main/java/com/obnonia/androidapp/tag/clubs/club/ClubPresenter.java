/*
 * Presenter for adding or editing one golf club. A null initial key means a new club: a fixed
 * default is shown at once. Otherwise the stored club is loaded once from the database, enriched
 * with its recommended distance and shown. The loaded key is remembered so that start's save flow
 * can tell an edit that changes the key from an in-place update. Save and delete taps run on IO
 * and close the view on success. Their subscriptions are disposed on stop, while the initial load
 * lives until destroy.
 */
package com.obnonia.androidapp.tag.clubs.club;

import club.dalvetec.ClubRepositoryImpl;
import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.sync.IGClubs;
import com.obnonia.androidapp.tag.clubs.clubList.ClubViewModel;
import com.obnonia.androidapp.tag.clubs.clubList.ClubViewModelKt;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import com.welratix.golf.domain.club.GetClubDistance;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClubPresenter extends BaseClubPresenter {
    private final GetClubDistance getRecommendedDistanceForClub;
    /**
     * Fixed at construction from whether an initial key was given; it decides both analytics
     * tracking and which update call saveClub uses.
     */
    private final boolean newClub;
    /**
     * Holds the key the club had when shown; it is unset until the load finishes for an existing
     * club, and getClubKey throws if it is read before then.
     */
    public ClubKey clubKey;
    public ClubPresenter(
            final ClubView view,
            String initialClubKey,
            GetClubDistance getRecommendedDistanceForClub) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(getRecommendedDistanceForClub, "getRecommendedDistanceForClub");
        this.getRecommendedDistanceForClub = getRecommendedDistanceForClub;
        this.newClub = initialClubKey == null;
        if (initialClubKey != null) {
            // A Single, so the club is read once; mapping runs on IO and the result is delivered
            // on the main thread.
            Single<ClubViewModel>
                    clubSingle = DatabaseHolder.Companion.getInstance().clubDao().observeClub(initialClubKey)
                    .map(club -> toClubUi(this, club))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            final class ShowClubCallback extends Lambda implements Function1 {
                ShowClubCallback() {
                    super(1);
                }
                public final void invoke(ClubViewModel uiClub) {
                    // Records the stored key before showing the club, so a later save can compare
                    // the edited key against it.
                    setClubKey(uiClub.getClub());
                    view.showClub(uiClub, false);
                }

                @Override
                public Object invoke(Object uiClub) {
                    invoke((ClubViewModel)uiClub);
                    return Unit.INSTANCE;
                }
            }

            // Tied to destroy rather than stop, so the load is not cancelled or repeated across
            // start/stop cycles; a load error closes the view.
            addToDestroyDisposables(
                    SubscribersKt.subscribeBy(
                            clubSingle, new CloseOnErrorAction(view), new ShowClubCallback()));
        } else {
            // A new club starts from a fixed default key and view model, with showClub told it is
            // a new club.
            this.setClubKey(new ClubKey(ClubKind.WOOD, 1, 105));
            view.showClub(new ClubViewModel(this.getClubKey(), 230, null, true), true);
        }

    }

    // Default-argument constructor: bit 4 of the mask selects the default distance lookup
    public ClubPresenter(ClubView view, String initialClubKey, GetClubDistance getRecommendedDistanceForClub,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 replaces the third argument with a distance lookup backed by ClubRepositoryImpl.
        this(view, initialClubKey, (defaultsMask & 4) != 0
                ? new GetClubDistance(ClubRepositoryImpl.INSTANCE)
                : getRecommendedDistanceForClub);
    }

    public final ClubKey getClubKey() {
        ClubKey key = this.clubKey;
        if (key == null) {
            // Follows Kotlin lateinit semantics: reading before setClubKey throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("clubKey");
        }

        return key;
    }

    public final void setClubKey(ClubKey clubKey) {
        Intrinsics.checkNotNullParameter(clubKey, "<set-?>");
        this.clubKey = clubKey;
    }

    private static final ClubViewModel toClubUi(ClubPresenter this$0, IgClub club) {
        // Looks up the recommended distance by the stored club's own key and combines it with the
        // club into the view model.
        return ClubViewModelKt.toClubViewModel(club, this$0.getRecommendedDistanceForClub.getDistance(club.getClubKey()));
    }

    @Override
    public void start() {
        // Each save tap is persisted on IO and the view closes on the main thread after success;
        // an error is logged and ends this subscription until start runs again.
        Observable<IgClub> saveClicks = ((ClubView)this.getView()).onSaveClubClicked()
                .observeOn(Schedulers.io())
                .flatMapSingle(club -> saveClub(this, club))
                .observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = SubscribersKt.subscribeBy(saveClicks, UpdateClubErrorLogger.INSTANCE, () -> Unit.INSTANCE, (Function1<IgClub, Unit>)it -> {
            ((ClubView)ClubPresenter.this.getView()).close();
            return Unit.INSTANCE;
        });
        this.addToStopDisposables(disposable);
        // A delete tap emits the key only after the deletion completes, and the view then closes;
        // failures are logged by DeleteClubErrorLogger.
        Observable<ClubKey> deleteClicks = ((ClubView)this.getView()).ondeleteClubClicked()
                .observeOn(Schedulers.io())
                .flatMap(ClubPresenter::deleteClub)
                .observeOn(AndroidSchedulers.mainThread());
        disposable = SubscribersKt.subscribeBy(deleteClicks, DeleteClubErrorLogger.INSTANCE, () -> Unit.INSTANCE, (Function1<ClubKey, Unit>)it -> {
            ((ClubView)ClubPresenter.this.getView()).close();
            return Unit.INSTANCE;
        });
        this.addToStopDisposables(disposable);
    }
    private static final SingleSource<IgClub> saveClub(ClubPresenter this$0, ClubViewModel club) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(club, "club");

        // Tracked before the save runs, so the event is recorded even if the save later fails.
        if (this$0.newClub) {
            Analytics.INSTANCE.trackSettingsClubAdded(club.getClub().getKind().name(), club.getClub().getNumber(),
                    club.getDistance());
        }

        boolean isNewClub = this$0.newClub;
        // A missing distance in the view model is saved as 0.0.
        double distance = 0.0;
        IGClubs clubs = IGClubs.INSTANCE;
        Single<IgClub> result;
        // Only an existing club whose key changed takes this path; for example, editing a stored
        // club to a different number replaces the old entry, while a new club or an unchanged key
        // updates in place.
        if (!isNewClub && !Intrinsics.areEqual(club.getClub(), this$0.getClubKey())) {
            // The club key was edited: replace the stored club
            ClubKey oldKey = this$0.getClubKey();
            ClubKey newKey = club.getClub();
            Integer clubDistance = club.getDistance();
            if (clubDistance != null) {
                distance = clubDistance.intValue();
            }

            result = clubs.update(oldKey, newKey, distance, club.isInBag());
        } else {
            ClubKey key = club.getClub();
            Integer clubDistance = club.getDistance();
            if (clubDistance != null) {
                distance = clubDistance.intValue();
            }

            result = clubs.update(key, distance, club.isInBag());
        }

        return result;
    }

    private static final ObservableSource<ClubKey> deleteClub(ClubKey club) {
        Intrinsics.checkNotNullParameter(club, "club");
        Completable deletion = IGClubs.INSTANCE.delete(club);
        // andThen makes the key follow the completed deletion, so nothing is emitted if the
        // deletion fails.
        return deletion.andThen(Observable.just(club));
    }
}
