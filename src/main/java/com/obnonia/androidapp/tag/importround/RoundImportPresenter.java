/*
 * Runs the screen that imports a shared round for one chosen player. start() first loads the round
 * by roundUuid on the io scheduler, stores it in sharedRound and shows its players. Each selection
 * event turns the import button on or off, records the chosen uuid in importRoundPlayerUuid and
 * redraws the list. An import click shows progress, then imports the round for that player on io.
 * On success it starts an HTTP sync and closes the view. The import step reads both fields, so the
 * round must have loaded and a player must have been selected first. Every subscription is
 * registered through addToStopDisposables.
 */
package com.obnonia.androidapp.tag.importround;

import app.sync.json2.RoundSyncClient;
import app.round2.SharedRound;

import com.obnonia.androidapp.sync.IGRoundSynchronizer;
import com.welratix.golf.data.common.remote.RemoteApi;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoundImportPresenter extends ImportRoundPresenter {
   /**
    * Comes from the RemoteApi singleton. It both fetches the shared round and performs the import.
    */
   private final RoundSyncClient remoteRoundDataSource;
   private final String roundUuid;
   /**
    * Stays null until the loaded handler in start() sets it. Both the selection handler and the
    * import step treat null as an uninitialized-property error.
    */
   private SharedRound sharedRound;
   /**
    * Written only when a selection event reports isSelected, and never cleared. After a player is
    * deselected the old uuid remains, but the import button is disabled instead.
    */
   private String importRoundPlayerUuid;

   public RoundImportPresenter(ImportRoundContract view, String roundUuid) {
      super(view);
      Intrinsics.checkNotNullParameter(roundUuid, "roundUuid");
      this.roundUuid = roundUuid;
      this.remoteRoundDataSource = RemoteApi.INSTANCE.getPreferences();
   }

   // Accessors used by the subscriber classes.
   public static final SharedRound access$getSharedRound$p(RoundImportPresenter presenter) {
      return presenter.sharedRound;
   }

   public static final void access$setImportRoundPlayerUuid$p(RoundImportPresenter presenter, String playerUuid) {
      presenter.importRoundPlayerUuid = playerUuid;
   }

   public static final void access$setSharedRound$p(RoundImportPresenter presenter, SharedRound sharedRound) {
      presenter.sharedRound = sharedRound;
   }

   private static final void start$showImportLoading(RoundImportPresenter presenter, Unit unit) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ((ImportRoundContract)presenter.getView()).showProgress();
   }

   /**
    * Builds the per-click import Single. Kotlin's uninitialized-property exception is thrown if
    * the round or the player uuid is still null. Thrown inside flatMapSingle, it reaches
    * ImportErrorHandler, which closes the screen.
    */
   private static final io.reactivex.SingleSource start$importSelectedRound(RoundImportPresenter presenter, Unit unit) {
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      Intrinsics.checkNotNullParameter(unit, "it");
      RoundSyncClient dataSource = presenter.remoteRoundDataSource;
      SharedRound round = presenter.sharedRound;
      if(round != null) {
         String roundUuid = round.getUuid();
         String playerUuid = presenter.importRoundPlayerUuid;
         if(playerUuid != null) {
            // importRound is chained with andThen to Single.just(Unit), so the import yields one
            // Unit value for flatMapSingle to emit. The network work runs on the io scheduler.
            return dataSource.importRound(roundUuid, playerUuid).andThen(Single.just(Unit.INSTANCE)).subscribeOn(Schedulers.io());
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("importRoundPlayerUuid");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("sharedRound");
         throw null;
      }
   }

   @Override
   public void start() {
      // The fetch runs on io and the result is delivered on the Android main thread, so the
      // handlers below can touch the view directly.
      Single sharedRoundSingle = this.remoteRoundDataSource.getSharedRound(this.roundUuid).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkNotNullExpressionValue(sharedRoundSingle, "remoteRoundDataSource.getSharedRound(roundUuid)\n                .subscribeOn(Schedulers.io())\n                .observeOn(AndroidSchedulers.mainThread())");
      final class SharedRoundErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SharedRoundErrorHandler() {
            super(1);
         }

         public final void handle(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ImportRoundContract)RoundImportPresenter.this.getView()).close();
         }

         @Override
         public Object invoke(Object value) {
            handle((Throwable)value);
            return Unit.INSTANCE;
         }
      }
      final class SharedRoundLoadedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         SharedRoundLoadedHandler() {
            super(1);
         }

         public final void handle(SharedRound round) {
            Intrinsics.checkNotNullExpressionValue(round, "sharedRound");
            RoundImportPresenter.access$setSharedRound$p(RoundImportPresenter.this, round);
            ((ImportRoundContract)RoundImportPresenter.this.getView()).showPlayers(TagItemsKt.toItems(round, null));
         }

         @Override
         public Object invoke(Object value) {
            handle((SharedRound)value);
            return Unit.INSTANCE;
         }
      }
      this.addToStopDisposables(SubscribersKt.subscribeBy(sharedRoundSingle, new SharedRoundErrorHandler(), new SharedRoundLoadedHandler()));
      final class PlayerSelectedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         PlayerSelectedHandler() {
            super(1);
         }

         public final void handle(SelectedPlayer it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ((ImportRoundContract)RoundImportPresenter.this.getView()).setImportEnabled(it.isSelected());
            if(it.isSelected()) {
               RoundImportPresenter.access$setImportRoundPlayerUuid$p(RoundImportPresenter.this, it.getUuid());
            }
            ImportRoundContract view = (ImportRoundContract)RoundImportPresenter.this.getView();
            SharedRound round = RoundImportPresenter.access$getSharedRound$p(RoundImportPresenter.this);
            if(round == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sharedRound");
               throw null;
            }
            // Redraws the whole list, passing the selected uuid, or null when the player was
            // deselected, so toItems can mark the current choice. This throws if a selection
            // arrives before the round has loaded.
            view.showPlayers(TagItemsKt.toItems(round, it.isSelected() ? it.getUuid() : null));
         }

         @Override
         public Object invoke(Object value) {
            handle((SelectedPlayer)value);
            return Unit.INSTANCE;
         }
      }
      // The completion callback is a no-op. Errors from the selection stream are only logged, and
      // they end that subscription.
      this.addToStopDisposables(SubscribersKt.subscribeBy(((ImportRoundContract)this.getView()).onPlayerSelected(), ImportPlayerErrorLogger.INSTANCE, () -> Unit.INSTANCE, new PlayerSelectedHandler()));
      // doOnNext shows progress before each import starts. flatMapSingle runs one import per
      // click. Results come back to the main thread for the view calls in the handlers.
      Observable importObservable = ((ImportRoundContract)this.getView()).onImportClicked()
            .doOnNext(unit -> start$showImportLoading(this, (Unit) unit))
            .flatMapSingle(unit -> start$importSelectedRound(this, (Unit) unit))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkNotNullExpressionValue(importObservable, "view.importSelected()\n                .doOnNext {\n                    view.showImportRoundLoading()\n                }\n                .flatMapSingle {\n                    remoteRoundDataSource.importRound(sharedRound.uuid, importRoundPlayerUuid)\n                        .andThen(Single.just(Unit))\n                        .subscribeOn(Schedulers.io())\n                }\n                .observeOn(AndroidSchedulers.mainThread())");
      final class ImportErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ImportErrorHandler() {
            super(1);
         }

         /**
          * A failed import also closes the screen, then hands the error to timber.log.Timber.d.
          */
         public final void handle(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            ((ImportRoundContract)RoundImportPresenter.this.getView()).close();
            timber.log.Timber.d(e);
         }

         @Override
         public Object invoke(Object value) {
            handle((Throwable)value);
            return Unit.INSTANCE;
         }
      }
      final class ImportCompletedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ImportCompletedHandler() {
            super(1);
         }

         public final void handle(Unit unit) {
            // The sync is triggered before the view closes, right after importRound completes.
            IGRoundSynchronizer.INSTANCE.triggerHttpSync();
            ((ImportRoundContract)RoundImportPresenter.this.getView()).close();
         }

         @Override
         public Object invoke(Object value) {
            handle((Unit)value);
            return Unit.INSTANCE;
         }
      }
      // Any import error ends this click stream, which is acceptable because the error handler
      // closes the screen anyway.
      this.addToStopDisposables(SubscribersKt.subscribeBy(importObservable, new ImportErrorHandler(), () -> Unit.INSTANCE, new ImportCompletedHandler()));
   }
}
