/*
 * Builds and caches the app's dependency-injection graph across nested lifetimes: application,
 * activity-retained, activity, fragment, view-model and service. Application-wide objects are
 * created lazily once and kept in volatile fields. These include the database, both DAOs, the
 * repositories and analytics. Every lower level keeps a reference to this application component
 * and calls its getters, so all screens and the wearable listener service share those same
 * instances. Activity, fragment and view-model levels build use cases and presenter factories
 * fresh on each request, mostly through integer-keyed switching providers, and hand them to
 * screens through static injector helpers. The builder must receive an ApplicationContextModule
 * before build; every other module gets a default instance.
 */
package com.obnonia.androidapp.application;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.provider.AuthProvidersModule;
import app.di.provider.ServiceModule;
import app.di.provider.ServiceProvider;
import app.di.provider.SessionStoreProvider;
import app.di.provider.SsoConfigProvider;
import app.di.provider.TokenStoreProvider;
import app.requiredaction.RequiredActionRepository;
import com.app.golf.data.account.user.UserRepository;
import app.data.preferences.DataUserPreferencesRepository;
import club.dalvetec.ClubRepositoryProvider;
import club.dalvetec.ClubRepositoryResolver;
import app.marketing.MarketingRepositoryFactory;
import app.marketing.MarketingRepositoryImpl;
import app.marketing.MarketingRepositoryProvider;
import app.data.watch.DataWatchRepository;
import app.data.watch.WatchInfoRepositoryFactory;
import app.data.watch.WatchInfoRepositoryProvider;
import app.watch.cache.dao.WatchInfoDao;
import app.di.AnalyticsFactory;
import app.di.AnalyticsModule;
import app.di.DaoFactory;
import app.di.DatabaseFactory;
import app.di.DatabaseModule;
import app.di.StoreFactory;
import app.domain.account.user.BirthDateUseCase;
import app.domain.account.user.FetchUserFromSourceClientUseCase;
import app.domain.account.user.GetConnectedUserUseCase;
import app.domain.account.user.ObserveNewsletterSubscriptionUseCase;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.SignInFromGoogleUseCase;
import user.preferences.GetPreferences;
import user.preferences.SavePreferences;
import app.domain.watch.WatchInfoObserver;
import app.config.GetAppVersion;
import app.legal.GetLegalConfiguration;
import app.widget.DismissPopupVideo;
import app.widget.GetPromotions;
import app.widget.HasNewPopupVideo;
import app.widget.MarkWhatsNewSeen;
import app.widget.ResetWhatsNew;
import app.widget.ShouldDiscoverWhatsNew;
import app.widget.ShouldShowWhatsNew;
import account.SsoAccountUseCase;
import app.resources.StringProvider;
import app.resources.StringProviderFactory;
import app.resources.StringProviderModule;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.dao.RoundDao;
import com.obnonia.androidapp.pushnotif.GolfWearableListenerService;
import com.obnonia.androidapp.pushnotif.WatchRepositoryInjector;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.MarketingPresenterFactoryImpl;
import com.obnonia.androidapp.tag.PresenterFactoryBinder;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.obnonia.androidapp.tag.course.CourseActivity;
import com.obnonia.androidapp.tag.course.bottombar.BottomBarFactoryInjector;
import com.obnonia.androidapp.tag.course.bottombar.BottomBarFragment;
import com.obnonia.androidapp.tag.course.bottombar.BottomBarPresenterFactoryImpl;
import com.obnonia.androidapp.tag.watch.VideoCarouselFragment;
import com.obnonia.androidapp.tag.watch.VideoFragmentInjector;
import com.obnonia.androidapp.tag.watch.VideoPlayedPresenterFactoryImpl;
import com.welratix.golf.data.account.authentication.sso.SsoAccountRepository;
import com.welratix.golf.data.app.config.AppEnvironmentProvider;
import com.welratix.golf.data.app.config.EnvironmentModule;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.legals.LegalsModule;
import com.welratix.golf.data.legals.LegalsRepository;
import com.welratix.golf.data.legals.LegalsRepositoryFactory;
import com.welratix.golf.domain.club.ClubRepository;
import com.welratix.golf.domain.club.FindAllClubsInBag;
import com.welratix.golf.domain.club.FindBestClubFor;
import com.welratix.golf.domain.requiredaction.RequiredActionProvider;
import com.welratix.golf.ui.marketing.video.VideoPopupActivity;
import com.welratix.golf.ui.marketing.video.VideoPopupFactoryInjector;
import com.welratix.golf.ui.marketing.video.VideoPresenterFactoryImpl;
import com.welratix.golf.ui.marketing.whatsnew.DiscoverWhatsNewPopupActivity;
import com.welratix.golf.ui.marketing.whatsnew.WhatsNewFactoryInjector;
import com.welratix.golf.ui.marketing.whatsnew.WhatsNewPresenterFactoryImpl;
import com.welratix.golf.ui.onboarding.LandingFragment;
import com.welratix.golf.ui.onboarding.LandingFragmentModule;
import com.welratix.golf.ui.onboarding.LandingPresenterFactoryImpl;
import com.welratix.golf.ui.settings.SettingsActivity;
import com.welratix.golf.ui.settings.SettingsViewModel;
import com.welratix.golf.ui.settings.SettingsViewModelKeyProvider;
import com.welratix.golf.ui.sign.companion.CompanionSignInFactoryInjector;
import com.welratix.golf.ui.sign.companion.CompanionSignInFragment;
import com.welratix.golf.ui.sign.companion.PresenterFactory;
import com.welratix.golf.ui.sign.social.SocialSignInFragment;
import com.welratix.golf.ui.sign.social.SocialSignInFragmentInjector;
import com.welratix.golf.ui.sign.social.SocialSignInPresenterFactory;
import com.welratix.golf.ui.sign.social.completion.FragmentPresenterInjector;
import com.welratix.golf.ui.sign.social.completion.SocialSignInCompletionFragment;
import com.welratix.golf.ui.sign.social.completion.SocialSignInCompletionPresenter;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class DaggerAppComponent extends ComponentHost {
  /**
   * The ten module fields are set once by the constructor and are only passed as arguments to the
   * static factory calls made inside the memoizing getters below.
   */
  private final WatchInfoRepositoryFactory preferencesModule;

  private final DatabaseModule databaseModule;

  private final MarketingRepositoryProvider networkModule;

  private final AuthProvidersModule apiModule;

  private final ServiceModule requestModule;

  private final ApplicationContextModule applicationContextModule;

  private final ClubRepositoryProvider clubModule;

  private final AnalyticsModule analyticsModule;

  private final LegalsModule legalsModule;

  private final AppEnvironmentProvider appModule;

  /**
   * Self reference handed to switching providers and child builders, so they can call back into
   * this component's private getters and share its cached singletons.
   */
  private final DaggerAppComponent component = this;

  /**
   * Each volatile Object starts as its own MemoizedSentinel and is swapped for the built singleton
   * on first use. That sentinel is also the lock for that one field, so building one singleton
   * never waits on the lock of an unrelated one. Volatile makes the swapped-in reference visible
   * to threads that read it without locking.
   */
  private volatile Object appDatabase = new MemoizedSentinel();

  private volatile Object preferences = new MemoizedSentinel();

  private volatile Object sessionManager = new MemoizedSentinel();

  private volatile Object dao = new MemoizedSentinel();

  private volatile Object gateway = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object requestFactory = new MemoizedSentinel();

  private volatile Object clubRepository = new MemoizedSentinel();

  private volatile Object ssoClient = new MemoizedSentinel();

  private volatile Object analytics = new MemoizedSentinel();

  private volatile Object legalsRepository = new MemoizedSentinel();

  private volatile Object tokenStore = new MemoizedSentinel();

  private volatile Object appSettings = new MemoizedSentinel();

  /**
   * Provider wrappers are created lazily without any lock. Two racing threads may each create one,
   * but both dispatch to the same memoizing getter and so hand back the same cached object.
   */
  private volatile Provider<RoundDao> daoProvider;

  private volatile Provider<Analytics> analyticsProvider;

  /**
   * Reachable only through AppComponentBuilder.build, which fills every module left null with a
   * default, so none of the assignments here receive null.
   */
  private DaggerAppComponent(ServiceModule requestModuleParam,
      AnalyticsModule analyticsModuleParam, AppEnvironmentProvider appModuleParam,
      ApplicationContextModule applicationContextModuleParam, ClubRepositoryProvider clubModuleParam,
      DatabaseModule databaseModuleParam, LegalsModule legalsModuleParam,
      MarketingRepositoryProvider networkModuleParam, AuthProvidersModule apiModuleParam,
      WatchInfoRepositoryFactory preferencesModuleParam) {
    this.preferencesModule = preferencesModuleParam;
    this.databaseModule = databaseModuleParam;
    this.networkModule = networkModuleParam;
    this.apiModule = apiModuleParam;
    this.requestModule = requestModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.clubModule = clubModuleParam;
    this.analyticsModule = analyticsModuleParam;
    this.legalsModule = legalsModuleParam;
    this.appModule = appModuleParam;
  }

  // Singletons are created lazily and cached with double-checked locking on the sentinel.
  private AppDatabase getAppDatabase() {
    // The volatile field is read once into a local; if it is no longer the sentinel, the cached
    // database is returned without locking. Inside the lock the field is read again because
    // another thread may have finished the build while this one waited. If provideDatabase throws,
    // the field stays the sentinel and the next call retries. If it returns null, null is stored
    // and kept, since only the sentinel triggers a build.
    Object local = appDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appDatabase;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseFactory.provideDatabase(databaseModule);
          // reentrantCheck returns the new instance while the field still holds the sentinel. If a
          // nested call during provideDatabase already stored a different database, it throws
          // instead of letting one silently replace the other.
          appDatabase = DoubleCheck.reentrantCheck(appDatabase, local);
        }
      }
    }
    return (AppDatabase) local;
  }

  /**
   * Builds the WatchInfoDao from the database module and the shared AppDatabase, so a first call
   * also builds the database. That lock is taken while this field's lock is held, always in the
   * order preferences then appDatabase.
   */
  private WatchInfoDao getPreferences() {
    Object local = preferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = preferences;
        if (local instanceof MemoizedSentinel) {
          local = StoreFactory.provideStore(databaseModule, getAppDatabase());
          preferences = DoubleCheck.reentrantCheck(preferences, local);
        }
      }
    }
    return (WatchInfoDao) local;
  }

  /**
   * Resolves the chain DataWatchRepository, then WatchInfoDao, then AppDatabase; on a cold
   * component the first call builds all three, nesting their sentinel locks in that order. The
   * same instance goes to the wearable listener service and to WatchInfoObserver in the settings
   * view model, so both work against one repository.
   */
  @Override
  public DataWatchRepository getComponent() {
    Object local = sessionManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionManager;
        if (local instanceof MemoizedSentinel) {
          local = WatchInfoRepositoryProvider.provideRepository(preferencesModule, getPreferences());
          sessionManager = DoubleCheck.reentrantCheck(sessionManager, local);
        }
      }
    }
    return (DataWatchRepository) local;
  }

  /**
   * RoundDao is built on the same AppDatabase instance as the WatchInfoDao, so both DAOs share one
   * database object. It is reached through getDaoProvider, provider id 0, for MainActivity's
   * presenter factory.
   */
  private RoundDao getDao() {
    Object local = dao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dao;
        if (local instanceof MemoizedSentinel) {
          local = DaoFactory.provideDao(databaseModule, getAppDatabase());
          dao = DoubleCheck.reentrantCheck(dao, local);
        }
      }
    }
    return (RoundDao) local;
  }

  /**
   * One MarketingRepositoryImpl sits behind all seven marketing use cases built at activity level,
   * covering what's-new, popup-video and promotions. A seen-mark or reset made through one use
   * case therefore acts on the instance the others read.
   */
  private MarketingRepositoryImpl getGateway() {
    Object local = gateway;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gateway;
        if (local instanceof MemoizedSentinel) {
          local = MarketingRepositoryFactory.provideMarketingRepository(networkModule);
          gateway = DoubleCheck.reentrantCheck(gateway, local);
        }
      }
    }
    return (MarketingRepositoryImpl) local;
  }

  /**
   * One UserRepository from the auth providers module backs all six use cases built from it. These
   * are fetch-from-source, SignInFromGoogleUseCase, newsletter, observe-user, birth date and
   * connected-user.
   */
  private UserRepository getApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          local = SessionStoreProvider.provideSessionStore(apiModule);
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (UserRepository) local;
  }

  /**
   * The required-action repository comes from the service module; a new RequiredActionProvider
   * wraps it each time activity provider id 4 is resolved.
   */
  private RequiredActionRepository getRequestFactory() {
    Object local = requestFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = requestFactory;
        if (local instanceof MemoizedSentinel) {
          local = ServiceProvider.provideService(requestModule);
          requestFactory = DoubleCheck.reentrantCheck(requestFactory, local);
        }
      }
    }
    return (RequiredActionRepository) local;
  }

  /**
   * The single ClubRepository feeds FindAllClubsInBag, which FindBestClubFor wraps. Each
   * resolution of activity provider id 8 builds both use cases anew around this shared repository.
   */
  private ClubRepository getClubRepository() {
    Object local = clubRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = clubRepository;
        if (local instanceof MemoizedSentinel) {
          local = ClubRepositoryResolver.resolveClub(clubModule);
          clubRepository = DoubleCheck.reentrantCheck(clubRepository, local);
        }
      }
    }
    return (ClubRepository) local;
  }

  /**
   * SettingsViewModel reads Analytics directly. The companion and social sign-in presenter
   * factories reach it through getAnalyticsProvider, id 1. All of them receive this one instance.
   */
  private Analytics getAnalytics() {
    Object local = analytics;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = analytics;
        if (local instanceof MemoizedSentinel) {
          local = AnalyticsFactory.provideAnalytics(analyticsModule);
          analytics = DoubleCheck.reentrantCheck(analytics, local);
        }
      }
    }
    return (Analytics) local;
  }

  /**
   * Only GetLegalConfiguration reads the legals repository, reached through activity provider id
   * 13 inside the social sign-in presenter factory.
   */
  private LegalsRepository getLegalsRepository() {
    Object local = legalsRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = legalsRepository;
        if (local instanceof MemoizedSentinel) {
          local = LegalsRepositoryFactory.provideLegalsRepository(legalsModule);
          legalsRepository = DoubleCheck.reentrantCheck(legalsRepository, local);
        }
      }
    }
    return (LegalsRepository) local;
  }

  /**
   * GetPreferences and SavePreferences both wrap this one DataUserPreferencesRepository, so a save
   * goes to the same repository instance that a later read uses.
   */
  private DataUserPreferencesRepository getTokenStore() {
    Object local = tokenStore;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tokenStore;
        if (local instanceof MemoizedSentinel) {
          local = TokenStoreProvider.provideTokenStore(apiModule);
          tokenStore = DoubleCheck.reentrantCheck(tokenStore, local);
        }
      }
    }
    return (DataUserPreferencesRepository) local;
  }

  /**
   * Built from the same AuthProvidersModule as the UserRepository and the token store, but cached
   * in its own field under its own sentinel lock.
   */
  private SsoAccountRepository getSsoClient() {
    Object local = ssoClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = ssoClient;
        if (local instanceof MemoizedSentinel) {
          local = SsoConfigProvider.provideSsoConfig(apiModule);
          ssoClient = DoubleCheck.reentrantCheck(ssoClient, local);
        }
      }
    }
    return (SsoAccountRepository) local;
  }

  /**
   * The ProductionEnvironment config is consumed only by GetAppVersion in the settings view model.
   */
  private ProductionEnvironment getAppSettings() {
    Object local = appSettings;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appSettings;
        if (local instanceof MemoizedSentinel) {
          local = EnvironmentModule.provideConfig(appModule);
          appSettings = DoubleCheck.reentrantCheck(appSettings, local);
        }
      }
    }
    return (ProductionEnvironment) local;
  }

  /**
   * Id 0 routes to getDao in AppSwitchingProvider.get. The id passed here and the case there must
   * stay paired, or get() returns an object of another type than the unchecked cast promises.
   */
  private Provider<RoundDao> getDaoProvider() {
    Provider<RoundDao> local = daoProvider;
    if (local == null) {
      local = new AppSwitchingProvider<>(component, 0);
      daoProvider = local;
    }
    return local;
  }

  /**
   * Id 1 routes to getAnalytics, so every get() on this provider returns the memoized Analytics
   * rather than a new one.
   */
  private Provider<Analytics> getAnalyticsProvider() {
    Provider<Analytics> local = analyticsProvider;
    if (local == null) {
      local = new AppSwitchingProvider<>(component, 1);
      analyticsProvider = local;
    }
    return local;
  }

  /**
   * The only way to reach the private constructor; callers configure the returned builder and then
   * call build.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Each call returns a fresh builder tied to this component; a Service must be supplied to it
   * before build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new WearableListenerServiceBuilder(component);
  }

  /**
   * Each call gives a builder whose build creates a separate ActivityRetainedComponentImpl with
   * its own lifecycle field, all backed by this one application component.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(component);
  }

  @Override
  public void inject(WelraTixGolfApp welraTixGolfApp) {
  }

  /**
   * Only ApplicationContextModule has a setter, so the other nine modules are always null at build
   * time and receive new default instances.
   */
  public static final class AppComponentBuilder {
    private ServiceModule requestModule;

    private AnalyticsModule analyticsModule;

    private AppEnvironmentProvider appModule;

    private ApplicationContextModule applicationContextModule;

    private ClubRepositoryProvider clubModule;

    private DatabaseModule databaseModule;

    private LegalsModule legalsModule;

    private MarketingRepositoryProvider networkModule;

    private AuthProvidersModule apiModule;

    private WatchInfoRepositoryFactory preferencesModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setApplicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null module here, so the failure surfaces at
      // the setter call rather than later at build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Default modules are written back into the builder fields, so calling build twice yields two
     * components sharing module objects but with separate singleton caches.
     */
    public ComponentHost build() {
      if (requestModule == null) {
        this.requestModule = new ServiceModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (appModule == null) {
        this.appModule = new AppEnvironmentProvider();
      }
      // Throws IllegalStateException when setApplicationContextModule was never called; this is
      // the builder's one required module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (clubModule == null) {
        this.clubModule = new ClubRepositoryProvider();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (legalsModule == null) {
        this.legalsModule = new LegalsModule();
      }
      if (networkModule == null) {
        this.networkModule = new MarketingRepositoryProvider();
      }
      if (apiModule == null) {
        this.apiModule = new AuthProvidersModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new WatchInfoRepositoryFactory();
      }
      return new DaggerAppComponent(requestModule, analyticsModule, appModule, applicationContextModule, clubModule, databaseModule, legalsModule, networkModule, apiModule, preferencesModule);
    }
  }

  // Resolves a binding by its provider id so that the dependency is created only on get().
  private static final class AppSwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int providerId;

    AppSwitchingProvider(DaggerAppComponent appComponentParam, int providerIdParam) {
      this.appComponent = appComponentParam;
      this.providerId = providerIdParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // No caching happens here: each get() calls the component getter, which memoizes, so
      // repeated gets return the same DAO or Analytics. Any id other than 0 or 1 throws
      // AssertionError carrying the id.
      switch (providerId) {
        case 0:
          return (T) appComponent.getDao();
          case 1:
          return (T) appComponent.getAnalytics();
          default:
          throw new AssertionError(providerId);
      }
    }
  }

  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final DaggerAppComponent appComponent;

    private ActivityRetainedComponentBuilder(DaggerAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    /**
     * Every build creates a new retained component; two of them share nothing except the
     * application component they point to.
     */
    @Override
    public BaseHiltHost build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  private static final class ActivityRetainedComponentImpl extends BaseHiltHost {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedComponentImpl retainedImpl = this;

    /**
     * Holds the retained lifecycle, built once per retained component with the same sentinel
     * locking as the application singletons. Every activity component created under this retained
     * component sees that one lifecycle object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedComponentImpl(DaggerAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private Object activityRetainedLifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Passes this retained component down, so activity components built from it and their
      // view-model builders share its lifecycle.
      return new ActivityComponentBuilder(appComponent, retainedImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because the backing field is typed Object, as it starts out holding the
      // sentinel.
      return (ActivityRetainedLifecycle) activityRetainedLifecycle();
    }

    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private Activity activity;

      private ActivityComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponentImpl activityRetainedImplParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedImpl = activityRetainedImplParam;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activityParam) {
        // Rejects a null activity with NullPointerException before it can reach build.
        this.activity = Preconditions.checkNotNull(activityParam);
        return this;
      }

      @Override
      public BaseAppComponent build() {
        // Throws IllegalStateException when activity() was not called before build.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appComponent, activityRetainedImpl, activity);
      }
    }

    private static final class ActivityComponentImpl extends BaseAppComponent {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ActivityComponentImpl activityImpl = this;

      /**
       * Each provider field is filled lazily with an ActivitySwitchingProvider carrying a fixed id
       * from 0 to 13. To see what a field yields, follow its id to the matching case in
       * ActivitySwitchingProvider.get rather than reading the field name.
       */
      private volatile Provider<ShouldShowWhatsNew> gamesProvider;

      private volatile Provider<DismissPopupVideo> statsProvider;

      private volatile Provider<HasNewPopupVideo> holesProvider;

      private volatile Provider<ShouldDiscoverWhatsNew> teesProvider;

      private volatile Provider<RequiredActionProvider> requiredActionProvider;

      private volatile Provider<GetPromotions> cardsProvider;

      private volatile Provider<MarkWhatsNewSeen> shotsProvider;

      private volatile Provider<ResetWhatsNew> scoresProvider;

      private volatile Provider<FindBestClubFor> clubSetProvider;

      private volatile Provider<ObserveUserUseCase> signInProvider;

      private volatile Provider<SsoAccountUseCase> marketingProvider;

      private volatile Provider<FetchUserFromSourceClientUseCase> sessionProvider;

      private volatile Provider<SignInFromGoogleUseCase> profileProvider;

      private volatile Provider<GetLegalConfiguration> onboardingProvider;

      private ActivityComponentImpl(DaggerAppComponent appComponentParam,
          ActivityRetainedComponentImpl activityRetainedImplParam, Activity activityParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedImpl = activityRetainedImplParam;
      }

      /**
       * Id 0 selects createGamesRepository, so each get() returns a new ShouldShowWhatsNew
       * wrapping the shared marketing repository.
       */
      private Provider<ShouldShowWhatsNew> getGamesRepositoryProvider() {
        Provider<ShouldShowWhatsNew> local = gamesProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 0);
          gamesProvider = local;
        }
        return local;
      }

      private Provider<DismissPopupVideo> getStatsRepositoryProvider() {
        Provider<DismissPopupVideo> local = statsProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 1);
          statsProvider = local;
        }
        return local;
      }

      private Provider<HasNewPopupVideo> getHolesRepositoryProvider() {
        Provider<HasNewPopupVideo> local = holesProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 2);
          holesProvider = local;
        }
        return local;
      }

      /**
       * Id 3 selects createTeeRepository. Each get() builds a new
       * ObserveNewsletterSubscriptionUseCase over the shared UserRepository and a new
       * ShouldDiscoverWhatsNew holding it plus the marketing repository.
       */
      private Provider<ShouldDiscoverWhatsNew> getTeeRepositoryProvider() {
        Provider<ShouldDiscoverWhatsNew> local = teesProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 3);
          teesProvider = local;
        }
        return local;
      }

      /**
       * Id 4 selects createRequiredActionChecker, a new RequiredActionProvider over the shared
       * required-action repository on every get().
       */
      private Provider<RequiredActionProvider> getRequiredActionProvider() {
        Provider<RequiredActionProvider> local = requiredActionProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 4);
          requiredActionProvider = local;
        }
        return local;
      }

      private Provider<GetPromotions> getScoreRepositoryProvider() {
        Provider<GetPromotions> local = cardsProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 5);
          cardsProvider = local;
        }
        return local;
      }

      private Provider<MarkWhatsNewSeen> getShotRepositoryProvider() {
        Provider<MarkWhatsNewSeen> local = shotsProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 6);
          shotsProvider = local;
        }
        return local;
      }

      private Provider<ResetWhatsNew> getCardRepositoryProvider() {
        Provider<ResetWhatsNew> local = scoresProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 7);
          scoresProvider = local;
        }
        return local;
      }

      /**
       * Id 8 selects createClubUseCase, which first builds a FindAllClubsInBag and then a
       * FindBestClubFor around it on each get().
       */
      private Provider<FindBestClubFor> getClubUseCaseProvider() {
        Provider<FindBestClubFor> local = clubSetProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 8);
          clubSetProvider = local;
        }
        return local;
      }

      private Provider<ObserveUserUseCase> getSignInProvider() {
        Provider<ObserveUserUseCase> local = signInProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 9);
          signInProvider = local;
        }
        return local;
      }

      private Provider<SsoAccountUseCase> getMarketingProvider() {
        Provider<SsoAccountUseCase> local = marketingProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 10);
          marketingProvider = local;
        }
        return local;
      }

      private Provider<FetchUserFromSourceClientUseCase> getSessionProvider() {
        Provider<FetchUserFromSourceClientUseCase> local = sessionProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 11);
          sessionProvider = local;
        }
        return local;
      }

      private Provider<SignInFromGoogleUseCase> getProfileProvider() {
        Provider<SignInFromGoogleUseCase> local = profileProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 12);
          profileProvider = local;
        }
        return local;
      }

      /**
       * Id 13 selects createPurchaseHelper, which returns a new GetLegalConfiguration over the
       * shared legals repository.
       */
      private Provider<GetLegalConfiguration> getPurchaseHelperProvider() {
        Provider<GetLegalConfiguration> local = onboardingProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<>(appComponent, activityRetainedImpl, activityImpl, 13);
          onboardingProvider = local;
        }
        return local;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Combines the Application, the key set from getSignInTags and a new
        // ViewModelComponentBuilder tied to this activity's retained component. Every call creates
        // a new builder, and every build of it a new view-model component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), getSignInTags(), new ActivityRetainedComponentImpl.ViewModelComponentBuilder(appComponent, activityRetainedImpl));
      }

      /**
       * Presenter factories from here down are built fresh on every call and hold providers rather
       * than instances. The use cases they wrap are created only when a factory calls get on its
       * provider.
       */
      private BottomBarPresenterFactoryImpl createBottomBarViewModel() {
        return new BottomBarPresenterFactoryImpl(getClubUseCaseProvider());
      }

      private PresenterFactory createCompanionSignInViewModel() {
        // Companion sign-in receives FetchUserFromSourceClientUseCase through id 11 and the
        // application-level analytics provider, which always yields the shared Analytics.
        return new PresenterFactory(getSessionProvider(), appComponent.getAnalyticsProvider());
      }

      private WhatsNewPresenterFactoryImpl createWhatsNewHelper() {
        return new WhatsNewPresenterFactoryImpl(getCardRepositoryProvider());
      }

      private MarketingPresenterFactoryImpl createMainPresenter() {
        // MainActivity's factory gets six providers: the RoundDao provider from the application
        // component, then activity ids 0 to 4. Those cover show-what's-new, dismiss-video,
        // has-new-video, discover-what's-new and required actions.
        return new MarketingPresenterFactoryImpl(appComponent.getDaoProvider(), getGamesRepositoryProvider(), getStatsRepositoryProvider(), getHolesRepositoryProvider(), getTeeRepositoryProvider(), getRequiredActionProvider());
      }

      private FindAllClubsInBag createClubService() {
        return new FindAllClubsInBag(appComponent.getClubRepository());
      }

      private VideoPresenterFactoryImpl createVideoPresenter() {
        return new VideoPresenterFactoryImpl(getScoreRepositoryProvider(), getShotRepositoryProvider());
      }

      private VideoPlayedPresenterFactoryImpl createWatchListener() {
        return new VideoPlayedPresenterFactoryImpl(getSignInProvider());
      }

      private LandingPresenterFactoryImpl createOnboardingViewModel() {
        return new LandingPresenterFactoryImpl(getMarketingProvider());
      }

      private SocialSignInPresenterFactory createSocialViewModel() {
        // Social sign-in combines SignInFromGoogleUseCase through id 12, GetLegalConfiguration
        // through id 13, and the shared Analytics provider.
        return new SocialSignInPresenterFactory(getProfileProvider(), getPurchaseHelperProvider(), appComponent.getAnalyticsProvider());
      }

      /**
       * Each create method from here on returns a new use case on every call; only the
       * repositories passed into them are shared application singletons.
       */
      private FetchUserFromSourceClientUseCase createSessionHelper() {
        return new FetchUserFromSourceClientUseCase(appComponent.getApiService());
      }

      private SignInFromGoogleUseCase createProfileHelper() {
        return new SignInFromGoogleUseCase(appComponent.getApiService());
      }

      private GetLegalConfiguration createPurchaseHelper() {
        return new GetLegalConfiguration(appComponent.getLegalsRepository());
      }

      private ObserveNewsletterSubscriptionUseCase createObserveNewsletterSubscription() {
        return new ObserveNewsletterSubscriptionUseCase(appComponent.getApiService());
      }

      private ShouldShowWhatsNew createGamesRepository() {
        return new ShouldShowWhatsNew(appComponent.getGateway());
      }

      private ShouldDiscoverWhatsNew createTeeRepository() {
        // Two new objects per call: a fresh newsletter use case and the discover check.
        // createHolesRepository builds its own separate newsletter use case, so the two checks
        // never share one.
        return new ShouldDiscoverWhatsNew(createObserveNewsletterSubscription(), appComponent.getGateway());
      }

      private HasNewPopupVideo createHolesRepository() {
        return new HasNewPopupVideo(createObserveNewsletterSubscription(), appComponent.getGateway());
      }

      private DismissPopupVideo createStatsRepository() {
        return new DismissPopupVideo(appComponent.getGateway());
      }

      private SsoAccountUseCase createMarketingHelper() {
        return new SsoAccountUseCase(appComponent.getSsoClient());
      }

      private ObserveUserUseCase createSignInHelper() {
        return new ObserveUserUseCase(appComponent.getApiService());
      }

      private RequiredActionProvider createRequiredActionChecker() {
        return new RequiredActionProvider(appComponent.getRequestFactory());
      }

      private GetPromotions createScoreRepository() {
        return new GetPromotions(appComponent.getGateway());
      }

      private MarkWhatsNewSeen createShotRepository() {
        return new MarkWhatsNewSeen(appComponent.getGateway());
      }

      private ResetWhatsNew createCardRepository() {
        return new ResetWhatsNew(appComponent.getGateway());
      }

      private FindBestClubFor createClubUseCase() {
        // Builds a new FindAllClubsInBag first and passes it in, so each FindBestClubFor owns its
        // own club service over the shared ClubRepository.
        return new FindBestClubFor(createClubService());
      }

      public Set<String> getSignInTags() {
        // A one-element set holding the settings view-model key. It is handed to the view-model
        // factory together with the builder whose component supplies the view-model map.
        return Collections
            .<String>singleton(SettingsViewModelKeyProvider.getKey());
      }

      @Override
      public void injectActivity(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // Sets a newly built presenter factory on the activity through PresenterFactoryBinder;
        // each injection builds its own factory and providers.
        PresenterFactoryBinder.bindFactory(instance, createMainPresenter());
        return instance;
      }

      @Override
      public void inject(CourseActivity courseActivity) {
      }

      @Override
      public void inject(SettingsActivity settingsActivity) {
      }

      @Override
      public void inject(DiscoverWhatsNewPopupActivity discoverWhatsNewPopupActivity) {
        injectDiscoverWhatsNewPopupActivity(discoverWhatsNewPopupActivity);
      }

      private DiscoverWhatsNewPopupActivity injectDiscoverWhatsNewPopupActivity(
          DiscoverWhatsNewPopupActivity instance) {
        // Gives the activity a new what's-new factory whose provider, id 7, builds a ResetWhatsNew
        // on demand.
        WhatsNewFactoryInjector.setPresenterFactory(instance, createWhatsNewHelper());
        return instance;
      }

      @Override
      public void inject(VideoPopupActivity videoPopupActivity) {
        injectVideoPopupActivity(videoPopupActivity);
      }

      private VideoPopupActivity injectVideoPopupActivity(VideoPopupActivity instance) {
        // The video popup factory receives providers for promotions, id 5, and mark-seen, id 6,
        // both over the shared marketing repository.
        VideoPopupFactoryInjector.setPresenterFactory(instance, createVideoPresenter());
        return instance;
      }

      @Override
      public void inject(AccountActivity playActivity) {
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Fragment components receive this activity component, so fragment injections reuse its
        // presenter-factory create methods and provider getters.
        return new FragmentComponentBuilder(appComponent, activityRetainedImpl, activityImpl);
      }

      private static final class ActivitySwitchingProvider<T> implements Provider<T> {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ActivityComponentImpl activityImpl;

        private final int providerId;

        ActivitySwitchingProvider(DaggerAppComponent appComponentParam,
            ActivityRetainedComponentImpl activityRetainedImplParam,
            ActivityComponentImpl activityImplParam, int providerIdParam) {
          this.appComponent = appComponentParam;
          this.activityRetainedImpl = activityRetainedImplParam;
          this.activityImpl = activityImplParam;
          this.providerId = providerIdParam;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each case calls the matching create method on the activity component, so every get()
          // returns a new object. Ids 0 to 13 are those handed out by the provider getters above;
          // any other id throws AssertionError with the id.
          switch (providerId) {
            case 0:
            return (T) activityImpl.createGamesRepository();
            case 1:
            return (T) activityImpl.createStatsRepository();
            case 2:
            return (T) activityImpl.createHolesRepository();
            case 3:
            return (T) activityImpl.createTeeRepository();
            case 4:
            return (T) activityImpl.createRequiredActionChecker();
            case 5:
            return (T) activityImpl.createScoreRepository();
            case 6:
            return (T) activityImpl.createShotRepository();
            case 7:
            return (T) activityImpl.createCardRepository();
            case 8:
            return (T) activityImpl.createClubUseCase();
            case 9:
            return (T) activityImpl.createSignInHelper();
            case 10:
            return (T) activityImpl.createMarketingHelper();
            case 11:
            return (T) activityImpl.createSessionHelper();
            case 12:
            return (T) activityImpl.createProfileHelper();
            case 13:
            return (T) activityImpl.createPurchaseHelper();
            default:
            throw new AssertionError(providerId);
          }
        }
      }

      private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ActivityComponentImpl activityImpl;

        private Fragment fragment;

        private FragmentComponentBuilder(DaggerAppComponent appComponentParam,
            ActivityRetainedComponentImpl activityRetainedImplParam,
            ActivityComponentImpl activityImplParam) {
          this.appComponent = appComponentParam;
          this.activityRetainedImpl = activityRetainedImplParam;
          this.activityImpl = activityImplParam;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam) {
          // Rejects a null fragment with NullPointerException before build.
          this.fragment = Preconditions.checkNotNull(fragmentParam);
          return this;
        }

        @Override
        public BaseOnboardingHost build() {
          // Throws IllegalStateException when fragment() was not called before build.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(appComponent, activityRetainedImpl, activityImpl, fragment);
        }
      }

      private static final class FragmentComponentImpl extends BaseOnboardingHost {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ActivityComponentImpl activityImpl;

        private final FragmentComponentImpl fragmentImpl = this;

        private FragmentComponentImpl(DaggerAppComponent appComponentParam,
            ActivityRetainedComponentImpl activityRetainedImplParam,
            ActivityComponentImpl activityImplParam, Fragment fragmentParam) {
          this.appComponent = appComponentParam;
          this.activityRetainedImpl = activityRetainedImplParam;
          this.activityImpl = activityImplParam;
        }

        /**
         * BirthDateUseCase over the shared UserRepository, built anew each time the completion
         * fragment is injected, together with the presenter that wraps it.
         */
        private BirthDateUseCase createNotificationHelper() {
          return new BirthDateUseCase(appComponent.getApiService());
        }

        private SocialSignInCompletionPresenter createSocialCompletionViewModel() {
          return new SocialSignInCompletionPresenter(createNotificationHelper());
        }

        private SocialSignInCompletionFragment injectSocialCompletionFragment(
            SocialSignInCompletionFragment instance) {
          // Unlike the other fragments here, this one receives a ready presenter rather than a
          // presenter factory.
          FragmentPresenterInjector.injectPresenter(instance, createSocialCompletionViewModel());
          return instance;
        }

        @Override
        public void injectFragment(CompanionSignInFragment companionSignInFragment) {
          injectCompanionSignInFragment(companionSignInFragment);
        }

        private CompanionSignInFragment injectCompanionSignInFragment(
            CompanionSignInFragment instance) {
          // Asks the enclosing activity component for the factory, so the fragment gets the
          // fetch-user provider and the shared analytics provider.
          CompanionSignInFactoryInjector.injectFactory(instance, activityImpl.createCompanionSignInViewModel());
          return instance;
        }

        @Override
        public void inject(VideoCarouselFragment playListFragment) {
          injectVideoCarouselFragment(playListFragment);
        }

        private VideoCarouselFragment injectVideoCarouselFragment(VideoCarouselFragment instance) {
          // The carousel's factory receives provider id 9, which builds an ObserveUserUseCase over
          // the shared UserRepository on each get().
          VideoFragmentInjector.injectPresenterFactory(instance, activityImpl.createWatchListener());
          return instance;
        }

        @Override
        public void injectFragment(SocialSignInCompletionFragment socialCompletionFragment) {
          injectSocialCompletionFragment(socialCompletionFragment);
        }

        @Override
        public void inject(BottomBarFragment bottomBarFragment) {
          injectBottomBarFragment(bottomBarFragment);
        }

        private BottomBarFragment injectBottomBarFragment(BottomBarFragment instance) {
          // Each injection builds a new bottom-bar factory holding the id 8 provider for
          // FindBestClubFor.
          BottomBarFactoryInjector.injectPresenterFactory(instance, activityImpl.createBottomBarViewModel());
          return instance;
        }

        @Override
        public void inject(LandingFragment onboardingFragment) {
          injectOnboardingFragment(onboardingFragment);
        }

        private LandingFragment injectOnboardingFragment(LandingFragment instance) {
          // The landing factory holds provider id 10, yielding a new SsoAccountUseCase over the
          // shared SSO repository on each get().
          LandingFragmentModule.injectPresenterFactory(instance, activityImpl.createOnboardingViewModel());
          return instance;
        }

        @Override
        public void inject(SocialSignInFragment socialFragment) {
          injectSocialSignInFragment(socialFragment);
        }

        private SocialSignInFragment injectSocialSignInFragment(SocialSignInFragment instance) {
          // Each injection builds a new social sign-in factory with providers 12 and 13 and the
          // analytics provider.
          SocialSignInFragmentInjector.setPresenterFactory(instance, activityImpl.createSocialViewModel());
          return instance;
        }
      }
    }

    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelComponentBuilder(DaggerAppComponent appComponentParam,
          ActivityRetainedComponentImpl activityRetainedImplParam) {
        this.appComponent = appComponentParam;
        this.activityRetainedImpl = activityRetainedImplParam;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handleParam) {
        // Rejects a null handle with NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handleParam);
        return this;
      }

      @Override
      public BaseTagHost build() {
        // Throws IllegalStateException when savedStateHandle was never set.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // Each build wraps a new StringProviderFactory as the view-model module, so each
        // view-model component gets its own.
        return new ViewModelComponentImpl(appComponent, activityRetainedImpl, new StringProviderFactory(), savedStateHandle);
      }
    }

    private static final class ViewModelComponentImpl extends BaseTagHost {
      private final DaggerAppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ViewModelComponentImpl viewModelImpl = this;

      /**
       * Filled lazily with a SettingsViewModelProvider of id 0, whose get() builds a new
       * SettingsViewModel every time.
       */
      private volatile Provider<SettingsViewModel> settingsViewModelProvider;

      private final StringProviderFactory viewModelModule;

      private ViewModelComponentImpl(DaggerAppComponent appComponentParam,
          ActivityRetainedComponentImpl activityRetainedImplParam,
          StringProviderFactory viewModuleParam, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponentParam;
        this.activityRetainedImpl = activityRetainedImplParam;
        this.viewModelModule = viewModuleParam;
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Single-entry map keyed by the SettingsViewModel class name string. The raw Provider cast
        // lets the typed provider stand in the map's Provider of ViewModel slot.
        return Collections.<String, Provider<ViewModel>>singletonMap("com.welratix.golf.ui.settings.SettingsViewModel", ((Provider) getViewModelProvider()));
      }

      private GetConnectedUserUseCase createRemoteSource() {
        return new GetConnectedUserUseCase(appComponent.getApiService());
      }

      private WatchInfoObserver createAnalyticsSource() {
        // WatchInfoObserver reads the same DataWatchRepository singleton the wearable listener
        // service receives.
        return new WatchInfoObserver(appComponent.getComponent());
      }

      private GetAppVersion createDataSource() {
        return new GetAppVersion(appComponent.getAppSettings());
      }

      private StringProvider createDispatcher() {
        // Builds a string provider from this component's module and the application Context; a new
        // one is made for each view model.
        return StringProviderModule.provideStringProvider(viewModelModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
      }

      private GetPreferences createLocalSource() {
        return new GetPreferences(appComponent.getTokenStore());
      }

      private SavePreferences createPreferenceSource() {
        return new SavePreferences(appComponent.getTokenStore());
      }

      private SettingsViewModel createViewModel() {
        // Arguments follow the SettingsViewModel constructor order: connected user, get and save
        // preferences around the watch observer and app version, then analytics and strings. Each
        // call builds all five use cases and the string provider anew over shared application
        // singletons.
        return new SettingsViewModel(createRemoteSource(), createLocalSource(), createAnalyticsSource(), createDataSource(), createPreferenceSource(), appComponent.getAnalytics(), createDispatcher());
      }

      private Provider<SettingsViewModel> getViewModelProvider() {
        Provider<SettingsViewModel> local = settingsViewModelProvider;
        if (local == null) {
          local = new SettingsViewModelProvider<>(appComponent, activityRetainedImpl, viewModelImpl, 0);
          settingsViewModelProvider = local;
        }
        return local;
      }

      private static final class SettingsViewModelProvider<T> implements Provider<T> {
        private final DaggerAppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedImpl;

        private final ViewModelComponentImpl viewModelImpl;

        private final int providerId;

        SettingsViewModelProvider(DaggerAppComponent appComponentParam,
            ActivityRetainedComponentImpl activityRetainedImplParam,
            ViewModelComponentImpl viewModelImplParam, int providerIdParam) {
          this.appComponent = appComponentParam;
          this.activityRetainedImpl = activityRetainedImplParam;
          this.viewModelImpl = viewModelImplParam;
          this.providerId = providerIdParam;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Only id 0 exists here; any other id throws AssertionError carrying the id.
          switch (providerId) {
            case 0:
            return (T) viewModelImpl.createViewModel();
            default:
            throw new AssertionError(providerId);
          }
        }
      }
    }
  }

  private static final class WearableListenerServiceBuilder implements ServiceComponentBuilder {
    private final DaggerAppComponent appComponent;

    private Service service;

    private WearableListenerServiceBuilder(DaggerAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public WearableListenerServiceBuilder service(Service serviceParam) {
      // Rejects a null service with NullPointerException.
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public BasePushHost build() {
      // Throws IllegalStateException when service() was not called before build.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new WearableListenerServiceImpl(appComponent, service);
    }
  }

  private static final class WearableListenerServiceImpl extends BasePushHost {
    private final DaggerAppComponent appComponent;

    private final WearableListenerServiceImpl serviceImpl = this;

    private WearableListenerServiceImpl(DaggerAppComponent appComponentParam, Service serviceParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public void inject(GolfWearableListenerService golfWearableListenerService) {
      injectGolfWearableListenerService(golfWearableListenerService);
    }

    private GolfWearableListenerService injectGolfWearableListenerService(
        GolfWearableListenerService instance) {
      // Hands the service the application's single DataWatchRepository. On a cold component this
      // first call builds the database, WatchInfoDao and repository chain in order.
      WatchRepositoryInjector.setWatchRepository(instance, appComponent.getComponent());
      return instance;
    }
  }
}
