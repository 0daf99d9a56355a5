/*
 * Runs the account screen with three pipelines that start() creates and registers as stop
 * disposables. The latest user and profile are combined into a UserInfo and shown. Edited UserInfo
 * from the view is written through the settings and round sync repositories, after which the view
 * closes. Each observeSaveClicks emission is tracked, broadcasts a sign-in-state notification,
 * signs out, and then shows loading.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.communication.NotificationBroadcaster;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.androidapp.sync.SettingsSyncRepository;

import app.account.user.RegistrationDependencies;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.SignOutUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserUpdate;
import user.profile.GetProfile;
import user.profile.UserProfile;
import user.profile.UserProfileUpdate;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.FlowableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class MyAccountPresenter extends BaseMyAccountPresenter {
  private final ObserveUserUseCase observeUser;
  private final GetProfile getUserProfile;
  private final SignOutUseCase signOut;

  public MyAccountPresenter(MyAccountView view, ObserveUserUseCase observeUser, GetProfile getUserProfile, SignOutUseCase signOut){
  super(view);
  this.observeUser=observeUser;
  this.getUserProfile=getUserProfile;
  this.signOut=signOut;
  }

  /**
   * Bits 2, 4 and 8 of i replace observeUser, getUserProfile and signOut with default instances.
   * For example, i = 14 replaces all three and i = 4 replaces only the profile getter. The view is
   * always used as given.
   */
  public MyAccountPresenter(MyAccountView view, ObserveUserUseCase observeUser, GetProfile getUserProfile, SignOutUseCase signOut, int i, DefaultConstructorMarker defaultConstructorMarker) {
  this(view,(i & 2)!=0?new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()):observeUser,
      (i & 4)!=0?new GetProfile(UserProfileRepositoryProvider.INSTANCE.getRepository()):getUserProfile,
      (i & 8)!=0?new SignOutUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()):signOut
  );
  }


  /**
   * combineLatest places the user first and the profile second. The e-mail and personal fields
   * come from User, the picture and handicap come from UserProfile, and the eighth argument is
   * always false.
   */
  private static final UserInfo combineUserInfo(Pair userAndProfile) {
    Intrinsics.checkNotNullParameter(userAndProfile, "$dstr$user$userProfile");
    User user = (User)userAndProfile.component1();
    UserProfile userProfile = (UserProfile)userAndProfile.component2();
    return new UserInfo(user.getEmail(), user.getFirstName(), user.getLastName(), user.getBirthDate(), user.getGender(), user.getCountryCode(), userProfile.getPictureUuid(), false, userProfile.getHandicapIndex());
  }

  /**
   * Three completables run in sequence: user fields (the last is null), then handicap and picture,
   * then the current round's player name. Each starts only after the previous one completes, and a
   * failure skips the rest. On success a single new Object is emitted, and subscribeOn makes the
   * whole chain start on io.
   */
  private static final ObservableSource saveUser(UserInfo userInfo) {
    Intrinsics.checkNotNullParameter(userInfo, "userInfo");
    SettingsSyncRepository settingsSyncRepository = SettingsSyncRepository.INSTANCE;
    Completable updates = settingsSyncRepository.updateUser(new UserUpdate(userInfo.getFirstName(), userInfo.getLastName(), userInfo.getGender(), userInfo.getCountryCode(), userInfo.getBirthDate(), null)).andThen((CompletableSource)settingsSyncRepository.updateUserProfile(new UserProfileUpdate(userInfo.getHcp(), userInfo.getPictureUuid()))).andThen((CompletableSource)RoundSyncRepository.INSTANCE.updateUserPlayerNameForCurrentRound(userInfo.getFirstName(), userInfo.getLastName()));
    Object value = new Object();
    Observable result = updates.andThen(Observable.just(value)).subscribeOn(Schedulers.io());
    return (ObservableSource)result;
  }

  private static final void trackSignOutClicked(Unit it) {
    Analytics.INSTANCE.trackSettingsSignoutClicked();
  }

  /**
   * The notification is sent while this function runs, before the sign-out completable is
   * subscribed, so it goes out whether or not sign-out later succeeds.
   */
  private static final SingleSource signOutAndNotify(MyAccountPresenter presenter, Unit it) {
    Intrinsics.checkNotNullParameter(presenter, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    NotificationBroadcaster.INSTANCE.sendSignInStateNotification();
    return presenter.signOut.signOut().andThen(Single.just(Unit.INSTANCE));
  }

  @Override
  public void start() {
    // LATEST keeps only the newest value when the subscriber is slower, which is enough because
    // only the current user state is displayed.
    Flowable userFlow = this.observeUser.observeUser().toFlowable(BackpressureStrategy.LATEST);
    Intrinsics.checkNotNullExpressionValue(userFlow, "observeUser().toFlowable(BackpressureStrategy.LATEST)");
    Flowable userProfileFlow = this.getUserProfile.invoke().toFlowable(BackpressureStrategy.LATEST);
    Intrinsics.checkNotNullExpressionValue(userProfileFlow, "getUserProfile().toFlowable(BackpressureStrategy.LATEST)");
    // Emits only after both sources have produced a value, then again on every change of either
    // source.
    Flowable userInfoEvents = FlowableKt.combineLatest(userFlow, userProfileFlow).map((it) -> {
      return combineUserInfo((Pair) it);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    Function1 onSuccess = new Function1() {
      public final void invoke(UserInfo user) {
        MyAccountView view =  getView();
        Intrinsics.checkNotNullExpressionValue(user, "user");
        view.showUserInfo(user);
      }

      public Object invoke(Object value) {
        this.invoke((UserInfo)value);
        return kotlin.Unit.INSTANCE;
      }
    };
    Disposable  loadResult = SubscribersKt.subscribeBy(
        userInfoEvents,
        (Function1) logUserError.INSTANCE, () -> Unit.INSTANCE, onSuccess);
    addToStopDisposables(loadResult);
    // switchMap disposes an in-flight save when a newer UserInfo arrives, so only the last save
    // can close the view. observeOn moves close() onto the main thread.
    Observable userSaveEvents = ((MyAccountView)getView()).observeUserInfo().switchMap(userInfo -> saveUser(userInfo)).observeOn(AndroidSchedulers.mainThread());

    final class SaveUserResultHandler extends Lambda implements Function1 {
      SaveUserResultHandler() {
        super(1);
      }
      public final void handleSaveResult(Object it) {
        MyAccountPresenter.this.getView().close();
      }

      @Override
      public Object invoke(Object o1) {
        handleSaveResult(o1);
        return Unit.INSTANCE;
      }
    }
    addToStopDisposables(SubscribersKt.subscribeBy(userSaveEvents, new Function1() {
      public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "MyAccountPresenter failed to save user");
      }

      @Override
      public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
      }
    }, () -> Unit.INSTANCE, new SaveUserResultHandler()));
    // flatMapSingle lets sign-outs from several clicks run side by side instead of cancelling one
    // another. The tracking runs on the click thread before the move to io.
    Observable signOutEvents = ((MyAccountView) getView()).observeSaveClicks().doOnNext((it) -> {
      trackSignOutClicked(it);
    }).observeOn(Schedulers.io()).flatMapSingle((it) -> {
      return signOutAndNotify(this, it);
    }).observeOn(AndroidSchedulers.mainThread());
    final class SignOutResultHandler extends Lambda implements Function1 {
      SignOutResultHandler() {
        super(1);
      }
      /**
       * Runs only after sign-out has completed and the Single has emitted Unit.
       */
      public final void handleSignOutResult(Unit it) {
        MyAccountPresenter.this.getView().showLoading();
      }

      @Override
      public Object invoke(Object o1) {
        handleSignOutResult((Unit) o1);
        return Unit.INSTANCE;
      }
    }
    addToStopDisposables(SubscribersKt.subscribeBy(signOutEvents, new Function1() {
      public final void logError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Logout error");
      }

      @Override
      public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
      }
    }, () -> Unit.INSTANCE, new SignOutResultHandler()));
  }
  /**
   * Error handler for the user-info stream. An error ends that stream, and the screen receives no
   * further updates until start() runs again.
   */
  private static final class logUserError extends Lambda implements Function1{
    public static final logUserError INSTANCE=new logUserError();
    logUserError(){
      super(1);
    }
    public final void invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Timber.e(it, "MyAccountPresenter failed to get user");
    }

    public Object invoke(Object value) {
      this.invoke((Throwable)value);
      return Unit.INSTANCE;
    }
    }
}
