/*
 * Shows one shot of a round, saves the user's club and lie choices, and deletes the shot on
 * request. The constructor starts one shared, replayed stream of the shot. That stream feeds four
 * subscriptions: display on the main thread, club updates, lie updates and a single delete.
 * Repository work runs on the io scheduler and results come back on the main thread. Every
 * subscription, and the shared connection, is held in the destroy disposables.
 */
package com.obnonia.androidapp.tag.shots;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.sync.RoundSyncRepository;

import app.round.ShotRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import kotlin.Unit;

public final class ShotPresenter extends ShotDetailsPresenter {

    public ShotPresenter(final ShotDetailsView view, final String roundUuid, String shotId, final ShotRepository shotRepository) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shotId, "shotId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shotRepository, "shotRepository");
        // replay(1) keeps the latest shot for late subscribers and for withLatestFrom.
        // autoConnect(0) connects immediately, before any subscriber, and its connection is stored
        // in the destroy disposables.
        final Flowable<Shot> shotShared = shotRepository.observeShot(shotId)
                .subscribeOn(Schedulers.io())
                .replay(1)
                .autoConnect(0, (Disposable disposable) -> getDestroyDisposables().add(disposable));

        Flowable<Shot> shotMain = shotShared.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shotMain, "shotShared\n            .observeOn(AndroidSchedulers.mainThread())");
        addToDestroyDisposables(SubscribersKt.subscribeBy(shotMain, ShotPresenter$ShotErrorHandler.INSTANCE, () -> Unit.INSTANCE, shot -> {
            view.showShot(shot);
            return Unit.INSTANCE;
        }));

        // Each club selection is applied to the shot object, which is changed in place rather than
        // copied, and then saved through RoundSyncRepository.
        Completable clubChange = view.clubSelections()
                .withLatestFrom(shotShared.toObservable(), (clubKey, shot) -> {
                    // withLatestFrom drops selections made before the first shot has been emitted.
                    shot.setClubKey(clubKey);
                    return shot;
                })
                .observeOn(Schedulers.io())
                .flatMapCompletable(shot -> RoundSyncRepository.INSTANCE.updateShot(roundUuid, shot))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(e -> ShotPresenter$ClubErrorHandler.INSTANCE.invoke(e))
                .retry();
        // retry() resubscribes to the selections after each error, so a failed save is skipped and
        // the next choice is still saved.
        addToDestroyDisposables(SubscribersKt.subscribeBy(clubChange, ShotPresenter$ClubErrorHandler.INSTANCE, () -> Unit.INSTANCE));

        Completable lieChange = view.lieSelections()
                .withLatestFrom(shotShared.toObservable(), (lie, shot) -> {
                    // A value of -1 from the view clears the lie. For example, -1 stores null and
                    // 3 stores 3.
                    shot.setLie(lie == -1 ? null : lie);
                    return shot;
                })
                .observeOn(Schedulers.io())
                .flatMapCompletable(shot -> RoundSyncRepository.INSTANCE.updateShot(roundUuid, shot))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(e -> ShotPresenter$LieErrorHandler.INSTANCE.invoke(e))
                .retry();
        addToDestroyDisposables(SubscribersKt.subscribeBy(lieChange, ShotPresenter$LieErrorHandler.INSTANCE, () -> Unit.INSTANCE));

        // Only the first click counts, because take(1) completes the click stream after it.
        Observable<?> deleteClicks = view.deleteShotClicks()
                .take(1L);

        Observable<Shot> shotObservable = shotShared
                .toObservable();
        
        // zip pairs that click with the first shot the replay delivers: the cached latest one, or
        // the first one loaded if none is cached yet. The zip completes after that one pair, so
        // the delete runs once.
        Completable deleteCompletable = io.reactivex.rxkotlin.Observables.INSTANCE.zip(deleteClicks, shotObservable)
                .flatMapCompletable(pair -> RoundSyncRepository.INSTANCE.deleteShot(roundUuid, pair.getSecond()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(e -> ShotPresenter$DeleteErrorHandler.INSTANCE.invoke(e))
                .retry();

        // close runs only when the delete completes. On an error, retry() starts a new wait for a
        // click instead.
        addToDestroyDisposables(SubscribersKt.subscribeBy(deleteCompletable, ShotPresenter$DeleteErrorHandler.INSTANCE, () -> {
            view.close();
            return Unit.INSTANCE;
        }));
    }

    // Kotlin default-argument constructor: mask bit 8 substitutes the shared repository.
    public ShotPresenter(ShotDetailsView view, String roundUuid, String shotId, ShotRepository shotRepository, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker defaultsMarker) {
        // For example, a mask of 8 uses ShotRepository.instance whatever is passed, while a mask
        // of 0 keeps the argument.
        this(view, roundUuid, shotId, (defaultsMask & 8) != 0 ? ShotRepository.instance : shotRepository);
    }

    /**
     * The constructor already starts every stream, so nothing is left to do here.
     */
    @Override
    public void start() {
    }

}
