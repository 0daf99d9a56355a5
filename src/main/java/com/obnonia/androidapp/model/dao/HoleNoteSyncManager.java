/*
 * Moves hole notes between the local database and a server. Outgoing, collectChangedNotes reads
 * the saved sync state and turns each sync row newer than the local sync timestamp into a
 * ServerHoleNote. Incoming, applyServerNotes skips a reply with a stale counter, otherwise writes
 * each note, then records the server timestamp through a lazily built SyncStateStore. Subclasses
 * store the state record via readState, saveState and observeState, which the store reaches
 * through CurrentStateGetter, StateChangeHandler and a cast Flowable. runInTransaction hands a
 * callback the next max timestamp inside a database transaction.
 */
package com.obnonia.androidapp.model.dao;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.HoleNote;
import com.obnonia.androidapp.model.HoleNoteSync;
import com.obnonia.androidapp.model.HoleNoteSyncState;
import com.obnonia.synckotlin.ServerHoleNote;
import com.obnonia.synckotlin.sync.SyncStateStore;

import app.sync.data.HoleNoteSyncData;
import app.mapping.server.HoleNoteMappersKt;

import java.util.ArrayList;
import java.util.List;

public abstract class HoleNoteSyncManager {
    public static final Companion Companion = new Companion(null);

    /**
     * Created on the first getSyncState call rather than in this constructor, because observeState
     * is a subclass method whose fields aren't set yet while this constructor runs.
     */
    private final kotlin.Lazy syncStateLazy;

    public HoleNoteSyncManager() {
        // Lazily builds the sync state store on top of this manager's state accessors
        final class SyncStateInitializer extends kotlin.jvm.internal.Lambda<SyncStateStore>
                implements kotlin.jvm.functions.Function0<SyncStateStore> {
            SyncStateInitializer() {
                super(0);
            }

            @Override
            public final SyncStateStore invoke() {
                CurrentStateGetter currentStateGetter = new CurrentStateGetter(HoleNoteSyncManager.this);
                StateChangeHandler stateChangeHandler = new StateChangeHandler(HoleNoteSyncManager.this);
                // CastMapper passes each state through unchanged; the map only retypes the stream
                // for SyncStateStore.
                io.reactivex.Flowable stateFlowable = HoleNoteSyncManager.this.observeState().map(new CastMapper<>());
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stateFlowable, "this.map { it as T }");
                return new SyncStateStore(currentStateGetter, stateChangeHandler, stateFlowable);
            }
        }
        this.syncStateLazy = kotlin.LazyKt.lazy(new SyncStateInitializer());
    }

    // Runs func with the next max sync timestamp and bumps the sync counter if rows exist from that timestamp on
    private static final Object runWithNextTimestamp(kotlin.jvm.functions.Function1 func, HoleNoteSyncManager this$0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(func, "$func");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        DatabaseHolder.Companion companion = DatabaseHolder.Companion;
        HoleNoteSyncState currentState = companion.getInstance().getHoleNoteSyncStateDao().getCurrentState();
        // Example: with a stored max of 41, func receives 42, and the counter is bumped only if a
        // sync row with syncTimestamp of at least 42 exists after func returns.
        HoleNoteSyncState nextState = HoleNoteSyncState.copy$default(currentState, 0L, 0L, currentState.getMaxTimestamp() + 1L, 0L, 11, null);
        // The long timestamp is narrowed to int before func sees it.
        Object result = func.invoke((int) nextState.getMaxTimestamp());
        if (companion.getInstance().holeNoteSyncDao().countSince((int) nextState.getMaxTimestamp()) > 0) {
            this$0.getSyncState().incrementCounter();
        }

        return result;
    }

    protected abstract HoleNoteSyncState readState();

    protected abstract void saveState(HoleNoteSyncState state);

    public abstract io.reactivex.Flowable<HoleNoteSyncState> observeState();

    private final SyncStateStore getSyncState() {
        return (SyncStateStore)this.syncStateLazy.getValue();
    }

    /**
     * With no stored row this yields id 0, local timestamp -1, max 0 and server timestamp -1, in
     * the constructor order readState uses.
     */
    public final HoleNoteSyncState getCurrentState() {
        HoleNoteSyncState it = this.readState();
        return it == null ? new HoleNoteSyncState(0L, -1L, 0L, -1L) : it;
    }

    /**
     * func, the row count and the counter bump all run in one DatabaseHolder transaction, and
     * func's return value is passed back to the caller.
     */
    public final <T> T runInTransaction(kotlin.jvm.functions.Function1<? super Integer, ? extends T> func) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(func, "func");
        HoleNoteSyncManager manager = this;
        return (T) DatabaseHolder.Companion.getInstance().runInTransaction(() -> runWithNextTimestamp(func, manager));
    }

    public HoleNoteSyncData collectChangedNotes() {
        DatabaseHolder.Companion companion = DatabaseHolder.Companion;
        HoleNoteSyncState state = companion.getInstance().getHoleNoteSyncStateDao().getCurrentState();
        // Only sync rows strictly newer than the local timestamp are sent; the max timestamp is
        // passed along unchanged.
        long lastSyncTimestamp = state.getLocalSyncTimestamp();
        long maxSyncTimestamp = state.getMaxSyncTimestamp();
        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("getHoleNotes with lastSyncTimestamp > ", lastSyncTimestamp));
        // Both timestamps are narrowed to int, so values beyond the int range wrap.
        int lastTimestamp = (int) lastSyncTimestamp;
        int maxTimestamp = (int) maxSyncTimestamp;
        // blockingGet runs the query on the calling thread and waits for the full list.
        Object holeNoteSyncs = companion.getInstance().holeNoteSyncDao().observeByRound(lastTimestamp).blockingGet();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(holeNoteSyncs, "FunGolfDB.instance\n                .holeNoteSyncDao()\n                .getHoleNoteSync(lastSyncTimestamp.toInt())\n                .blockingGet()");
        Iterable iterable = (Iterable) holeNoteSyncs;
        ArrayList<ServerHoleNote> serverHoleNotes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CompleteHoleNoteSync completeHoleNoteSync : (Iterable<CompleteHoleNoteSync>) iterable) {
            serverHoleNotes.add(HoleNoteMappersKt.toServerHoleNote(completeHoleNoteSync));
        }
        return new HoleNoteSyncData(lastTimestamp, maxTimestamp, serverHoleNotes);
    }

    public void applyServerNotes(int counter, int serverSyncTimestamp, List<ServerHoleNote> holeNotes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holeNotes, "holeNotes");
        // A reply whose counter is below the store's counter is dropped whole, without touching
        // any note or the timestamp.
        if (counter < this.getSyncState().getState().getCounter()) {
            return;
        }
        for (ServerHoleNote note : holeNotes) {
            // A note without info marks a deletion, and only its holeNoteSync row is removed.
            if (note.getInfo() == null) {
                DatabaseHolder.Companion.getInstance().holeNoteSyncDao().deleteByUuid(note.getUuid());
                continue;
            }
            HoleNote holeNote = HoleNoteMappersKt.toHoleNote(note);
            HoleNoteSync holeNoteSync = new HoleNoteSync(holeNote.getUuid(), note.getSyncTimestamp());
            DatabaseHolder.Companion companion = DatabaseHolder.Companion;
            // An update count of 0 means no local note has this uuid, so the sync row and then the
            // note are inserted; otherwise the existing sync row gets the server's timestamp.
            if (companion.getInstance().holeNoteDao().update(holeNote) == 0) {
                companion.getInstance().holeNoteSyncDao().insert(holeNoteSync);
                companion.getInstance().holeNoteDao().insert(holeNote);
                timber.log.Timber.d("holeNote.holeNote: inserted: %s", holeNote.getUuid());
                continue;
            }
            companion.getInstance().holeNoteSyncDao().update(holeNoteSync);
            timber.log.Timber.d("holeNote.holeNote: updated: %s", holeNote.getUuid());
        }
        // Runs after every note in the reply has been written, recording the server's sync
        // timestamp.
        SyncStateStore.updateTimestampWithDefaults(this.getSyncState(), serverSyncTimestamp, false, 2, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
