package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.ClubSync;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IGClubSyncState;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.synckotlin.ClubMappingKt;
import com.obnonia.synckotlin.ServerClub;
import com.obnonia.synckotlin.ServerClubInfo;
import com.obnonia.synckotlin.sync.SyncStateStore;
import com.welratix.golf.domain.club.ClubKey;

import app.mapping.server.ClubMappersKt;

import java.util.List;

/**
 * Base for the club sync state. Subclasses read, save and observe one IGClubSyncState row, and
 * this class wraps those three in a SyncStateStore that holds the request counter.
 */
public abstract class ClubSyncHelper {
  public static final Companion companion = new Companion(null);
  private final i.h_2<SyncStateStore> syncSession;

  public ClubSyncHelper() {
    i.h_2<SyncStateStore> lazySession;
    lazySession = i.j_2.b(new SyncSessionSupplier());
    this.syncSession = lazySession;
  }

  /**
   * Stored maxSyncTimestamp plus one is handed to func. For example, a stored 41 gives 42. The
   * bumped state is used only for that value here and is not saved.
   */
  private static final Object runSyncStep(i.f0.c.l_2 func, ClubSyncHelper clubSyncHelper) {
    AppDatabase instance = DatabaseHolder.Companion.getInstance();
    IGClubSyncState clubSyncState = instance.getCourseDao().getClubSyncState();
    // Mask 11 (binary 1011) keeps the stored id, localSyncTimestamp and serverSyncTimestamp, and
    // replaces only maxSyncTimestamp.
    IGClubSyncState nextState = IGClubSyncState.copy$default(clubSyncState, 0L, 0L, clubSyncState.getMaxSyncTimestamp() + 1L, 0L, 11, null);
    Object result = func.m(Long.valueOf(nextState.getMaxSyncTimestamp()));
    // This check runs after func, so it sees what func wrote. The session counter moves only when
    // countClubsAfter finds rows beyond the new timestamp.
    if (instance.getUserDao().countClubsAfter(nextState.getMaxSyncTimestamp()) > 0L) {
      clubSyncHelper.getSyncSession().incrementCounter();
    }
    return result;
  }

  private final class SyncSessionSupplier extends i.f0.d.m_2 implements i.f0.c.a<SyncStateStore> {
    private final class CurrentStateGetter extends i.f0.d.j_2 implements i.f0.c.a<IGClubSyncState> {
      CurrentStateGetter(ClubSyncHelper helper) {
        super(0, helper, ClubSyncHelper.class, "getCurrentState", "getCurrentState()Lcom/obnonia/androidapp/model/IGClubSyncState;", 0);
      }

      @Override
      public final IGClubSyncState b() {
        return ((ClubSyncHelper) this.j).getCurrentState();
      }
    }

    // Casts every emitted item to the requested type.
    private final class IdentityMapper<T, R> implements g.a.d0.i_2 {
      @Override
      public final T a(Object obj) {
        return (T) obj;
      }
    }

    private final class SyncStateCallback extends i.f0.d.m_2 implements i.f0.c.q {
      final ClubSyncHelper helper;

      SyncStateCallback(ClubSyncHelper clubSyncHelper) {
        super(3);
        this.helper = clubSyncHelper;
      }

      /**
       * Mask 1 keeps only the current id. The three timestamps all come from the callback
       * arguments.
       */
      public final void updateState(long localSyncTimestamp, long serverSyncTimestamp, long maxSyncTimestamp) {
        ClubSyncHelper clubSyncHelper = this.helper;
        clubSyncHelper.saveState(IGClubSyncState.copy$default(clubSyncHelper.getCurrentState(), 0L, localSyncTimestamp, maxSyncTimestamp, serverSyncTimestamp, 1, null));
      }

      @Override
      public Object g(Object localSyncTimestamp, Object serverSyncTimestamp, Object maxSyncTimestamp) {
        updateState(((Number) localSyncTimestamp).longValue(), ((Number) serverSyncTimestamp).longValue(), ((Number) maxSyncTimestamp).longValue());
        return i.y.a;
      }
    }

    SyncSessionSupplier() {
      super(0);
    }

    @Override
    public final SyncStateStore b() {
      CurrentStateGetter currentStateGetter = new CurrentStateGetter(ClubSyncHelper.this);
      SyncStateCallback syncStateCallback = new SyncStateCallback(ClubSyncHelper.this);
      g.a.f_2<IGClubSyncState> states = ClubSyncHelper.this.observeState().Q(new IdentityMapper<>());
      return new SyncStateStore(currentStateGetter, syncStateCallback, states);
    }
  }

  protected abstract IGClubSyncState readCurrentState();

  protected abstract void saveState(IGClubSyncState clubSyncState);

  public static final class Companion {
    private Companion() {
    }

    public Companion(i.f0.d.g_2 marker) {
      this();
    }
  }

  public final IGClubSyncState getCurrentState() {
    IGClubSyncState readCurrentState = readCurrentState();
    // With no stored row, this falls back to id 0, localSyncTimestamp -1, maxSyncTimestamp 0 and
    // serverSyncTimestamp -1.
    return readCurrentState == null ? new IGClubSyncState(0L, -1L, 0L, -1L) : readCurrentState;
  }

  public final SyncStateStore getSyncSession() {
    return (SyncStateStore) this.syncSession.getValue();
  }

  public abstract g.a.f_2<IGClubSyncState> observeState();

  public void syncClubs(long requestCounter, long syncTimestamp, List<ServerClub> clubs, boolean complete) {
    // A batch whose requestCounter is below the session counter is dropped whole, including the
    // timestamp update at the end.
    if (requestCounter >= getSyncSession().getState().getCounter()) {
      for (ServerClub serverClub : clubs) {
        ClubKey key = serverClub.getKey();
        // Clubs without a key are skipped and leave no ClubSync record.
        if (key != null) {
          ClubSync clubSync = new ClubSync(ClubMappingKt.formatClubKey(key), serverClub.getSyncTimestamp(), serverClub.getInfo().date);
          ServerClubInfo serverClubInfo = serverClub.getInfo().getValue();
          // With no info value, an existing matching ClubSync leads to deleting by club key;
          // otherwise the ClubSync is recorded.
          if (serverClubInfo == null) {
            AppDatabase instance = DatabaseHolder.Companion.getInstance();
            if (instance.getUserDao().countClubSync(clubSync) > 0) {
              instance.getMediaDao().deleteByClubKey(clubSync.getClubKey());
            } else {
              instance.getUserDao().insertClubSync(clubSync);
            }
          } else {
            IgClub club = ClubMappersKt.toClub(serverClub);
            if (club != null) {
              AppDatabase database = DatabaseHolder.Companion.getInstance();
              // The ClubSync record is inserted only if no matching one exists, so repeated
              // batches add no duplicates.
              if (database.getUserDao().countClubSync(clubSync) == 0) {
                database.getUserDao().insertClubSync(clubSync);
              }
              // Update is tried first. Insert runs only when the update touched no row.
              if (database.getMediaDao().updateClub(club) > 0) {
                n.a.a.a("club.club: updated: %s", club.getClubKey());
              } else {
                database.getMediaDao().insertClub(club);
                n.a.a.a("club.club: inserted: %s", club.getClubKey());
              }
            }
          }
        }
      }
      // This is reached only for an accepted batch, after every club in it is handled. An empty
      // list still updates the timestamp.
      getSyncSession().updateTimestamp(syncTimestamp, complete);
    }
  }

  public final <T> T transact(i.f0.c.l_2<? super Long, ? extends T> func) {
    return (T) DatabaseHolder.Companion.getInstance().v(() -> runSyncStep(func, this));
  }
}
