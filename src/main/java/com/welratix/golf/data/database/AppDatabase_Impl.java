/*
 * Defines the local SQLite store as a concrete database class: 33 tables, each table's expected
 * shape, and 30 lazily built helper objects. Each accessor creates its helper once, passes this
 * database to the constructor, and keeps it in a volatile field guarded by double-checked locking
 * on this instance. i(config) builds an anonymous callback whose hooks create the schema, drop it,
 * run open-time steps, and compare every existing table against an expected description, then
 * wraps that callback into the open helper returned to the superclass. h(), f(), b() and a() all
 * name the same 33 tables in the same order, so a schema change has to touch each of them plus the
 * matching block in g(). r() pairs every accessor's return type with a list from its
 * implementation class, and k() supplies eight objects from this package.
 */
package com.welratix.golf.data.database;

import androidx.room.k_2;
import androidx.room.q_2;
import androidx.room.v_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k6.a0_2;
import k6.b0_2;
import k6.c0_2;
import k6.d0_2;
import k6.e0_2;
import k6.f0_2;
import k6.g0_2;
import k6.h0_2;
import k6.i0_2;
import k6.i_2;
import k6.j0_2;
import k6.j_2;
import k6.k0_2;
import k6.l0_2;
import k6.m0_2;
import k6.n0_2;
import k6.o0_2;
import k6.p0_2;
import k6.q0_2;
import k6.r0_2;
import k6.r_2;
import k6.s0_2;
import k6.s_2;
import k6.t0_2;
import k6.t_2;
import k6.u_2;
import k6.w_2;
import k6.x_2;
import k6.y_2;
import k6.z_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of these thirty fields caches the one object built by the accessor that returns its type.
  // A field stays null until that accessor first runs, and only that accessor assigns it, so it is
  // never cleared for the life of this instance. volatile is needed because accessors read the
  // field outside the lock; without it, another thread could see a non-null reference before the
  // constructor's writes became visible to it.
  private volatile a0_2 a0Dao;

  private volatile k6.a_2 k6aDao;

  private volatile k6.f_2 k6fDao;

  private volatile i_2 iDao;

  private volatile r_2 rDao;

  private volatile t_2 tDao;

  private volatile w_2 wDao;

  private volatile jg.c_2 jgDao;

  private volatile lg.c_2 lgDao;

  private volatile og.c_2 ogDao;

  private volatile hg.b_2 hgDao;

  private volatile yh.f_2 yhFDao;

  private volatile hh.f_2 hhFDao;

  private volatile hh.h_2 hhHDao;

  private volatile di.f_2 diFDao;

  private volatile di.a_2 diADao;

  private volatile cg.a_2 cgDao;

  private volatile fi.a_2 fiDao;

  private volatile o0_2 o0Dao;

  private volatile i0_2 i0Dao;

  private volatile c0_2 c0Dao;

  private volatile e0_2 e0Dao;

  private volatile k0_2 k0Dao;

  private volatile m0_2 m0Dao;

  private volatile s0_2 s0Dao;

  private volatile q0_2 q0Dao;

  private volatile yh.i_2 yhIDao;

  private volatile k6.c_2 k6cDao;

  private volatile g0_2 g0Dao;

  private volatile y_2 yDao;

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // null test inside synchronized(this) stops two threads that both saw null from each building an
  // fi.b_2. The object is returned as fi.a_2, the same type r() registers against fi.b_2.e().
  @Override
  public fi.a_2 J() {
    if (fiDao != null) {
      return fiDao;
    } else {
      synchronized(this) {
        if(fiDao == null) {
          fiDao = new fi.b_2(this);
        }
        return fiDao;
      }
    }
  }

  // Same lazy pattern as J(): cgDao receives a cg.b_2 built around this database, and every later
  // call returns that one object. r() lists cg.a_2 against cg.b_2.c(), so the declared return type
  // and the map key stay the same type.
  @Override
  public cg.a_2 K() {
    if (cgDao != null) {
      return cgDao;
    } else {
      synchronized(this) {
        if(cgDao == null) {
          cgDao = new cg.b_2(this);
        }
        return cgDao;
      }
    }
  }

  // k6aDao holds a k6.b_2 declared as k6.a_2. If the k6.b_2 constructor throws, the exception
  // leaves the synchronized block with the field still null, so the next call tries the creation
  // again rather than returning a half-built object.
  @Override
  public k6.a_2 L() {
    if (k6aDao != null) {
      return k6aDao;
    } else {
      synchronized(this) {
        if(k6aDao == null) {
          k6aDao = new k6.b_2(this);
        }
        return k6aDao;
      }
    }
  }

  // Builds a k6.g_2 for the k6.f_2 return type. Every accessor locks the same monitor, this, so
  // two threads creating different objects for the first time wait on each other. Once a field is
  // set, calls to its accessor never take the lock again.
  @Override
  public k6.f_2 M() {
    if (k6fDao != null) {
      return k6fDao;
    } else {
      synchronized(this) {
        if(k6fDao == null) {
          k6fDao = new k6.g_2(this);
        }
        return k6fDao;
      }
    }
  }

  // Returns the single j_2 held as i_2; r() maps i_2 to j_2.j(). Because the field is assigned at
  // most once, callers on any thread get the same j_2 for as long as this database instance lives.
  @Override
  public i_2 N() {
    if (iDao != null) {
      return iDao;
    } else {
      synchronized(this) {
        if(iDao == null) {
          iDao = new j_2(this);
        }
        return iDao;
      }
    }
  }

  // k6cDao is filled with a k6.e_2, the third k6 implementation alongside k6.b_2 and k6.g_2. Its
  // r() entry uses k6.e_2.z(). The return inside the synchronized block rereads the field, so a
  // thread that lost the race returns the winner's object.
  @Override
  public k6.c_2 O() {
    if (k6cDao != null) {
      return k6cDao;
    } else {
      synchronized(this) {
        if(k6cDao == null) {
          k6cDao = new k6.e_2(this);
        }
        return k6cDao;
      }
    }
  }

  // Creates hh.g_2 for hh.f_2. The hh.i_2 built by Q() is a different type from yh.i_2, which h0()
  // returns. The package prefix is what tells these accessors apart, so keep the qualified names
  // when editing.
  @Override
  public hh.f_2 P() {
    if (hhFDao != null) {
      return hhFDao;
    } else {
      synchronized(this) {
        if(hhFDao == null) {
          hhFDao = new hh.g_2(this);
        }
        return hhFDao;
      }
    }
  }

  // Here hh.i_2 is the implementation and hh.h_2 the declared type; r() pairs hh.h_2 with
  // hh.i_2.k(). The fast path reads hhHDao once without locking, and the slow path rechecks it
  // under the lock before constructing.
  @Override
  public hh.h_2 Q() {
    if (hhHDao != null) {
      return hhHDao;
    } else {
      synchronized(this) {
        if(hhHDao == null) {
          hhHDao = new hh.i_2(this);
        }
        return hhHDao;
      }
    }
  }

  // Lazily creates a u_2 and returns it as t_2. The created type is always the class listed next
  // to t_2 in r() (u_2.j()). Changing the implementation class here means changing that entry as
  // well.
  @Override
  public t_2 R() {
    if (tDao != null) {
      return tDao;
    } else {
      synchronized(this) {
        if(tDao == null) {
          tDao = new u_2(this);
        }
        return tDao;
      }
    }
  }

  // Returns the x_2 stored in wDao as a w_2, creating it on the first call under the shared lock.
  // The constructor receives this, so the object is tied to this database instance rather than
  // shared across instances.
  @Override
  public w_2 S() {
    if (wDao != null) {
      return wDao;
    } else {
      synchronized(this) {
        if(wDao == null) {
          wDao = new x_2(this);
        }
        return wDao;
      }
    }
  }

  // Builds s_2 for r_2 once. A concurrent first call from two threads yields one s_2: the second
  // thread enters the lock after the first, sees rDao already set, and skips construction.
  @Override
  public r_2 T() {
    if (rDao != null) {
      return rDao;
    } else {
      synchronized(this) {
        if(rDao == null) {
          rDao = new s_2(this);
        }
        return rDao;
      }
    }
  }

  // m0Dao receives an n0_2; r() pairs m0_2 with n0_2.d(). Like every other accessor, this one adds
  // no work after the first call beyond one volatile read.
  @Override
  public m0_2 U() {
    if (m0Dao != null) {
      return m0Dao;
    } else {
      synchronized(this) {
        if(m0Dao == null) {
          m0Dao = new n0_2(this);
        }
        return m0Dao;
      }
    }
  }

  // Returns di.c_2 as di.a_2. W() also works in the di package but caches a separate di.h_2 in
  // diFDao, so the two accessors never share an object.
  @Override
  public di.a_2 V() {
    if (diADao != null) {
      return diADao;
    } else {
      synchronized(this) {
        if(diADao == null) {
          diADao = new di.c_2(this);
        }
        return diADao;
      }
    }
  }

  // Creates di.h_2 for di.f_2 on first use and keeps it in diFDao, which no other accessor
  // touches.
  @Override
  public di.f_2 W() {
    if (diFDao != null) {
      return diFDao;
    } else {
      synchronized(this) {
        if(diFDao == null) {
          diFDao = new di.h_2(this);
        }
        return diFDao;
      }
    }
  }

  // Lazily builds h0_2 and hands it out as g0_2. r() uses h0_2.j() for the g0_2 key.
  @Override
  public g0_2 X() {
    if (g0Dao != null) {
      return g0Dao;
    } else {
      synchronized(this) {
        if(g0Dao == null) {
          g0Dao = new h0_2(this);
        }
        return g0Dao;
      }
    }
  }

  // Caches a z_2 typed as y_2. The unlocked check relies on yDao being volatile, as the field
  // declarations require.
  @Override
  public y_2 Y() {
    if (yDao != null) {
      return yDao;
    } else {
      synchronized(this) {
        if(yDao == null) {
          yDao = new z_2(this);
        }
        return yDao;
      }
    }
  }

  // a0Dao is filled with b0_2 on first call; r() pairs a0_2 with b0_2.e().
  @Override
  public a0_2 Z() {
    if (a0Dao != null) {
      return a0Dao;
    } else {
      synchronized(this) {
        if(a0Dao == null) {
          a0Dao = new b0_2(this);
        }
        return a0Dao;
      }
    }
  }

  // Returns the j0_2 built for i0_2. The lowercase accessor names a0 through m0 follow the same
  // lazy pattern as the uppercase ones; nothing differs but the types.
  @Override
  public i0_2 a0() {
    if (i0Dao != null) {
      return i0Dao;
    } else {
      synchronized(this) {
        if(i0Dao == null) {
          i0Dao = new j0_2(this);
        }
        return i0Dao;
      }
    }
  }

  // Builds l0_2 for k0_2 once and returns it on every call; r() maps k0_2 to l0_2.p().
  @Override
  public k0_2 b0() {
    if (k0Dao != null) {
      return k0Dao;
    } else {
      synchronized(this) {
        if(k0Dao == null) {
          k0Dao = new l0_2(this);
        }
        return k0Dao;
      }
    }
  }

  // c0Dao holds a d0_2 declared as c0_2. The r() entry for c0_2 calls d0_2.p().
  @Override
  public c0_2 c0() {
    if (c0Dao != null) {
      return c0Dao;
    } else {
      synchronized(this) {
        if(c0Dao == null) {
          c0Dao = new d0_2(this);
        }
        return c0Dao;
      }
    }
  }

  // Lazily creates f0_2 for e0_2; the matching r() entry uses f0_2.e().
  @Override
  public e0_2 d0() {
    if (e0Dao != null) {
      return e0Dao;
    } else {
      synchronized(this) {
        if(e0Dao == null) {
          e0Dao = new f0_2(this);
        }
        return e0Dao;
      }
    }
  }

  // Returns a yh.g_2 typed as yh.f_2. yh.i_2 from h0() is a separate field and object, so these
  // two yh accessors never share an object.
  @Override
  public yh.f_2 e0() {
    if (yhFDao != null) {
      return yhFDao;
    } else {
      synchronized(this) {
        if(yhFDao == null) {
          yhFDao = new yh.g_2(this);
        }
        return yhFDao;
      }
    }
  }

  // Empties all 33 tables and then compacts the file. The DELETE statements run between super.e()
  // and super.H(). A throwing statement skips super.H() and jumps to the finally block, which
  // always calls super.j() before the checkpoint and the optional VACUUM. This list has to match
  // a() and h(): a table added there but not here would keep its rows after this method returns.
  @Override
  public void f() {
    // super.c() sits outside the try, so if it throws, no statement runs and the finally block is
    // not entered.
    super.c();
    // One connection object, taken from super.o().p0(), serves every statement here, including
    // those in finally. The checkpoint and VACUUM therefore act on the same connection as the
    // deletes.
    x3.g_2 _db = super.o().p0();
    try {
      super.e();
      _db.C(("PRAGMA defer_foreign_keys = TRUE"));
      // With foreign keys enabled, as d() does, deleting rounds cascades to roundPlayers and from
      // there to roundPlayerHole, shotTrails, selectedGreen, shots and shot_distance. The later
      // DELETE statements for those tables may then find them already empty, which is harmless.
      _db.C(("DELETE FROM `rounds`"));
      _db.C(("DELETE FROM `roundSync`"));
      _db.C(("DELETE FROM `roundSyncState`"));
      _db.C(("DELETE FROM `roundPlayers`"));
      _db.C(("DELETE FROM `roundPlayerHole`"));
      _db.C(("DELETE FROM `shots`"));
      _db.C(("DELETE FROM `shotTrails`"));
      _db.C(("DELETE FROM `shot_distance`"));
      _db.C(("DELETE FROM `selectedGreen`"));
      _db.C(("DELETE FROM `players`"));
      _db.C(("DELETE FROM `playerSync`"));
      _db.C(("DELETE FROM `playerSyncState`"));
      _db.C(("DELETE FROM `club`"));
      _db.C(("DELETE FROM `clubSync`"));
      _db.C(("DELETE FROM `clubSyncState`"));
      _db.C(("DELETE FROM `hole_note`"));
      _db.C(("DELETE FROM `holeNoteSync`"));
      _db.C(("DELETE FROM `holeNoteSyncState`"));
      // Deleting golf_club cascades through golf_course to tee and hole and from both into
      // hole_tee, so the four statements that follow usually remove nothing. They stay so that
      // rows whose parent is already gone are still removed.
      _db.C(("DELETE FROM `golf_club`"));
      _db.C(("DELETE FROM `golf_course`"));
      _db.C(("DELETE FROM `tee`"));
      _db.C(("DELETE FROM `hole`"));
      _db.C(("DELETE FROM `hole_tee`"));
      // golf_club_dalvetec is never reached by a cascade, so this explicit DELETE is the only
      // thing that empties it.
      _db.C(("DELETE FROM `golf_club_dalvetec`"));
      _db.C(("DELETE FROM `user`"));
      _db.C(("DELETE FROM `user_preferences`"));
      _db.C(("DELETE FROM `user_profile`"));
      _db.C(("DELETE FROM `tracker_consents`"));
      _db.C(("DELETE FROM `list_sync_state`"));
      _db.C(("DELETE FROM `item_sync_state`"));
      _db.C(("DELETE FROM `authentication`"));
      _db.C(("DELETE FROM `watch_info`"));
      // scoring_analytics has no foreign key to rounds, so emptying rounds does not touch it; this
      // line is what clears it.
      _db.C(("DELETE FROM `scoring_analytics`"));
      // super.H() is reached only when every DELETE above has succeeded.
      super.H();
    } finally {
      // super.j() runs on both the success and the failure path, and always before the checkpoint
      // below.
      super.j();
      _db.r0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM rebuilds the SQLite file so the space freed by the deletes is given back. It runs
      // only when _db.J0() returns false; otherwise the rows are still gone but the file keeps its
      // size.
      if (!_db.J0()) {
        _db.C(("VACUUM"));
      }
    }
  }

  // Builds p0_2 for o0_2 on first call and caches it in o0Dao; r() pairs o0_2 with p0_2.d().
  @Override
  public o0_2 f0() {
    if (o0Dao != null) {
      return o0Dao;
    } else {
      synchronized(this) {
        if(o0Dao == null) {
          o0Dao = new p0_2(this);
        }
        return o0Dao;
      }
    }
  }

  // Returns the r0_2 stored as q0_2, creating it under the shared lock only when q0Dao is still
  // null.
  @Override
  public q0_2 g0() {
    if (q0Dao != null) {
      return q0Dao;
    } else {
      synchronized(this) {
        if(q0Dao == null) {
          q0Dao = new r0_2(this);
        }
        return q0Dao;
      }
    }
  }

  // Builds this database's q_2 from two maps, _shadowTablesMap and _viewTables, and the names of
  // all 33 tables. Both maps are created with capacity 0 and receive no entries. The name list
  // follows the same order as a(), b() and f(), so a new table must be appended here as well as
  // there.
  @Override
  protected q_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "rounds","roundSync","roundSyncState","roundPlayers","roundPlayerHole","shots","shotTrails","shot_distance","selectedGreen","players","playerSync","playerSyncState","club","clubSync","clubSyncState","hole_note","holeNoteSync","holeNoteSyncState","golf_club","golf_course","tee","hole","hole_tee","golf_club_dalvetec","user","user_preferences","user_profile","tracker_consents","list_sync_state","item_sync_state","authentication","watch_info","scoring_analytics");
  }

  // Creates yh.j_2 for yh.i_2; r() lists yh.i_2 with yh.j_2.d(). Keep it apart from hh.i_2, the
  // implementation built in Q().
  @Override
  public yh.i_2 h0() {
    if (yhIDao != null) {
      return yhIDao;
    } else {
      synchronized(this) {
        if(yhIDao == null) {
          yhIDao = new yh.j_2(this);
        }
        return yhIDao;
      }
    }
  }

  // Assembles the open helper. An anonymous v_2.a_2 subclass, constructed with 35, supplies the
  // hooks a to g. v_2 wraps those hooks together with config and two hash strings, and the builder
  // chain at the end feeds them into x3.h_2.b_2. Each call builds a new callback and a new helper.
  @Override
  protected x3.h_2 i(k_2 config) {
    final v_2 _openCallback = new v_2(config, new v_2.a_2(35) {
      // a(db) issues the whole schema: 33 CREATE TABLE IF NOT EXISTS statements, their indices,
      // and room_master_table. IF NOT EXISTS means a table that is already present keeps its rows
      // and shape instead of causing an error.
      @Override
      public void a(x3.g_2 db) {
        // rounds keys on uuid, and that same uuid must exist in roundSync; deleting the roundSync
        // row cascades into rounds and on to its players. start_tracked and end_tracked default to
        // 0, so an INSERT that omits them stores 0, while the other nullable columns store NULL.
        // Six of the 31 columns are NOT NULL: uuid, version, handicapSystemIdentifier,
        // useForHandicap, pcc and primaryPlayerHolesCount.
        db.C("CREATE TABLE IF NOT EXISTS `rounds` (`uuid` TEXT NOT NULL, `courseUpdatedDate` INTEGER, `version` INTEGER NOT NULL, `courseUUID` TEXT, `game` TEXT, `scoring` TEXT, `currentHoleNumber` INTEGER, `eventName` TEXT, `handicapSystemIdentifier` TEXT NOT NULL, `useForHandicap` INTEGER NOT NULL, `pcc` INTEGER NOT NULL, `simulatedIndexNumber` REAL, `playedHolesCount` INTEGER, `shotsCount` INTEGER, `userInfoData` TEXT, `primaryPlayerHolesCount` INTEGER NOT NULL, `primaryPlayerGrossScore` INTEGER, `scoringSystemUpdate` INTEGER, `eventNameUpdate` INTEGER, `roundPlayersUpdate` INTEGER, `displayMode` TEXT, `clubIntlName` TEXT, `clubLocalName` TEXT, `courseIntlName` TEXT, `courseLocalName` TEXT, `started_at_date` INTEGER, `started_at` INTEGER, `finished_at_date` INTEGER, `finished_at` INTEGER, `start_tracked` INTEGER DEFAULT 0, `end_tracked` INTEGER DEFAULT 0, PRIMARY KEY(`uuid`), FOREIGN KEY(`uuid`) REFERENCES `roundSync`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // g() expects this index by name, with unique set to true, on uuid ascending. The name and
        // the uniqueness here must stay in line with that description.
        db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_rounds_uuid` ON `rounds` (`uuid`)");
        // roundSync is the parent of rounds: a rounds row can only be inserted when a roundSync
        // row with the same uuid exists. syncTimestamp is required for every row.
        db.C("CREATE TABLE IF NOT EXISTS `roundSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // roundSyncState stores an explicit integer id with three required timestamps.
        // playerSyncState, clubSyncState and holeNoteSyncState repeat exactly this shape.
        db.C("CREATE TABLE IF NOT EXISTS `roundSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each roundPlayers row belongs to one round through roundUUID, and deleting that round
        // removes it. The tee_ columns are stored inline on the row; of them, only tee_hexColor
        // may be NULL.
        db.C("CREATE TABLE IF NOT EXISTS `roundPlayers` (`uuid` TEXT NOT NULL, `roundUUID` TEXT NOT NULL, `playerUUID` TEXT NOT NULL, `position` INTEGER NOT NULL, `profileEditionDate` INTEGER NOT NULL, `scoringInfoEditionDate` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `pictureUUID` TEXT, `email` TEXT, `handicapIndex` REAL NOT NULL, `hasCustomHandicapIndex` INTEGER NOT NULL, `tee_name` TEXT NOT NULL, `tee_hexColor` TEXT, `tee_ladiesTee` INTEGER NOT NULL, `tee_sss` REAL NOT NULL, `tee_slope` REAL NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`roundUUID`) REFERENCES `rounds`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite looks up child rows by the child key during a cascading delete, so this index on
        // roundUUID serves both player lookups by round and deletes of rounds.
        db.C("CREATE INDEX IF NOT EXISTS `index_roundPlayers_roundUUID` ON `roundPlayers` (`roundUUID`)");
        // Every column except id may be NULL. A row with a NULL roundPlayerUUID belongs to no
        // player; SQLite does not check foreign keys whose child key is NULL, so such rows survive
        // any player deletion.
        db.C("CREATE TABLE IF NOT EXISTS `roundPlayerHole` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roundPlayerUUID` TEXT, `holeNumber` INTEGER, `par` INTEGER, `hcp` INTEGER, `normalHcp` INTEGER, `handicapStrokes` INTEGER, `scoreEditionDate` INTEGER, `playedDate` INTEGER, `strokes` INTEGER, `puttsNumber` INTEGER, `penalties` INTEGER, `fairwayHit` TEXT, `bunkerHit` INTEGER, FOREIGN KEY(`roundPlayerUUID`) REFERENCES `roundPlayers`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique pair allows at most one row per player per hole. In SQLite, NULLs are
        // distinct in unique indices, so rows where either column is NULL are not limited by it.
        db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_roundPlayerHole_roundPlayerUUID_holeNumber` ON `roundPlayerHole` (`roundPlayerUUID`, `holeNumber`)");
        // Each shot belongs to a shotTrails row through shotTrailsId and is deleted with it. The
        // initial location is required, while the final location may be NULL.
        db.C("CREATE TABLE IF NOT EXISTS `shots` (`uuid` TEXT NOT NULL, `shotTrailsId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `editionDate` INTEGER NOT NULL, `clubKey` TEXT, `lie` INTEGER, `tracking_mode` TEXT, `initial_location_lat` REAL NOT NULL, `initial_location_lng` REAL NOT NULL, `final_location_lat` REAL, `final_location_lng` REAL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shotTrailsId`) REFERENCES `shotTrails`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on shotTrailsId, used for the cascade from shotTrails and for listing a trail's
        // shots.
        db.C("CREATE INDEX IF NOT EXISTS `index_shots_shotTrailsId` ON `shots` (`shotTrailsId`)");
        // shotTrails uses ON UPDATE CASCADE, unlike roundPlayerHole: if a roundPlayers uuid
        // changes, the matching roundPlayerUUID values here are rewritten instead of being left
        // pointing at the old value.
        db.C("CREATE TABLE IF NOT EXISTS `shotTrails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roundPlayerUUID` TEXT NOT NULL, `holeNumber` INTEGER NOT NULL, `greenId` TEXT, `date` INTEGER NOT NULL, FOREIGN KEY(`roundPlayerUUID`) REFERENCES `roundPlayers`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Index on roundPlayerUUID so the cascading update and delete from roundPlayers can find
        // trails quickly.
        db.C("CREATE INDEX IF NOT EXISTS `index_shotTrails_roundPlayerUUID` ON `shotTrails` (`roundPlayerUUID`)");
        // shot_id is both the primary key and the foreign key to shots, so each shot has at most
        // one distance row, and that row disappears with the shot. distance may be NULL.
        db.C("CREATE TABLE IF NOT EXISTS `shot_distance` (`shot_id` TEXT NOT NULL, `distance` INTEGER, PRIMARY KEY(`shot_id`), FOREIGN KEY(`shot_id`) REFERENCES `shots`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key pairs holeNumber with roundPlayerUUID, in that order, giving one
        // selected green per player per hole. Inserting a second row for the same pair fails
        // unless a replacing insert is used.
        db.C("CREATE TABLE IF NOT EXISTS `selectedGreen` (`roundPlayerUUID` TEXT NOT NULL, `greenId` TEXT NOT NULL, `holeNumber` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`holeNumber`, `roundPlayerUUID`), FOREIGN KEY(`roundPlayerUUID`) REFERENCES `roundPlayers`(`uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The primary key leads with holeNumber, so this separate index on roundPlayerUUID is what
        // serves lookups and cascades by player.
        db.C("CREATE INDEX IF NOT EXISTS `index_selectedGreen_roundPlayerUUID` ON `selectedGreen` (`roundPlayerUUID`)");
        // players shares its uuid with playerSync and is deleted when that playerSync row is.
        // handicap_set, handicapIndex and hasCustomHandicapIndex are required, while the name,
        // picture and email fields are optional.
        db.C("CREATE TABLE IF NOT EXISTS `players` (`uuid` TEXT NOT NULL, `editionDate` INTEGER NOT NULL, `handicap_set` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `pictureUUID` TEXT, `email` TEXT, `handicapIndex` REAL NOT NULL, `hasCustomHandicapIndex` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`uuid`) REFERENCES `playerSync`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // playerSync is the parent of players; both timestamps are NOT NULL, so a row needs values
        // for each.
        db.C("CREATE TABLE IF NOT EXISTS `playerSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, `pictureSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Non-unique index on syncTimestamp; g() expects it with unique set to false.
        db.C("CREATE INDEX IF NOT EXISTS `index_playerSync_syncTimestamp` ON `playerSync` (`syncTimestamp`)");
        // Same three-timestamp layout as roundSyncState, kept as a separate table for players.
        db.C("CREATE TABLE IF NOT EXISTS `playerSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // club rows are keyed by clubKey and depend on clubSync with the same key; distance may be
        // NULL, while inBag is required.
        db.C("CREATE TABLE IF NOT EXISTS `club` (`clubKey` TEXT NOT NULL, `distance` REAL, `inBag` INTEGER NOT NULL, PRIMARY KEY(`clubKey`), FOREIGN KEY(`clubKey`) REFERENCES `clubSync`(`clubKey`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of club; syncTimestamp and editionDate must both be supplied.
        db.C("CREATE TABLE IF NOT EXISTS `clubSync` (`clubKey` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, `editionDate` INTEGER NOT NULL, PRIMARY KEY(`clubKey`))");
        // Three-timestamp state table for clubs, the same shape as roundSyncState.
        db.C("CREATE TABLE IF NOT EXISTS `clubSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // hole_note has no foreign keys: courseUuid is not linked to golf_course, so notes survive
        // a course deletion. All six columns are required.
        db.C("CREATE TABLE IF NOT EXISTS `hole_note` (`uuid` TEXT NOT NULL, `courseUuid` TEXT NOT NULL, `notes` TEXT NOT NULL, `greenLat` REAL NOT NULL, `greenLng` REAL NOT NULL, `editionDate` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // holeNoteSync has no foreign key to hole_note, unlike the roundSync-to-rounds link, so
        // deleting either table's row leaves the other in place.
        db.C("CREATE TABLE IF NOT EXISTS `holeNoteSync` (`uuid` TEXT NOT NULL, `syncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Non-unique index on holeNoteSync.syncTimestamp, mirroring the one on playerSync.
        db.C("CREATE INDEX IF NOT EXISTS `index_holeNoteSync_syncTimestamp` ON `holeNoteSync` (`syncTimestamp`)");
        // Three-timestamp state table for hole notes.
        db.C("CREATE TABLE IF NOT EXISTS `holeNoteSyncState` (`id` INTEGER NOT NULL, `localSyncTimestamp` INTEGER NOT NULL, `maxSyncTimestamp` INTEGER NOT NULL, `serverSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // golf_club is the root of the course hierarchy and has no foreign keys of its own. etag,
        // phone_number, email and web_url may be NULL; every other column is required.
        db.C("CREATE TABLE IF NOT EXISTS `golf_club` (`uuid` TEXT NOT NULL, `etag` TEXT, `version` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT NOT NULL, `phone_number` TEXT, `email` TEXT, `web_url` TEXT, PRIMARY KEY(`uuid`))");
        // Each course belongs to one golf_club and is deleted with it.
        db.C("CREATE TABLE IF NOT EXISTS `golf_course` (`uuid` TEXT NOT NULL, `golf_club_uuid` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_mapped` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`golf_club_uuid`) REFERENCES `golf_club`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on golf_club_uuid, used when a club's deletion cascades into golf_course.
        db.C("CREATE INDEX IF NOT EXISTS `index_golf_course_golf_club_uuid` ON `golf_course` (`golf_club_uuid`)");
        // tee rows get an autoincremented id and belong to one course. slope_rating and
        // deci_course_rating are stored as INTEGER, not REAL.
        db.C("CREATE TABLE IF NOT EXISTS `tee` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `golf_course_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `gender` TEXT NOT NULL, `slope_rating` INTEGER NOT NULL, `deci_course_rating` INTEGER NOT NULL, FOREIGN KEY(`golf_course_uuid`) REFERENCES `golf_course`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on golf_course_uuid for tee lookups and cascades.
        db.C("CREATE INDEX IF NOT EXISTS `index_tee_golf_course_uuid` ON `tee` (`golf_course_uuid`)");
        // hole rows get an autoincremented id and belong to one course; hole_number and
        // playable_hole_number are separate required columns.
        db.C("CREATE TABLE IF NOT EXISTS `hole` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `golf_course_uuid` TEXT NOT NULL, `hole_golf_club_id` TEXT NOT NULL, `hole_number` INTEGER NOT NULL, `playable_hole_number` INTEGER NOT NULL, FOREIGN KEY(`golf_course_uuid`) REFERENCES `golf_course`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on golf_course_uuid for hole lookups and cascades.
        db.C("CREATE INDEX IF NOT EXISTS `index_hole_golf_course_uuid` ON `hole` (`golf_course_uuid`)");
        // hole_tee has two parents: a row is deleted when either its hole or its tee is deleted.
        // Deleting a course therefore reaches it by both routes.
        db.C("CREATE TABLE IF NOT EXISTS `hole_tee` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hole_id` INTEGER NOT NULL, `tee_id` INTEGER NOT NULL, `par` INTEGER NOT NULL, `handicap` INTEGER NOT NULL, FOREIGN KEY(`hole_id`) REFERENCES `hole`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tee_id`) REFERENCES `tee`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index for the hole_id side of the cascade.
        db.C("CREATE INDEX IF NOT EXISTS `index_hole_tee_hole_id` ON `hole_tee` (`hole_id`)");
        // Index for the tee_id side of the cascade.
        db.C("CREATE INDEX IF NOT EXISTS `index_hole_tee_tee_id` ON `hole_tee` (`tee_id`)");
        // golf_club_dalvetec has no foreign key to golf_club, so its rows survive the deletion of the
        // matching club.
        db.C("CREATE TABLE IF NOT EXISTS `golf_club_dalvetec` (`golf_club_uuid` TEXT NOT NULL, `local_counter` INTEGER NOT NULL, `local_last_edition_timestamp` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`golf_club_uuid`))");
        // user keys on an explicit integer id, separate from its required uuid text column. email
        // is required, while the names, gender, birth date, country and newsletter flag are
        // optional.
        db.C("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `email` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `gender` TEXT, `birth_date` TEXT, `country_code` TEXT, `has_newsletter_subscription` INTEGER, `last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three columns carry defaults: auto_shot_tracking_mode 0, is_haptic_feedback_enabled 1
        // and is_clubs_recommendation_enabled 0. An INSERT that omits them stores those values;
        // g() expects the same defaults as the strings "0", "1" and "0".
        db.C("CREATE TABLE IF NOT EXISTS `user_preferences` (`id` INTEGER NOT NULL, `measurement_system` TEXT, `prefers_watch_gps` INTEGER NOT NULL, `smart_target` TEXT NOT NULL, `hole_tracking` TEXT NOT NULL, `last_edition_timestamp` INTEGER NOT NULL, `auto_shot_tracking_mode` INTEGER NOT NULL DEFAULT 0, `is_round_pausing_enabled` INTEGER NOT NULL, `is_haptic_feedback_enabled` INTEGER NOT NULL DEFAULT 1, `is_clubs_recommendation_enabled` INTEGER NOT NULL DEFAULT 0, `round_game` TEXT, `round_scoring` TEXT, PRIMARY KEY(`id`))");
        // handicap_index may be NULL, while handicap_set and both timestamps are required. The two
        // identifier columns are NOT NULL TEXT.
        db.C("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `last_edition_timestamp_in_millis` INTEGER NOT NULL, `handicap_index` REAL, `handicap_set` INTEGER NOT NULL, `picture_uuid` TEXT, `picture_last_edition_timestamp_in_millis` INTEGER NOT NULL, `amplitude_identifier` TEXT NOT NULL, `crashlytics_identifier` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Each of the three consent kinds is stored as a value paired with a TEXT date, and all
        // six columns are required.
        db.C("CREATE TABLE IF NOT EXISTS `tracker_consents` (`id` INTEGER NOT NULL, `functional_value` INTEGER NOT NULL, `functional_date` TEXT NOT NULL, `statistical_value` INTEGER NOT NULL, `statistical_date` TEXT NOT NULL, `personalized_experience_value` INTEGER NOT NULL, `personalized_experience_date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // list_sync_state holds three required integer counters per id.
        db.C("CREATE TABLE IF NOT EXISTS `list_sync_state` (`id` INTEGER NOT NULL, `watchlink_sync_counter` INTEGER NOT NULL, `local_counter` INTEGER NOT NULL, `backend_sync_counter` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // item_sync_state holds three required timestamps per id, one column for each of backend,
        // watchlink and local.
        db.C("CREATE TABLE IF NOT EXISTS `item_sync_state` (`id` INTEGER NOT NULL, `backend_last_edition_timestamp` INTEGER NOT NULL, `watchlink_last_edition_timestamp` INTEGER NOT NULL, `local_last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // access_token and its expiry are required, while refresh_token and its expiry may be
        // NULL. client_id is required.
        db.C("CREATE TABLE IF NOT EXISTS `authentication` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `access_token_expire_at` INTEGER NOT NULL, `refresh_token` TEXT, `refresh_token_expire_at` INTEGER, `client_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // watch_info rows need all four fields: serial_number, sku, app_version_name and
        // last_edition_timestamp.
        db.C("CREATE TABLE IF NOT EXISTS `watch_info` (`id` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `sku` TEXT NOT NULL, `app_version_name` TEXT NOT NULL, `last_edition_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // scoring_analytics has an autoincremented id and no foreign key, so its round_uuid is not
        // checked against rounds and rows remain after a round is deleted.
        db.C("CREATE TABLE IF NOT EXISTS `scoring_analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `round_uuid` TEXT NOT NULL, `hole_number` INTEGER NOT NULL, `first_scoring_mode_on_score_card` INTEGER NOT NULL)");
        // Index on round_uuid for per-round queries.
        db.C("CREATE INDEX IF NOT EXISTS `index_scoring_analytics_round_uuid` ON `scoring_analytics` (`round_uuid`)");
        // Separate index on hole_number; g() expects both indices, each non-unique.
        db.C("CREATE INDEX IF NOT EXISTS `index_scoring_analytics_hole_number` ON `scoring_analytics` (`hole_number`)");
        // room_master_table is not among the 33 names in h(), b() or f(), so clearing or dropping
        // the schema through this class leaves it in place.
        db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the same fixed id each time a() runs, so the table never
        // holds more than this one row from this statement. The hash written here is the same
        // literal passed to v_2 just after the callback.
        db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f3d4055f07770b37d1294607905b235')");
      }

      // b(db) drops the same 33 tables in the same order as they are created, leaving
      // room_master_table, and then passes db to b(db) on every entry of this database's h list.
      @Override
      public void b(x3.g_2 db) {
        db.C("DROP TABLE IF EXISTS `rounds`");
        db.C("DROP TABLE IF EXISTS `roundSync`");
        db.C("DROP TABLE IF EXISTS `roundSyncState`");
        db.C("DROP TABLE IF EXISTS `roundPlayers`");
        db.C("DROP TABLE IF EXISTS `roundPlayerHole`");
        db.C("DROP TABLE IF EXISTS `shots`");
        db.C("DROP TABLE IF EXISTS `shotTrails`");
        db.C("DROP TABLE IF EXISTS `shot_distance`");
        db.C("DROP TABLE IF EXISTS `selectedGreen`");
        db.C("DROP TABLE IF EXISTS `players`");
        db.C("DROP TABLE IF EXISTS `playerSync`");
        db.C("DROP TABLE IF EXISTS `playerSyncState`");
        db.C("DROP TABLE IF EXISTS `club`");
        db.C("DROP TABLE IF EXISTS `clubSync`");
        db.C("DROP TABLE IF EXISTS `clubSyncState`");
        db.C("DROP TABLE IF EXISTS `hole_note`");
        db.C("DROP TABLE IF EXISTS `holeNoteSync`");
        db.C("DROP TABLE IF EXISTS `holeNoteSyncState`");
        db.C("DROP TABLE IF EXISTS `golf_club`");
        db.C("DROP TABLE IF EXISTS `golf_course`");
        db.C("DROP TABLE IF EXISTS `tee`");
        db.C("DROP TABLE IF EXISTS `hole`");
        db.C("DROP TABLE IF EXISTS `hole_tee`");
        db.C("DROP TABLE IF EXISTS `golf_club_dalvetec`");
        db.C("DROP TABLE IF EXISTS `user`");
        db.C("DROP TABLE IF EXISTS `user_preferences`");
        db.C("DROP TABLE IF EXISTS `user_profile`");
        db.C("DROP TABLE IF EXISTS `tracker_consents`");
        db.C("DROP TABLE IF EXISTS `list_sync_state`");
        db.C("DROP TABLE IF EXISTS `item_sync_state`");
        db.C("DROP TABLE IF EXISTS `authentication`");
        db.C("DROP TABLE IF EXISTS `watch_info`");
        db.C("DROP TABLE IF EXISTS `scoring_analytics`");
        // The list in h may be null, in which case nothing is notified. The loop reads the size
        // once, so the list must not change length while it runs.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      // c(db) only forwards to a(db) on each entry of h; it touches no table itself.
      @Override
      protected void c(x3.g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // d(db) first stores db in the inherited field a, then enables foreign keys, then calls
      // y(db), and finally notifies each entry of h through c(db). The listeners therefore see a
      // connection that already has foreign keys on.
      @Override
      public void d(x3.g_2 db) {
        AppDatabase_Impl.this.a = db;
        // In SQLite, foreign-key enforcement is set per connection and is off by default. Without
        // this line, none of the ON DELETE or ON UPDATE CASCADE clauses in a() would act on this
        // connection, and neither would the foreign-key checks.
        db.C("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.y(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      // e(db) does nothing.
      @Override
      public void e(x3.g_2 db) {
      }

      // f(db) hands the connection to v3.c_2.b and does nothing else.
      @Override
      public void f(x3.g_2 db) {
        v3.c_2.b(db);
      }

      // g(db) checks the tables one by one in creation order. For each one it builds the expected
      // columns, foreign keys and indices, reads the current table with v3.g_2.a(db, name), and
      // compares the two with equals. At the first mismatch it returns a b_2 with false and a
      // message holding both descriptions, so later tables go unchecked. b_2(true, null) comes
      // back only when all 33 pass.
      @Override
      protected v_2.b_2 g(x3.g_2 db) {
        // Each map is created with capacity equal to its column count: 31 for rounds, matching the
        // 31 columns in its CREATE statement.
        final HashMap<String, v3.g_2.a_2> _columnsRounds = new HashMap<String, v3.g_2.a_2>(31);
        // Column descriptor worked example: ("uuid", "TEXT", true, 1, null, 1). true matches NOT
        // NULL, 1 is uuid's place in PRIMARY KEY(`uuid`), and null means no DEFAULT. Columns
        // outside the key use 0 in that position.
        _columnsRounds.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsRounds.put("courseUpdatedDate", new v3.g_2.a_2("courseUpdatedDate", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("version", new v3.g_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsRounds.put("courseUUID", new v3.g_2.a_2("courseUUID", "TEXT", false, 0, null, 1));
        _columnsRounds.put("game", new v3.g_2.a_2("game", "TEXT", false, 0, null, 1));
        _columnsRounds.put("scoring", new v3.g_2.a_2("scoring", "TEXT", false, 0, null, 1));
        _columnsRounds.put("currentHoleNumber", new v3.g_2.a_2("currentHoleNumber", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("eventName", new v3.g_2.a_2("eventName", "TEXT", false, 0, null, 1));
        _columnsRounds.put("handicapSystemIdentifier", new v3.g_2.a_2("handicapSystemIdentifier", "TEXT", true, 0, null, 1));
        _columnsRounds.put("useForHandicap", new v3.g_2.a_2("useForHandicap", "INTEGER", true, 0, null, 1));
        _columnsRounds.put("pcc", new v3.g_2.a_2("pcc", "INTEGER", true, 0, null, 1));
        _columnsRounds.put("simulatedIndexNumber", new v3.g_2.a_2("simulatedIndexNumber", "REAL", false, 0, null, 1));
        _columnsRounds.put("playedHolesCount", new v3.g_2.a_2("playedHolesCount", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("shotsCount", new v3.g_2.a_2("shotsCount", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("userInfoData", new v3.g_2.a_2("userInfoData", "TEXT", false, 0, null, 1));
        _columnsRounds.put("primaryPlayerHolesCount", new v3.g_2.a_2("primaryPlayerHolesCount", "INTEGER", true, 0, null, 1));
        _columnsRounds.put("primaryPlayerGrossScore", new v3.g_2.a_2("primaryPlayerGrossScore", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("scoringSystemUpdate", new v3.g_2.a_2("scoringSystemUpdate", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("eventNameUpdate", new v3.g_2.a_2("eventNameUpdate", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("roundPlayersUpdate", new v3.g_2.a_2("roundPlayersUpdate", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("displayMode", new v3.g_2.a_2("displayMode", "TEXT", false, 0, null, 1));
        _columnsRounds.put("clubIntlName", new v3.g_2.a_2("clubIntlName", "TEXT", false, 0, null, 1));
        _columnsRounds.put("clubLocalName", new v3.g_2.a_2("clubLocalName", "TEXT", false, 0, null, 1));
        _columnsRounds.put("courseIntlName", new v3.g_2.a_2("courseIntlName", "TEXT", false, 0, null, 1));
        _columnsRounds.put("courseLocalName", new v3.g_2.a_2("courseLocalName", "TEXT", false, 0, null, 1));
        _columnsRounds.put("started_at_date", new v3.g_2.a_2("started_at_date", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("started_at", new v3.g_2.a_2("started_at", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("finished_at_date", new v3.g_2.a_2("finished_at_date", "INTEGER", false, 0, null, 1));
        _columnsRounds.put("finished_at", new v3.g_2.a_2("finished_at", "INTEGER", false, 0, null, 1));
        // The default is given as the string "0", mirroring DEFAULT 0 in the CREATE statement; the
        // same holds for end_tracked.
        _columnsRounds.put("start_tracked", new v3.g_2.a_2("start_tracked", "INTEGER", false, 0, "0", 1));
        _columnsRounds.put("end_tracked", new v3.g_2.a_2("end_tracked", "INTEGER", false, 0, "0", 1));
        final HashSet<v3.g_2.b_2> _foreignKeysRounds = new HashSet<v3.g_2.b_2>(1);
        // Foreign-key descriptor order is parent table, on-delete action, on-update action, child
        // columns, parent columns. For rounds this reads roundSync, CASCADE on delete, NO ACTION
        // on update, uuid to uuid, as in the CREATE statement.
        _foreignKeysRounds.add(new v3.g_2.b_2("roundSync", "CASCADE", "NO ACTION", Arrays.asList("uuid"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesRounds = new HashSet<v3.g_2.d_2>(1);
        // Index descriptor: name, unique flag (true here, as in CREATE UNIQUE INDEX), columns and
        // their sort orders.
        _indicesRounds.add(new v3.g_2.d_2("index_rounds_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final v3.g_2 _infoRounds = new v3.g_2("rounds", _columnsRounds, _foreignKeysRounds, _indicesRounds);
        // Reads the table as it currently exists in db, so the comparison below sees the live
        // schema rather than the statements in a().
        final v3.g_2 _existingRounds = v3.g_2.a(db, "rounds");
        // On a mismatch the message joins the expected and found descriptions with newlines, which
        // shows exactly which column, key or index differs.
        if (!_infoRounds.equals(_existingRounds)) {
          return new v_2.b_2(false, "rounds(com.obnonia.androidapp.model.IGRound).\n"
                  + " Expected:\n" + _infoRounds + "\n"
                  + " Found:\n" + _existingRounds);
        }
        // roundSync expects two required columns, with uuid at key position 1, and empty
        // foreign-key and index sets.
        final HashMap<String, v3.g_2.a_2> _columnsRoundSync = new HashMap<String, v3.g_2.a_2>(2);
        _columnsRoundSync.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsRoundSync.put("syncTimestamp", new v3.g_2.a_2("syncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysRoundSync = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesRoundSync = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoRoundSync = new v3.g_2("roundSync", _columnsRoundSync, _foreignKeysRoundSync, _indicesRoundSync);
        final v3.g_2 _existingRoundSync = v3.g_2.a(db, "roundSync");
        if (!_infoRoundSync.equals(_existingRoundSync)) {
          return new v_2.b_2(false, "roundSync(com.obnonia.androidapp.model.IGRoundSync).\n"
                  + " Expected:\n" + _infoRoundSync + "\n"
                  + " Found:\n" + _existingRoundSync);
        }
        // roundSyncState expects id at key position 1 and three required INTEGER timestamps, with
        // no keys or indices.
        final HashMap<String, v3.g_2.a_2> _columnsRoundSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsRoundSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRoundSyncState.put("localSyncTimestamp", new v3.g_2.a_2("localSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsRoundSyncState.put("maxSyncTimestamp", new v3.g_2.a_2("maxSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsRoundSyncState.put("serverSyncTimestamp", new v3.g_2.a_2("serverSyncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysRoundSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesRoundSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoRoundSyncState = new v3.g_2("roundSyncState", _columnsRoundSyncState, _foreignKeysRoundSyncState, _indicesRoundSyncState);
        final v3.g_2 _existingRoundSyncState = v3.g_2.a(db, "roundSyncState");
        if (!_infoRoundSyncState.equals(_existingRoundSyncState)) {
          return new v_2.b_2(false, "roundSyncState(com.obnonia.androidapp.model.IGRoundSyncState).\n"
                  + " Expected:\n" + _infoRoundSyncState + "\n"
                  + " Found:\n" + _existingRoundSyncState);
        }
        // roundPlayers expects 17 columns, a cascade-on-delete key from roundUUID to rounds.uuid,
        // and the non-unique index on roundUUID.
        final HashMap<String, v3.g_2.a_2> _columnsRoundPlayers = new HashMap<String, v3.g_2.a_2>(17);
        _columnsRoundPlayers.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsRoundPlayers.put("roundUUID", new v3.g_2.a_2("roundUUID", "TEXT", true, 0, null, 1));
        _columnsRoundPlayers.put("playerUUID", new v3.g_2.a_2("playerUUID", "TEXT", true, 0, null, 1));
        _columnsRoundPlayers.put("position", new v3.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsRoundPlayers.put("profileEditionDate", new v3.g_2.a_2("profileEditionDate", "INTEGER", true, 0, null, 1));
        _columnsRoundPlayers.put("scoringInfoEditionDate", new v3.g_2.a_2("scoringInfoEditionDate", "INTEGER", true, 0, null, 1));
        _columnsRoundPlayers.put("firstName", new v3.g_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsRoundPlayers.put("lastName", new v3.g_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsRoundPlayers.put("pictureUUID", new v3.g_2.a_2("pictureUUID", "TEXT", false, 0, null, 1));
        _columnsRoundPlayers.put("email", new v3.g_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsRoundPlayers.put("handicapIndex", new v3.g_2.a_2("handicapIndex", "REAL", true, 0, null, 1));
        _columnsRoundPlayers.put("hasCustomHandicapIndex", new v3.g_2.a_2("hasCustomHandicapIndex", "INTEGER", true, 0, null, 1));
        _columnsRoundPlayers.put("tee_name", new v3.g_2.a_2("tee_name", "TEXT", true, 0, null, 1));
        _columnsRoundPlayers.put("tee_hexColor", new v3.g_2.a_2("tee_hexColor", "TEXT", false, 0, null, 1));
        _columnsRoundPlayers.put("tee_ladiesTee", new v3.g_2.a_2("tee_ladiesTee", "INTEGER", true, 0, null, 1));
        _columnsRoundPlayers.put("tee_sss", new v3.g_2.a_2("tee_sss", "REAL", true, 0, null, 1));
        _columnsRoundPlayers.put("tee_slope", new v3.g_2.a_2("tee_slope", "REAL", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysRoundPlayers = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysRoundPlayers.add(new v3.g_2.b_2("rounds", "CASCADE", "NO ACTION", Arrays.asList("roundUUID"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesRoundPlayers = new HashSet<v3.g_2.d_2>(1);
        _indicesRoundPlayers.add(new v3.g_2.d_2("index_roundPlayers_roundUUID", false, Arrays.asList("roundUUID"), Arrays.asList("ASC")));
        final v3.g_2 _infoRoundPlayers = new v3.g_2("roundPlayers", _columnsRoundPlayers, _foreignKeysRoundPlayers, _indicesRoundPlayers);
        final v3.g_2 _existingRoundPlayers = v3.g_2.a(db, "roundPlayers");
        if (!_infoRoundPlayers.equals(_existingRoundPlayers)) {
          return new v_2.b_2(false, "roundPlayers(com.obnonia.androidapp.model.IGRoundPlayer).\n"
                  + " Expected:\n" + _infoRoundPlayers + "\n"
                  + " Found:\n" + _existingRoundPlayers);
        }
        // roundPlayerHole expects every column except id to be nullable (false in third place).
        // Its index descriptor is unique and covers roundPlayerUUID then holeNumber, both ASC.
        final HashMap<String, v3.g_2.a_2> _columnsRoundPlayerHole = new HashMap<String, v3.g_2.a_2>(14);
        _columnsRoundPlayerHole.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsRoundPlayerHole.put("roundPlayerUUID", new v3.g_2.a_2("roundPlayerUUID", "TEXT", false, 0, null, 1));
        _columnsRoundPlayerHole.put("holeNumber", new v3.g_2.a_2("holeNumber", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("par", new v3.g_2.a_2("par", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("hcp", new v3.g_2.a_2("hcp", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("normalHcp", new v3.g_2.a_2("normalHcp", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("handicapStrokes", new v3.g_2.a_2("handicapStrokes", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("scoreEditionDate", new v3.g_2.a_2("scoreEditionDate", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("playedDate", new v3.g_2.a_2("playedDate", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("strokes", new v3.g_2.a_2("strokes", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("puttsNumber", new v3.g_2.a_2("puttsNumber", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("penalties", new v3.g_2.a_2("penalties", "INTEGER", false, 0, null, 1));
        _columnsRoundPlayerHole.put("fairwayHit", new v3.g_2.a_2("fairwayHit", "TEXT", false, 0, null, 1));
        _columnsRoundPlayerHole.put("bunkerHit", new v3.g_2.a_2("bunkerHit", "INTEGER", false, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysRoundPlayerHole = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysRoundPlayerHole.add(new v3.g_2.b_2("roundPlayers", "CASCADE", "NO ACTION", Arrays.asList("roundPlayerUUID"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesRoundPlayerHole = new HashSet<v3.g_2.d_2>(1);
        _indicesRoundPlayerHole.add(new v3.g_2.d_2("index_roundPlayerHole_roundPlayerUUID_holeNumber", true, Arrays.asList("roundPlayerUUID", "holeNumber"), Arrays.asList("ASC", "ASC")));
        final v3.g_2 _infoRoundPlayerHole = new v3.g_2("roundPlayerHole", _columnsRoundPlayerHole, _foreignKeysRoundPlayerHole, _indicesRoundPlayerHole);
        final v3.g_2 _existingRoundPlayerHole = v3.g_2.a(db, "roundPlayerHole");
        if (!_infoRoundPlayerHole.equals(_existingRoundPlayerHole)) {
          return new v_2.b_2(false, "roundPlayerHole(com.obnonia.androidapp.model.IGRoundPlayerHole).\n"
                  + " Expected:\n" + _infoRoundPlayerHole + "\n"
                  + " Found:\n" + _existingRoundPlayerHole);
        }
        // shots expects 11 columns, a cascade key from shotTrailsId to shotTrails.id, and the
        // non-unique shotTrailsId index.
        final HashMap<String, v3.g_2.a_2> _columnsShots = new HashMap<String, v3.g_2.a_2>(11);
        _columnsShots.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsShots.put("shotTrailsId", new v3.g_2.a_2("shotTrailsId", "INTEGER", true, 0, null, 1));
        _columnsShots.put("position", new v3.g_2.a_2("position", "INTEGER", true, 0, null, 1));
        _columnsShots.put("editionDate", new v3.g_2.a_2("editionDate", "INTEGER", true, 0, null, 1));
        _columnsShots.put("clubKey", new v3.g_2.a_2("clubKey", "TEXT", false, 0, null, 1));
        _columnsShots.put("lie", new v3.g_2.a_2("lie", "INTEGER", false, 0, null, 1));
        _columnsShots.put("tracking_mode", new v3.g_2.a_2("tracking_mode", "TEXT", false, 0, null, 1));
        _columnsShots.put("initial_location_lat", new v3.g_2.a_2("initial_location_lat", "REAL", true, 0, null, 1));
        _columnsShots.put("initial_location_lng", new v3.g_2.a_2("initial_location_lng", "REAL", true, 0, null, 1));
        _columnsShots.put("final_location_lat", new v3.g_2.a_2("final_location_lat", "REAL", false, 0, null, 1));
        _columnsShots.put("final_location_lng", new v3.g_2.a_2("final_location_lng", "REAL", false, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysShots = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysShots.add(new v3.g_2.b_2("shotTrails", "CASCADE", "NO ACTION", Arrays.asList("shotTrailsId"), Arrays.asList("id")));
        final HashSet<v3.g_2.d_2> _indicesShots = new HashSet<v3.g_2.d_2>(1);
        _indicesShots.add(new v3.g_2.d_2("index_shots_shotTrailsId", false, Arrays.asList("shotTrailsId"), Arrays.asList("ASC")));
        final v3.g_2 _infoShots = new v3.g_2("shots", _columnsShots, _foreignKeysShots, _indicesShots);
        final v3.g_2 _existingShots = v3.g_2.a(db, "shots");
        if (!_infoShots.equals(_existingShots)) {
          return new v_2.b_2(false, "shots(com.obnonia.androidapp.model.IGShot).\n"
                  + " Expected:\n" + _infoShots + "\n"
                  + " Found:\n" + _existingShots);
        }
        // shotTrails is the one description here where both actions are CASCADE, matching its ON
        // UPDATE CASCADE ON DELETE CASCADE clause.
        final HashMap<String, v3.g_2.a_2> _columnsShotTrails = new HashMap<String, v3.g_2.a_2>(5);
        _columnsShotTrails.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsShotTrails.put("roundPlayerUUID", new v3.g_2.a_2("roundPlayerUUID", "TEXT", true, 0, null, 1));
        _columnsShotTrails.put("holeNumber", new v3.g_2.a_2("holeNumber", "INTEGER", true, 0, null, 1));
        _columnsShotTrails.put("greenId", new v3.g_2.a_2("greenId", "TEXT", false, 0, null, 1));
        _columnsShotTrails.put("date", new v3.g_2.a_2("date", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysShotTrails = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysShotTrails.add(new v3.g_2.b_2("roundPlayers", "CASCADE", "CASCADE", Arrays.asList("roundPlayerUUID"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesShotTrails = new HashSet<v3.g_2.d_2>(1);
        _indicesShotTrails.add(new v3.g_2.d_2("index_shotTrails_roundPlayerUUID", false, Arrays.asList("roundPlayerUUID"), Arrays.asList("ASC")));
        final v3.g_2 _infoShotTrails = new v3.g_2("shotTrails", _columnsShotTrails, _foreignKeysShotTrails, _indicesShotTrails);
        final v3.g_2 _existingShotTrails = v3.g_2.a(db, "shotTrails");
        if (!_infoShotTrails.equals(_existingShotTrails)) {
          return new v_2.b_2(false, "shotTrails(com.obnonia.androidapp.model.IGShotTrails).\n"
                  + " Expected:\n" + _infoShotTrails + "\n"
                  + " Found:\n" + _existingShotTrails);
        }
        // shot_distance expects shot_id at key position 1, a nullable distance, a cascade key to
        // shots.uuid, and no indices.
        final HashMap<String, v3.g_2.a_2> _columnsShotDistance = new HashMap<String, v3.g_2.a_2>(2);
        _columnsShotDistance.put("shot_id", new v3.g_2.a_2("shot_id", "TEXT", true, 1, null, 1));
        _columnsShotDistance.put("distance", new v3.g_2.a_2("distance", "INTEGER", false, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysShotDistance = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysShotDistance.add(new v3.g_2.b_2("shots", "CASCADE", "NO ACTION", Arrays.asList("shot_id"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesShotDistance = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoShotDistance = new v3.g_2("shot_distance", _columnsShotDistance, _foreignKeysShotDistance, _indicesShotDistance);
        final v3.g_2 _existingShotDistance = v3.g_2.a(db, "shot_distance");
        if (!_infoShotDistance.equals(_existingShotDistance)) {
          return new v_2.b_2(false, "shot_distance(com.welratix.golf.data.round.local.ShotDistanceEntity).\n"
                  + " Expected:\n" + _infoShotDistance + "\n"
                  + " Found:\n" + _existingShotDistance);
        }
        final HashMap<String, v3.g_2.a_2> _columnsSelectedGreen = new HashMap<String, v3.g_2.a_2>(4);
        // Key positions follow PRIMARY KEY(`holeNumber`, `roundPlayerUUID`): roundPlayerUUID gets
        // 2 and holeNumber gets 1. Swapping the columns in the CREATE statement would swap these
        // numbers.
        _columnsSelectedGreen.put("roundPlayerUUID", new v3.g_2.a_2("roundPlayerUUID", "TEXT", true, 2, null, 1));
        _columnsSelectedGreen.put("greenId", new v3.g_2.a_2("greenId", "TEXT", true, 0, null, 1));
        _columnsSelectedGreen.put("holeNumber", new v3.g_2.a_2("holeNumber", "INTEGER", true, 1, null, 1));
        _columnsSelectedGreen.put("date", new v3.g_2.a_2("date", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysSelectedGreen = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysSelectedGreen.add(new v3.g_2.b_2("roundPlayers", "CASCADE", "CASCADE", Arrays.asList("roundPlayerUUID"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesSelectedGreen = new HashSet<v3.g_2.d_2>(1);
        _indicesSelectedGreen.add(new v3.g_2.d_2("index_selectedGreen_roundPlayerUUID", false, Arrays.asList("roundPlayerUUID"), Arrays.asList("ASC")));
        final v3.g_2 _infoSelectedGreen = new v3.g_2("selectedGreen", _columnsSelectedGreen, _foreignKeysSelectedGreen, _indicesSelectedGreen);
        final v3.g_2 _existingSelectedGreen = v3.g_2.a(db, "selectedGreen");
        if (!_infoSelectedGreen.equals(_existingSelectedGreen)) {
          return new v_2.b_2(false, "selectedGreen(com.obnonia.androidapp.model.IGSelectedGreen).\n"
                  + " Expected:\n" + _infoSelectedGreen + "\n"
                  + " Found:\n" + _existingSelectedGreen);
        }
        // players expects nine columns and a cascade key from uuid to playerSync.uuid, with no
        // indices.
        final HashMap<String, v3.g_2.a_2> _columnsPlayers = new HashMap<String, v3.g_2.a_2>(9);
        _columnsPlayers.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsPlayers.put("editionDate", new v3.g_2.a_2("editionDate", "INTEGER", true, 0, null, 1));
        _columnsPlayers.put("handicap_set", new v3.g_2.a_2("handicap_set", "INTEGER", true, 0, null, 1));
        _columnsPlayers.put("firstName", new v3.g_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsPlayers.put("lastName", new v3.g_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsPlayers.put("pictureUUID", new v3.g_2.a_2("pictureUUID", "TEXT", false, 0, null, 1));
        _columnsPlayers.put("email", new v3.g_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsPlayers.put("handicapIndex", new v3.g_2.a_2("handicapIndex", "REAL", true, 0, null, 1));
        _columnsPlayers.put("hasCustomHandicapIndex", new v3.g_2.a_2("hasCustomHandicapIndex", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysPlayers = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysPlayers.add(new v3.g_2.b_2("playerSync", "CASCADE", "NO ACTION", Arrays.asList("uuid"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesPlayers = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoPlayers = new v3.g_2("players", _columnsPlayers, _foreignKeysPlayers, _indicesPlayers);
        final v3.g_2 _existingPlayers = v3.g_2.a(db, "players");
        if (!_infoPlayers.equals(_existingPlayers)) {
          return new v_2.b_2(false, "players(com.obnonia.androidapp.model.IGPlayer).\n"
                  + " Expected:\n" + _infoPlayers + "\n"
                  + " Found:\n" + _existingPlayers);
        }
        // playerSync expects three required columns and the non-unique syncTimestamp index.
        final HashMap<String, v3.g_2.a_2> _columnsPlayerSync = new HashMap<String, v3.g_2.a_2>(3);
        _columnsPlayerSync.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsPlayerSync.put("syncTimestamp", new v3.g_2.a_2("syncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPlayerSync.put("pictureSyncTimestamp", new v3.g_2.a_2("pictureSyncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysPlayerSync = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesPlayerSync = new HashSet<v3.g_2.d_2>(1);
        _indicesPlayerSync.add(new v3.g_2.d_2("index_playerSync_syncTimestamp", false, Arrays.asList("syncTimestamp"), Arrays.asList("ASC")));
        final v3.g_2 _infoPlayerSync = new v3.g_2("playerSync", _columnsPlayerSync, _foreignKeysPlayerSync, _indicesPlayerSync);
        final v3.g_2 _existingPlayerSync = v3.g_2.a(db, "playerSync");
        if (!_infoPlayerSync.equals(_existingPlayerSync)) {
          return new v_2.b_2(false, "playerSync(com.obnonia.androidapp.model.IGPlayerSync).\n"
                  + " Expected:\n" + _infoPlayerSync + "\n"
                  + " Found:\n" + _existingPlayerSync);
        }
        // playerSyncState expects the same four columns as roundSyncState.
        final HashMap<String, v3.g_2.a_2> _columnsPlayerSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsPlayerSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPlayerSyncState.put("localSyncTimestamp", new v3.g_2.a_2("localSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPlayerSyncState.put("maxSyncTimestamp", new v3.g_2.a_2("maxSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPlayerSyncState.put("serverSyncTimestamp", new v3.g_2.a_2("serverSyncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysPlayerSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesPlayerSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoPlayerSyncState = new v3.g_2("playerSyncState", _columnsPlayerSyncState, _foreignKeysPlayerSyncState, _indicesPlayerSyncState);
        final v3.g_2 _existingPlayerSyncState = v3.g_2.a(db, "playerSyncState");
        if (!_infoPlayerSyncState.equals(_existingPlayerSyncState)) {
          return new v_2.b_2(false, "playerSyncState(com.obnonia.androidapp.model.IGPlayerSyncState).\n"
                  + " Expected:\n" + _infoPlayerSyncState + "\n"
                  + " Found:\n" + _existingPlayerSyncState);
        }
        // club expects clubKey at key position 1, a nullable REAL distance, and a cascade key to
        // clubSync.clubKey.
        final HashMap<String, v3.g_2.a_2> _columnsClub = new HashMap<String, v3.g_2.a_2>(3);
        _columnsClub.put("clubKey", new v3.g_2.a_2("clubKey", "TEXT", true, 1, null, 1));
        _columnsClub.put("distance", new v3.g_2.a_2("distance", "REAL", false, 0, null, 1));
        _columnsClub.put("inBag", new v3.g_2.a_2("inBag", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysClub = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysClub.add(new v3.g_2.b_2("clubSync", "CASCADE", "NO ACTION", Arrays.asList("clubKey"), Arrays.asList("clubKey")));
        final HashSet<v3.g_2.d_2> _indicesClub = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoClub = new v3.g_2("club", _columnsClub, _foreignKeysClub, _indicesClub);
        final v3.g_2 _existingClub = v3.g_2.a(db, "club");
        if (!_infoClub.equals(_existingClub)) {
          return new v_2.b_2(false, "club(com.obnonia.androidapp.model.IGClub).\n"
                  + " Expected:\n" + _infoClub + "\n"
                  + " Found:\n" + _existingClub);
        }
        // clubSync expects three required columns and no keys or indices.
        final HashMap<String, v3.g_2.a_2> _columnsClubSync = new HashMap<String, v3.g_2.a_2>(3);
        _columnsClubSync.put("clubKey", new v3.g_2.a_2("clubKey", "TEXT", true, 1, null, 1));
        _columnsClubSync.put("syncTimestamp", new v3.g_2.a_2("syncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsClubSync.put("editionDate", new v3.g_2.a_2("editionDate", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysClubSync = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesClubSync = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoClubSync = new v3.g_2("clubSync", _columnsClubSync, _foreignKeysClubSync, _indicesClubSync);
        final v3.g_2 _existingClubSync = v3.g_2.a(db, "clubSync");
        if (!_infoClubSync.equals(_existingClubSync)) {
          return new v_2.b_2(false, "clubSync(com.obnonia.androidapp.model.IGClubSync).\n"
                  + " Expected:\n" + _infoClubSync + "\n"
                  + " Found:\n" + _existingClubSync);
        }
        // clubSyncState repeats the four-column state layout.
        final HashMap<String, v3.g_2.a_2> _columnsClubSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsClubSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsClubSyncState.put("localSyncTimestamp", new v3.g_2.a_2("localSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsClubSyncState.put("maxSyncTimestamp", new v3.g_2.a_2("maxSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsClubSyncState.put("serverSyncTimestamp", new v3.g_2.a_2("serverSyncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysClubSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesClubSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoClubSyncState = new v3.g_2("clubSyncState", _columnsClubSyncState, _foreignKeysClubSyncState, _indicesClubSyncState);
        final v3.g_2 _existingClubSyncState = v3.g_2.a(db, "clubSyncState");
        if (!_infoClubSyncState.equals(_existingClubSyncState)) {
          return new v_2.b_2(false, "clubSyncState(com.obnonia.androidapp.model.IGClubSyncState).\n"
                  + " Expected:\n" + _infoClubSyncState + "\n"
                  + " Found:\n" + _existingClubSyncState);
        }
        // hole_note expects six required columns and no keys or indices.
        final HashMap<String, v3.g_2.a_2> _columnsHoleNote = new HashMap<String, v3.g_2.a_2>(6);
        _columnsHoleNote.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsHoleNote.put("courseUuid", new v3.g_2.a_2("courseUuid", "TEXT", true, 0, null, 1));
        _columnsHoleNote.put("notes", new v3.g_2.a_2("notes", "TEXT", true, 0, null, 1));
        _columnsHoleNote.put("greenLat", new v3.g_2.a_2("greenLat", "REAL", true, 0, null, 1));
        _columnsHoleNote.put("greenLng", new v3.g_2.a_2("greenLng", "REAL", true, 0, null, 1));
        _columnsHoleNote.put("editionDate", new v3.g_2.a_2("editionDate", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysHoleNote = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesHoleNote = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoHoleNote = new v3.g_2("hole_note", _columnsHoleNote, _foreignKeysHoleNote, _indicesHoleNote);
        final v3.g_2 _existingHoleNote = v3.g_2.a(db, "hole_note");
        if (!_infoHoleNote.equals(_existingHoleNote)) {
          return new v_2.b_2(false, "hole_note(com.obnonia.androidapp.model.IGHoleNote).\n"
                  + " Expected:\n" + _infoHoleNote + "\n"
                  + " Found:\n" + _existingHoleNote);
        }
        // holeNoteSync expects two columns and the syncTimestamp index.
        final HashMap<String, v3.g_2.a_2> _columnsHoleNoteSync = new HashMap<String, v3.g_2.a_2>(2);
        _columnsHoleNoteSync.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsHoleNoteSync.put("syncTimestamp", new v3.g_2.a_2("syncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysHoleNoteSync = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesHoleNoteSync = new HashSet<v3.g_2.d_2>(1);
        _indicesHoleNoteSync.add(new v3.g_2.d_2("index_holeNoteSync_syncTimestamp", false, Arrays.asList("syncTimestamp"), Arrays.asList("ASC")));
        final v3.g_2 _infoHoleNoteSync = new v3.g_2("holeNoteSync", _columnsHoleNoteSync, _foreignKeysHoleNoteSync, _indicesHoleNoteSync);
        final v3.g_2 _existingHoleNoteSync = v3.g_2.a(db, "holeNoteSync");
        if (!_infoHoleNoteSync.equals(_existingHoleNoteSync)) {
          return new v_2.b_2(false, "holeNoteSync(com.obnonia.androidapp.model.IGHoleNoteSync).\n"
                  + " Expected:\n" + _infoHoleNoteSync + "\n"
                  + " Found:\n" + _existingHoleNoteSync);
        }
        // holeNoteSyncState repeats the four-column state layout.
        final HashMap<String, v3.g_2.a_2> _columnsHoleNoteSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsHoleNoteSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHoleNoteSyncState.put("localSyncTimestamp", new v3.g_2.a_2("localSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsHoleNoteSyncState.put("maxSyncTimestamp", new v3.g_2.a_2("maxSyncTimestamp", "INTEGER", true, 0, null, 1));
        _columnsHoleNoteSyncState.put("serverSyncTimestamp", new v3.g_2.a_2("serverSyncTimestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysHoleNoteSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesHoleNoteSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoHoleNoteSyncState = new v3.g_2("holeNoteSyncState", _columnsHoleNoteSyncState, _foreignKeysHoleNoteSyncState, _indicesHoleNoteSyncState);
        final v3.g_2 _existingHoleNoteSyncState = v3.g_2.a(db, "holeNoteSyncState");
        if (!_infoHoleNoteSyncState.equals(_existingHoleNoteSyncState)) {
          return new v_2.b_2(false, "holeNoteSyncState(com.obnonia.androidapp.model.IGHoleNoteSyncState).\n"
                  + " Expected:\n" + _infoHoleNoteSyncState + "\n"
                  + " Found:\n" + _existingHoleNoteSyncState);
        }
        // golf_club expects 11 columns; etag, phone_number, email and web_url are the nullable
        // ones.
        final HashMap<String, v3.g_2.a_2> _columnsGolfClub = new HashMap<String, v3.g_2.a_2>(11);
        _columnsGolfClub.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsGolfClub.put("etag", new v3.g_2.a_2("etag", "TEXT", false, 0, null, 1));
        _columnsGolfClub.put("version", new v3.g_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsGolfClub.put("is_active", new v3.g_2.a_2("is_active", "INTEGER", true, 0, null, 1));
        _columnsGolfClub.put("name", new v3.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsGolfClub.put("latitude", new v3.g_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsGolfClub.put("longitude", new v3.g_2.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsGolfClub.put("address", new v3.g_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsGolfClub.put("phone_number", new v3.g_2.a_2("phone_number", "TEXT", false, 0, null, 1));
        _columnsGolfClub.put("email", new v3.g_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsGolfClub.put("web_url", new v3.g_2.a_2("web_url", "TEXT", false, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysGolfClub = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesGolfClub = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoGolfClub = new v3.g_2("golf_club", _columnsGolfClub, _foreignKeysGolfClub, _indicesGolfClub);
        final v3.g_2 _existingGolfClub = v3.g_2.a(db, "golf_club");
        if (!_infoGolfClub.equals(_existingGolfClub)) {
          return new v_2.b_2(false, "golf_club(com.welratix.golf.data.golfclub.database.GolfClubEntity).\n"
                  + " Expected:\n" + _infoGolfClub + "\n"
                  + " Found:\n" + _existingGolfClub);
        }
        // golf_course expects a cascade key from golf_club_uuid to golf_club.uuid and the matching
        // index.
        final HashMap<String, v3.g_2.a_2> _columnsGolfCourse = new HashMap<String, v3.g_2.a_2>(5);
        _columnsGolfCourse.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 1, null, 1));
        _columnsGolfCourse.put("golf_club_uuid", new v3.g_2.a_2("golf_club_uuid", "TEXT", true, 0, null, 1));
        _columnsGolfCourse.put("is_active", new v3.g_2.a_2("is_active", "INTEGER", true, 0, null, 1));
        _columnsGolfCourse.put("name", new v3.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsGolfCourse.put("is_mapped", new v3.g_2.a_2("is_mapped", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysGolfCourse = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysGolfCourse.add(new v3.g_2.b_2("golf_club", "CASCADE", "NO ACTION", Arrays.asList("golf_club_uuid"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesGolfCourse = new HashSet<v3.g_2.d_2>(1);
        _indicesGolfCourse.add(new v3.g_2.d_2("index_golf_course_golf_club_uuid", false, Arrays.asList("golf_club_uuid"), Arrays.asList("ASC")));
        final v3.g_2 _infoGolfCourse = new v3.g_2("golf_course", _columnsGolfCourse, _foreignKeysGolfCourse, _indicesGolfCourse);
        final v3.g_2 _existingGolfCourse = v3.g_2.a(db, "golf_course");
        if (!_infoGolfCourse.equals(_existingGolfCourse)) {
          return new v_2.b_2(false, "golf_course(com.welratix.golf.data.golfclub.database.GolfCourseEntity).\n"
                  + " Expected:\n" + _infoGolfCourse + "\n"
                  + " Found:\n" + _existingGolfCourse);
        }
        // tee expects seven required columns and a cascade key to golf_course.uuid, with its
        // index.
        final HashMap<String, v3.g_2.a_2> _columnsTee = new HashMap<String, v3.g_2.a_2>(7);
        _columnsTee.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTee.put("golf_course_uuid", new v3.g_2.a_2("golf_course_uuid", "TEXT", true, 0, null, 1));
        _columnsTee.put("name", new v3.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTee.put("color", new v3.g_2.a_2("color", "TEXT", true, 0, null, 1));
        _columnsTee.put("gender", new v3.g_2.a_2("gender", "TEXT", true, 0, null, 1));
        _columnsTee.put("slope_rating", new v3.g_2.a_2("slope_rating", "INTEGER", true, 0, null, 1));
        _columnsTee.put("deci_course_rating", new v3.g_2.a_2("deci_course_rating", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysTee = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysTee.add(new v3.g_2.b_2("golf_course", "CASCADE", "NO ACTION", Arrays.asList("golf_course_uuid"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesTee = new HashSet<v3.g_2.d_2>(1);
        _indicesTee.add(new v3.g_2.d_2("index_tee_golf_course_uuid", false, Arrays.asList("golf_course_uuid"), Arrays.asList("ASC")));
        final v3.g_2 _infoTee = new v3.g_2("tee", _columnsTee, _foreignKeysTee, _indicesTee);
        final v3.g_2 _existingTee = v3.g_2.a(db, "tee");
        if (!_infoTee.equals(_existingTee)) {
          return new v_2.b_2(false, "tee(com.welratix.golf.data.golfclub.database.TeeEntity).\n"
                  + " Expected:\n" + _infoTee + "\n"
                  + " Found:\n" + _existingTee);
        }
        // hole expects five required columns and a cascade key to golf_course.uuid, with its
        // index.
        final HashMap<String, v3.g_2.a_2> _columnsHole = new HashMap<String, v3.g_2.a_2>(5);
        _columnsHole.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHole.put("golf_course_uuid", new v3.g_2.a_2("golf_course_uuid", "TEXT", true, 0, null, 1));
        _columnsHole.put("hole_golf_club_id", new v3.g_2.a_2("hole_golf_club_id", "TEXT", true, 0, null, 1));
        _columnsHole.put("hole_number", new v3.g_2.a_2("hole_number", "INTEGER", true, 0, null, 1));
        _columnsHole.put("playable_hole_number", new v3.g_2.a_2("playable_hole_number", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysHole = new HashSet<v3.g_2.b_2>(1);
        _foreignKeysHole.add(new v3.g_2.b_2("golf_course", "CASCADE", "NO ACTION", Arrays.asList("golf_course_uuid"), Arrays.asList("uuid")));
        final HashSet<v3.g_2.d_2> _indicesHole = new HashSet<v3.g_2.d_2>(1);
        _indicesHole.add(new v3.g_2.d_2("index_hole_golf_course_uuid", false, Arrays.asList("golf_course_uuid"), Arrays.asList("ASC")));
        final v3.g_2 _infoHole = new v3.g_2("hole", _columnsHole, _foreignKeysHole, _indicesHole);
        final v3.g_2 _existingHole = v3.g_2.a(db, "hole");
        if (!_infoHole.equals(_existingHole)) {
          return new v_2.b_2(false, "hole(com.welratix.golf.data.golfclub.database.HoleEntity).\n"
                  + " Expected:\n" + _infoHole + "\n"
                  + " Found:\n" + _existingHole);
        }
        // hole_tee expects two foreign keys and two indices; each set is created with capacity 2.
        final HashMap<String, v3.g_2.a_2> _columnsHoleTee = new HashMap<String, v3.g_2.a_2>(5);
        _columnsHoleTee.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHoleTee.put("hole_id", new v3.g_2.a_2("hole_id", "INTEGER", true, 0, null, 1));
        _columnsHoleTee.put("tee_id", new v3.g_2.a_2("tee_id", "INTEGER", true, 0, null, 1));
        _columnsHoleTee.put("par", new v3.g_2.a_2("par", "INTEGER", true, 0, null, 1));
        _columnsHoleTee.put("handicap", new v3.g_2.a_2("handicap", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysHoleTee = new HashSet<v3.g_2.b_2>(2);
        _foreignKeysHoleTee.add(new v3.g_2.b_2("hole", "CASCADE", "NO ACTION", Arrays.asList("hole_id"), Arrays.asList("id")));
        _foreignKeysHoleTee.add(new v3.g_2.b_2("tee", "CASCADE", "NO ACTION", Arrays.asList("tee_id"), Arrays.asList("id")));
        final HashSet<v3.g_2.d_2> _indicesHoleTee = new HashSet<v3.g_2.d_2>(2);
        _indicesHoleTee.add(new v3.g_2.d_2("index_hole_tee_hole_id", false, Arrays.asList("hole_id"), Arrays.asList("ASC")));
        _indicesHoleTee.add(new v3.g_2.d_2("index_hole_tee_tee_id", false, Arrays.asList("tee_id"), Arrays.asList("ASC")));
        final v3.g_2 _infoHoleTee = new v3.g_2("hole_tee", _columnsHoleTee, _foreignKeysHoleTee, _indicesHoleTee);
        final v3.g_2 _existingHoleTee = v3.g_2.a(db, "hole_tee");
        if (!_infoHoleTee.equals(_existingHoleTee)) {
          return new v_2.b_2(false, "hole_tee(com.welratix.golf.data.golfclub.database.HoleTeeEntity).\n"
                  + " Expected:\n" + _infoHoleTee + "\n"
                  + " Found:\n" + _existingHoleTee);
        }
        // golf_club_dalvetec expects four required columns and empty key and index sets, matching
        // its CREATE statement.
        final HashMap<String, v3.g_2.a_2> _columnsGolfClubSync = new HashMap<String, v3.g_2.a_2>(4);
        _columnsGolfClubSync.put("golf_club_uuid", new v3.g_2.a_2("golf_club_uuid", "TEXT", true, 1, null, 1));
        _columnsGolfClubSync.put("local_counter", new v3.g_2.a_2("local_counter", "INTEGER", true, 0, null, 1));
        _columnsGolfClubSync.put("local_last_edition_timestamp", new v3.g_2.a_2("local_last_edition_timestamp", "INTEGER", true, 0, null, 1));
        _columnsGolfClubSync.put("is_deleted", new v3.g_2.a_2("is_deleted", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysGolfClubSync = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesGolfClubSync = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoGolfClubSync = new v3.g_2("golf_club_dalvetec", _columnsGolfClubSync, _foreignKeysGolfClubSync, _indicesGolfClubSync);
        final v3.g_2 _existingGolfClubSync = v3.g_2.a(db, "golf_club_dalvetec");
        if (!_infoGolfClubSync.equals(_existingGolfClubSync)) {
          return new v_2.b_2(false, "golf_club_sync(com.welratix.golf.data.golfclub.database.GolfClubSyncEntity).\n"
                  + " Expected:\n" + _infoGolfClubSync + "\n"
                  + " Found:\n" + _existingGolfClubSync);
        }
        // user expects ten columns, four of them required: id, uuid, email and
        // last_edition_timestamp.
        final HashMap<String, v3.g_2.a_2> _columnsUser = new HashMap<String, v3.g_2.a_2>(10);
        _columnsUser.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("uuid", new v3.g_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new v3.g_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("first_name", new v3.g_2.a_2("first_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("last_name", new v3.g_2.a_2("last_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("gender", new v3.g_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsUser.put("birth_date", new v3.g_2.a_2("birth_date", "TEXT", false, 0, null, 1));
        _columnsUser.put("country_code", new v3.g_2.a_2("country_code", "TEXT", false, 0, null, 1));
        _columnsUser.put("has_newsletter_subscription", new v3.g_2.a_2("has_newsletter_subscription", "INTEGER", false, 0, null, 1));
        _columnsUser.put("last_edition_timestamp", new v3.g_2.a_2("last_edition_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysUser = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesUser = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoUser = new v3.g_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final v3.g_2 _existingUser = v3.g_2.a(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new v_2.b_2(false, "user(com.welratix.golf.data.account.user.local.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // user_preferences expects 12 columns, three of which carry the defaults set in its CREATE
        // statement.
        final HashMap<String, v3.g_2.a_2> _columnsUserPreferences = new HashMap<String, v3.g_2.a_2>(12);
        _columnsUserPreferences.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserPreferences.put("measurement_system", new v3.g_2.a_2("measurement_system", "TEXT", false, 0, null, 1));
        _columnsUserPreferences.put("prefers_watch_gps", new v3.g_2.a_2("prefers_watch_gps", "INTEGER", true, 0, null, 1));
        _columnsUserPreferences.put("smart_target", new v3.g_2.a_2("smart_target", "TEXT", true, 0, null, 1));
        _columnsUserPreferences.put("hole_tracking", new v3.g_2.a_2("hole_tracking", "TEXT", true, 0, null, 1));
        _columnsUserPreferences.put("last_edition_timestamp", new v3.g_2.a_2("last_edition_timestamp", "INTEGER", true, 0, null, 1));
        // The defaults "0", "1" and "0" on this and the next three lines must match the DEFAULT
        // clauses in a() character for character.
        _columnsUserPreferences.put("auto_shot_tracking_mode", new v3.g_2.a_2("auto_shot_tracking_mode", "INTEGER", true, 0, "0", 1));
        _columnsUserPreferences.put("is_round_pausing_enabled", new v3.g_2.a_2("is_round_pausing_enabled", "INTEGER", true, 0, null, 1));
        _columnsUserPreferences.put("is_haptic_feedback_enabled", new v3.g_2.a_2("is_haptic_feedback_enabled", "INTEGER", true, 0, "1", 1));
        _columnsUserPreferences.put("is_clubs_recommendation_enabled", new v3.g_2.a_2("is_clubs_recommendation_enabled", "INTEGER", true, 0, "0", 1));
        _columnsUserPreferences.put("round_game", new v3.g_2.a_2("round_game", "TEXT", false, 0, null, 1));
        _columnsUserPreferences.put("round_scoring", new v3.g_2.a_2("round_scoring", "TEXT", false, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysUserPreferences = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesUserPreferences = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoUserPreferences = new v3.g_2("user_preferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences);
        final v3.g_2 _existingUserPreferences = v3.g_2.a(db, "user_preferences");
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return new v_2.b_2(false, "user_preferences(com.welratix.golf.data.account.user.preferences.local.UserPreferencesEntity).\n"
                  + " Expected:\n" + _infoUserPreferences + "\n"
                  + " Found:\n" + _existingUserPreferences);
        }
        // user_profile expects eight columns; handicap_index and picture_uuid are the nullable
        // ones.
        final HashMap<String, v3.g_2.a_2> _columnsUserProfile = new HashMap<String, v3.g_2.a_2>(8);
        _columnsUserProfile.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserProfile.put("last_edition_timestamp_in_millis", new v3.g_2.a_2("last_edition_timestamp_in_millis", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("handicap_index", new v3.g_2.a_2("handicap_index", "REAL", false, 0, null, 1));
        _columnsUserProfile.put("handicap_set", new v3.g_2.a_2("handicap_set", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("picture_uuid", new v3.g_2.a_2("picture_uuid", "TEXT", false, 0, null, 1));
        _columnsUserProfile.put("picture_last_edition_timestamp_in_millis", new v3.g_2.a_2("picture_last_edition_timestamp_in_millis", "INTEGER", true, 0, null, 1));
        _columnsUserProfile.put("amplitude_identifier", new v3.g_2.a_2("amplitude_identifier", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("crashlytics_identifier", new v3.g_2.a_2("crashlytics_identifier", "TEXT", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysUserProfile = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesUserProfile = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoUserProfile = new v3.g_2("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final v3.g_2 _existingUserProfile = v3.g_2.a(db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new v_2.b_2(false, "user_profile(com.welratix.golf.data.account.user.profile.local.UserProfileEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // tracker_consents expects seven required columns: id plus a value and a date for each of
        // three consent kinds.
        final HashMap<String, v3.g_2.a_2> _columnsTrackerConsents = new HashMap<String, v3.g_2.a_2>(7);
        _columnsTrackerConsents.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTrackerConsents.put("functional_value", new v3.g_2.a_2("functional_value", "INTEGER", true, 0, null, 1));
        _columnsTrackerConsents.put("functional_date", new v3.g_2.a_2("functional_date", "TEXT", true, 0, null, 1));
        _columnsTrackerConsents.put("statistical_value", new v3.g_2.a_2("statistical_value", "INTEGER", true, 0, null, 1));
        _columnsTrackerConsents.put("statistical_date", new v3.g_2.a_2("statistical_date", "TEXT", true, 0, null, 1));
        _columnsTrackerConsents.put("personalized_experience_value", new v3.g_2.a_2("personalized_experience_value", "INTEGER", true, 0, null, 1));
        _columnsTrackerConsents.put("personalized_experience_date", new v3.g_2.a_2("personalized_experience_date", "TEXT", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysTrackerConsents = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesTrackerConsents = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoTrackerConsents = new v3.g_2("tracker_consents", _columnsTrackerConsents, _foreignKeysTrackerConsents, _indicesTrackerConsents);
        final v3.g_2 _existingTrackerConsents = v3.g_2.a(db, "tracker_consents");
        if (!_infoTrackerConsents.equals(_existingTrackerConsents)) {
          return new v_2.b_2(false, "tracker_consents(com.welratix.golf.data.account.trackers.TrackerConsentsEntity).\n"
                  + " Expected:\n" + _infoTrackerConsents + "\n"
                  + " Found:\n" + _existingTrackerConsents);
        }
        // list_sync_state expects id and three required counters.
        final HashMap<String, v3.g_2.a_2> _columnsListSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsListSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsListSyncState.put("watchlink_sync_counter", new v3.g_2.a_2("watchlink_sync_counter", "INTEGER", true, 0, null, 1));
        _columnsListSyncState.put("local_counter", new v3.g_2.a_2("local_counter", "INTEGER", true, 0, null, 1));
        _columnsListSyncState.put("backend_sync_counter", new v3.g_2.a_2("backend_sync_counter", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysListSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesListSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoListSyncState = new v3.g_2("list_sync_state", _columnsListSyncState, _foreignKeysListSyncState, _indicesListSyncState);
        final v3.g_2 _existingListSyncState = v3.g_2.a(db, "list_sync_state");
        if (!_infoListSyncState.equals(_existingListSyncState)) {
          return new v_2.b_2(false, "list_sync_state(com.welratix.golf.data.sync.local.ListSyncStateEntity).\n"
                  + " Expected:\n" + _infoListSyncState + "\n"
                  + " Found:\n" + _existingListSyncState);
        }
        // item_sync_state expects id and three required timestamps.
        final HashMap<String, v3.g_2.a_2> _columnsItemSyncState = new HashMap<String, v3.g_2.a_2>(4);
        _columnsItemSyncState.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsItemSyncState.put("backend_last_edition_timestamp", new v3.g_2.a_2("backend_last_edition_timestamp", "INTEGER", true, 0, null, 1));
        _columnsItemSyncState.put("watchlink_last_edition_timestamp", new v3.g_2.a_2("watchlink_last_edition_timestamp", "INTEGER", true, 0, null, 1));
        _columnsItemSyncState.put("local_last_edition_timestamp", new v3.g_2.a_2("local_last_edition_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysItemSyncState = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesItemSyncState = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoItemSyncState = new v3.g_2("item_sync_state", _columnsItemSyncState, _foreignKeysItemSyncState, _indicesItemSyncState);
        final v3.g_2 _existingItemSyncState = v3.g_2.a(db, "item_sync_state");
        if (!_infoItemSyncState.equals(_existingItemSyncState)) {
          return new v_2.b_2(false, "item_sync_state(com.welratix.golf.data.sync.local.ItemSyncStateEntity).\n"
                  + " Expected:\n" + _infoItemSyncState + "\n"
                  + " Found:\n" + _existingItemSyncState);
        }
        // authentication expects six columns; refresh_token and refresh_token_expire_at are the
        // nullable ones.
        final HashMap<String, v3.g_2.a_2> _columnsAuthentication = new HashMap<String, v3.g_2.a_2>(6);
        _columnsAuthentication.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAuthentication.put("access_token", new v3.g_2.a_2("access_token", "TEXT", true, 0, null, 1));
        _columnsAuthentication.put("access_token_expire_at", new v3.g_2.a_2("access_token_expire_at", "INTEGER", true, 0, null, 1));
        _columnsAuthentication.put("refresh_token", new v3.g_2.a_2("refresh_token", "TEXT", false, 0, null, 1));
        _columnsAuthentication.put("refresh_token_expire_at", new v3.g_2.a_2("refresh_token_expire_at", "INTEGER", false, 0, null, 1));
        _columnsAuthentication.put("client_id", new v3.g_2.a_2("client_id", "TEXT", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysAuthentication = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesAuthentication = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoAuthentication = new v3.g_2("authentication", _columnsAuthentication, _foreignKeysAuthentication, _indicesAuthentication);
        final v3.g_2 _existingAuthentication = v3.g_2.a(db, "authentication");
        if (!_infoAuthentication.equals(_existingAuthentication)) {
          return new v_2.b_2(false, "authentication(com.welratix.golf.data.account.authentication.local.AuthenticationEntity).\n"
                  + " Expected:\n" + _infoAuthentication + "\n"
                  + " Found:\n" + _existingAuthentication);
        }
        // watch_info expects five required columns.
        final HashMap<String, v3.g_2.a_2> _columnsWatchInfo = new HashMap<String, v3.g_2.a_2>(5);
        _columnsWatchInfo.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsWatchInfo.put("serial_number", new v3.g_2.a_2("serial_number", "TEXT", true, 0, null, 1));
        _columnsWatchInfo.put("sku", new v3.g_2.a_2("sku", "TEXT", true, 0, null, 1));
        _columnsWatchInfo.put("app_version_name", new v3.g_2.a_2("app_version_name", "TEXT", true, 0, null, 1));
        _columnsWatchInfo.put("last_edition_timestamp", new v3.g_2.a_2("last_edition_timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysWatchInfo = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesWatchInfo = new HashSet<v3.g_2.d_2>(0);
        final v3.g_2 _infoWatchInfo = new v3.g_2("watch_info", _columnsWatchInfo, _foreignKeysWatchInfo, _indicesWatchInfo);
        final v3.g_2 _existingWatchInfo = v3.g_2.a(db, "watch_info");
        if (!_infoWatchInfo.equals(_existingWatchInfo)) {
          return new v_2.b_2(false, "watch_info(com.welratix.golf.data.watch.local.WatchInfoEntity).\n"
                  + " Expected:\n" + _infoWatchInfo + "\n"
                  + " Found:\n" + _existingWatchInfo);
        }
        // scoring_analytics expects four required columns, no foreign keys, and two non-unique
        // single-column indices.
        final HashMap<String, v3.g_2.a_2> _columnsScoringAnalytics = new HashMap<String, v3.g_2.a_2>(4);
        _columnsScoringAnalytics.put("id", new v3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsScoringAnalytics.put("round_uuid", new v3.g_2.a_2("round_uuid", "TEXT", true, 0, null, 1));
        _columnsScoringAnalytics.put("hole_number", new v3.g_2.a_2("hole_number", "INTEGER", true, 0, null, 1));
        _columnsScoringAnalytics.put("first_scoring_mode_on_score_card", new v3.g_2.a_2("first_scoring_mode_on_score_card", "INTEGER", true, 0, null, 1));
        final HashSet<v3.g_2.b_2> _foreignKeysScoringAnalytics = new HashSet<v3.g_2.b_2>(0);
        final HashSet<v3.g_2.d_2> _indicesScoringAnalytics = new HashSet<v3.g_2.d_2>(2);
        _indicesScoringAnalytics.add(new v3.g_2.d_2("index_scoring_analytics_round_uuid", false, Arrays.asList("round_uuid"), Arrays.asList("ASC")));
        _indicesScoringAnalytics.add(new v3.g_2.d_2("index_scoring_analytics_hole_number", false, Arrays.asList("hole_number"), Arrays.asList("ASC")));
        final v3.g_2 _infoScoringAnalytics = new v3.g_2("scoring_analytics", _columnsScoringAnalytics, _foreignKeysScoringAnalytics, _indicesScoringAnalytics);
        final v3.g_2 _existingScoringAnalytics = v3.g_2.a(db, "scoring_analytics");
        if (!_infoScoringAnalytics.equals(_existingScoringAnalytics)) {
          return new v_2.b_2(false, "scoring_analytics(com.welratix.golf.data.round.local.ScoringAnalyticsEntity).\n"
                  + " Expected:\n" + _infoScoringAnalytics + "\n"
                  + " Found:\n" + _existingScoringAnalytics);
        }
        // Reached only when all 33 comparisons matched.
        return new v_2.b_2(true, null);
      }
    }, "3f3d4055f07770b37d1294607905b235", "97878f95ca68aa582ea8532f7491888f");
    // Starts the builder from config.b, sets config.c through d, attaches the open callback
    // through c, and finishes with b().
    final x3.h_2.b_2 _sqliteConfig = x3.h_2.b_2.a(config.b).d(config.c).c(_openCallback).b();
    // config.a turns the finished configuration into the helper that this method returns to its
    // caller.
    final x3.h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  // Builds t0_2 for s0_2 once; r() pairs s0_2 with t0_2.k().
  @Override
  public s0_2 i0() {
    if (s0Dao != null) {
      return s0Dao;
    } else {
      synchronized(this) {
        if(s0Dao == null) {
          s0Dao = new t0_2(this);
        }
        return s0Dao;
      }
    }
  }

  // Lazily creates hg.c_2 and returns it as hg.b_2, following the same double-checked pattern as
  // the other accessors.
  @Override
  public hg.b_2 j0(
      ) {
    if (hgDao != null) {
      return hgDao;
    } else {
      synchronized(this) {
        if(hgDao == null) {
          hgDao = new hg.c_2(this);
        }
        return hgDao;
      }
    }
  }

  // Returns eight new objects of classes in this package, in order a_2 to h_2. A new list and new
  // objects are built on every call.
  @Override
  public List<u3.b_2> k(final Map<Class<? extends u3.a_2>, u3.a_2> autoMigrationSpecs) {
    return Arrays.asList(new com.welratix.golf.data.database.a_2(),
        new com.welratix.golf.data.database.b_2(), new com.welratix.golf.data.database.c_2(),
        new com.welratix.golf.data.database.d_2(), new com.welratix.golf.data.database.e_2(), new f_2(),
        new g_2(), new h_2());
  }

  // Caches a jg.d_2 typed as jg.c_2; r() lists jg.c_2 with jg.d_2.j().
  @Override
  public jg.c_2 k0(
      ) {
    if (jgDao != null) {
      return jgDao;
    } else {
      synchronized(this) {
        if(jgDao == null) {
          jgDao = new jg.d_2(this);
        }
        return jgDao;
      }
    }
  }

  // Caches an lg.d_2 typed as lg.c_2, created under the shared lock on the first call.
  @Override
  public lg.c_2 l0(
      ) {
    if (lgDao != null) {
      return lgDao;
    } else {
      synchronized(this) {
        if(lgDao == null) {
          lgDao = new lg.d_2(this);
        }
        return lgDao;
      }
    }
  }

  // Caches an og.d_2 typed as og.c_2. This is the last of the thirty accessors, and each one
  // matches one entry in r().
  @Override
  public og.c_2 m0(
      ) {
    if (ogDao != null) {
      return ogDao;
    } else {
      synchronized(this) {
        if(ogDao == null) {
          ogDao = new og.d_2(this);
        }
        return ogDao;
      }
    }
  }

  // Returns a new, empty HashSet on each call, so a caller that adds to it does not change what
  // the next caller receives.
  @Override
  public Set<Class<? extends u3.a_2>> q() {
    return new HashSet<Class<? extends u3.a_2>>();
  }

  // Builds a fresh map with one entry per accessor, 30 in all. Each key is the type an accessor
  // returns, and each value is the list returned by a static method on the class that accessor
  // constructs, for example i0_2 to j0_2.y(). Adding an accessor means adding its pair here as
  // well.
  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(i0_2.class, j0_2.y());
    _typeConvertersMap.put(c0_2.class, d0_2.p());
    _typeConvertersMap.put(e0_2.class, f0_2.e());
    _typeConvertersMap.put(k0_2.class, l0_2.p());
    _typeConvertersMap.put(m0_2.class, n0_2.d());
    _typeConvertersMap.put(s0_2.class, t0_2.k());
    _typeConvertersMap.put(q0_2.class, r0_2.u());
    _typeConvertersMap.put(yh.i_2.class, yh.j_2.d());
    _typeConvertersMap.put(k6.c_2.class, k6.e_2.z());
    _typeConvertersMap.put(g0_2.class, h0_2.j());
    _typeConvertersMap.put(y_2.class, z_2.h());
    _typeConvertersMap.put(a0_2.class, b0_2.e());
    _typeConvertersMap.put(k6.a_2.class, k6.b_2.j());
    _typeConvertersMap.put(k6.f_2.class, k6.g_2.g());
    _typeConvertersMap.put(i_2.class, j_2.j());
    _typeConvertersMap.put(r_2.class, s_2.f());
    _typeConvertersMap.put(t_2.class, u_2.j());
    _typeConvertersMap.put(w_2.class, x_2.i());
    _typeConvertersMap.put(jg.c_2.class, jg.d_2.j());
    _typeConvertersMap.put(lg.c_2.class, lg.d_2.j());
    _typeConvertersMap.put(og.c_2.class, og.d_2.e());
    _typeConvertersMap.put(hg.b_2.class, hg.c_2.i());
    _typeConvertersMap.put(yh.f_2.class, yh.g_2.e());
    _typeConvertersMap.put(hh.f_2.class, hh.g_2.K());
    _typeConvertersMap.put(hh.h_2.class, hh.i_2.k());
    _typeConvertersMap.put(di.f_2.class, di.h_2.h());
    _typeConvertersMap.put(di.a_2.class, di.c_2.l());
    _typeConvertersMap.put(cg.a_2.class, cg.b_2.c());
    _typeConvertersMap.put(fi.a_2.class, fi.b_2.e());
    _typeConvertersMap.put(o0_2.class, p0_2.d());
    return _typeConvertersMap;
  }
}
