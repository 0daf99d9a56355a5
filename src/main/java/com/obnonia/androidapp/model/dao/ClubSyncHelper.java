/*
 * Keeps a single club sync state record and applies batches of server clubs to the local club
 * tables. Subclasses supply reading, saving and observing of the state. The base lazily wraps
 * those three in a SyncStateStore, whose request counter decides whether syncClubs applies a batch
 * or drops it. transact runs a caller's step inside a database transaction, passing it the next
 * maxSyncTimestamp, and bumps the store's counter when sync records are counted for that value.
 * syncClubs writes each club and its ClubSync record, then hands the batch timestamp to the store.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.ClubSyncState;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.sync.SyncStateStore;
import com.welratix.golf.domain.club.ClubKey;

import app.mapping.server.ClubMappersKt;

import java.util.List;

/**
 * Base for the club sync state. Subclasses read, save and observe one ClubSyncState row, and
 * this class wraps those three in a SyncStateStore that holds the request counter.
 */
public abstract class ClubSyncHelper {
  public static final Companion companion = new Companion(null);
  /**
   * Built on the first getSyncSession call rather than in the constructor. ClubSyncStateDao
   * assigns its database field only after this constructor returns, so calling observeState here
   * would run before that field is set.
   */
  private final kotlin.Lazy<SyncStateStore> syncSession;

  public ClubSyncHelper() {
    kotlin.Lazy<SyncStateStore> lazySession;
    lazySession = kotlin.LazyKt.lazy(new SyncSessionSupplier());
    this.syncSession = lazySession;
  }

  /**
   * Runs inside transact's transaction. Example: a stored maxSyncTimestamp of 41 makes func
   * receive 42; if countSyncsSince(42) is positive once func returns, the store's counter is
   * incremented.
   */
  private static final Object runSyncStep(kotlin.jvm.functions.Function1 func, ClubSyncHelper clubSyncHelper) {
    AppDatabase instance = DatabaseHolder.Companion.getInstance();
    ClubSyncState clubSyncState = instance.getClubSyncStateDao().getCurrentState();
    ClubSyncState nextState = ClubSyncState.copy$default(clubSyncState, 0L, 0L, clubSyncState.getMaxSyncTimestamp() + 1L, 0L, 11, null);
    Object result = func.invoke(Long.valueOf(nextState.getMaxSyncTimestamp()));
    if (instance.getClubSyncDao().countSyncsSince(nextState.getMaxSyncTimestamp()) > 0L) {
      clubSyncHelper.getSyncSession().incrementCounter();
    }
    return result;
  }

  private final class SyncSessionSupplier extends kotlin.jvm.internal.Lambda<SyncStateStore> implements kotlin.jvm.functions.Function0<SyncStateStore> {
    private final class CurrentStateGetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
      /**
       * Refers to getCurrentState rather than readCurrentState, so the store gets the default
       * state instead of null when no row exists.
       */
      CurrentStateGetter(ClubSyncHelper helper) {
        super(0, helper, ClubSyncHelper.class, "getCurrentState", "getCurrentState()Lcom/obnonia/androidapp/model/ClubSyncState;", 0);
      }

      @Override
      public final ClubSyncState invoke() {
        return ((ClubSyncHelper) this.receiver).getCurrentState();
      }
    }

    // Casts every emitted item to the requested type.
    private final class IdentityMapper<T, R> implements io.reactivex.functions.Function {
      @Override
      public final T apply(Object obj) {
        return (T) obj;
      }
    }

    private final class SyncStateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
      final ClubSyncHelper helper;

      SyncStateCallback(ClubSyncHelper clubSyncHelper) {
        super(3);
        this.helper = clubSyncHelper;
      }

      /**
       * Reads the state afresh on each call and saves a copy of it that carries the three
       * timestamps passed in.
       */
      public final void updateState(long localSyncTimestamp, long serverSyncTimestamp, long maxSyncTimestamp) {
        ClubSyncHelper clubSyncHelper = this.helper;
        clubSyncHelper.saveState(ClubSyncState.copy$default(clubSyncHelper.getCurrentState(), 0L, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp, 1, null));
      }

      @Override
      public Object invoke(Object localSyncTimestamp, Object serverSyncTimestamp, Object maxSyncTimestamp) {
        updateState(((Number) localSyncTimestamp).longValue(), ((Number) serverSyncTimestamp).longValue(), ((Number) maxSyncTimestamp).longValue());
        return kotlin.Unit.INSTANCE;
      }
    }

    SyncSessionSupplier() {
      super(0);
    }

    @Override
    public final SyncStateStore invoke() {
      CurrentStateGetter currentStateGetter = new CurrentStateGetter(ClubSyncHelper.this);
      SyncStateCallback syncStateCallback = new SyncStateCallback(ClubSyncHelper.this);
      // The map only retypes the flow's items for the store; each item passes through unchanged.
      io.reactivex.Flowable states = ClubSyncHelper.this.observeState().map(new IdentityMapper<>());
      return new SyncStateStore(currentStateGetter, syncStateCallback, states);
    }
  }

  /**
   * May return null when no state row exists; getCurrentState replaces that null with a default.
   */
  protected abstract ClubSyncState readCurrentState();

  protected abstract void saveState(ClubSyncState clubSyncState);

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  public final ClubSyncState getCurrentState() {
    ClubSyncState readCurrentState = readCurrentState();
    // When nothing is stored, the default in constructor order is id 0, localSyncTimestamp -1,
    // maxSyncTimestamp 0 and serverSyncTimestamp -1, so the first transact step receives
    // maxSyncTimestamp 1.
    return readCurrentState == null ? new ClubSyncState(0L, -1L, 0L, -1L) : readCurrentState;
  }

  public final SyncStateStore getSyncSession() {
    return (SyncStateStore) this.syncSession.getValue();
  }

  public abstract io.reactivex.Flowable<ClubSyncState> observeState();

  public void syncClubs(long requestCounter, long syncTimestamp, List<ServerClub> clubs, boolean complete) {
    // A request older than the store's counter is ignored as a whole, including the timestamp
    // update. Example: with counter 5, a batch sent with 4 is dropped, while one sent with 5 or 6
    // is applied.
    if (requestCounter >= getSyncSession().getState().getCounter()) {
      for (ServerClub serverClub : clubs) {
        ClubKey key = serverClub.getKey();
        // A club without a key is skipped and leaves no ClubSync record.
        if (key != null) {
          ClubSync clubSync = new ClubSync(ClubMappingKt.formatClubKey(key), serverClub.getSyncTimestamp(), serverClub.getInfo().date);
          ServerClubInfo serverClubInfo = serverClub.getInfo().getValue();
          // With no info value, an existing ClubSync record for the key causes the club row to be
          // deleted; otherwise only the ClubSync record is inserted.
          if (serverClubInfo == null) {
            AppDatabase instance = DatabaseHolder.Companion.getInstance();
            if (instance.getClubSyncDao().getClubSync(clubSync.getClubKey()) != null) {
              instance.getClubDao().deleteClub(clubSync.getClubKey());
            } else {
              instance.getClubSyncDao().insertClubSync(clubSync);
            }
          } else {
            IgClub club = ClubMappersKt.toClub(serverClub);
            // A club that toClub cannot map is skipped, and no ClubSync record is written for it.
            if (club != null) {
              AppDatabase database = DatabaseHolder.Companion.getInstance();
              if (database.getClubSyncDao().getClubSync(clubSync.getClubKey()) == null) {
                database.getClubSyncDao().insertClubSync(clubSync);
              }
              // The update is tried first and the insert runs only when no row changed, so a club
              // seen again has its fields replaced rather than inserted twice.
              if (database.getClubDao().updateClub(club) > 0) {
                timber.log.Timber.d("club.club: updated: %s", club.getClubKey());
              } else {
                database.getClubDao().insertClub(club);
                timber.log.Timber.d("club.club: inserted: %s", club.getClubKey());
              }
            }
          }
        }
      }
      // Reached for every batch that passes the counter check, even an empty one.
      getSyncSession().updateTimestamp(syncTimestamp, complete);
    }
  }

  /**
   * Returns whatever func returns; the cast relies on runInTransaction handing back runSyncStep's
   * result.
   */
  public final <T> T transact(kotlin.jvm.functions.Function1<? super Long, ? extends T> func) {
    return (T) DatabaseHolder.Companion.getInstance().runInTransaction(() -> runSyncStep(func, this));
  }
}
