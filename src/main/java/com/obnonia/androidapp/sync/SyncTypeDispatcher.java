/*
 * Turns an integer sync code into a SyncType and starts the matching synchronizer. Negative codes,
 * and codes that fromCode maps to null, do nothing.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.data.CourseRepository;

import app.sync.round.SyncType;

public final class SyncTypeDispatcher {
    public static final SyncTypeDispatcher INSTANCE = new SyncTypeDispatcher();

    private SyncTypeDispatcher() {}

    public final void dispatch(int syncType) {
        // Negative codes stop here, before fromCode is consulted.
        if (syncType < 0) {
            return;
        }

        SyncType realSyncType = SyncType.Companion.fromCode(syncType);
        if (realSyncType == null) {
            return;
        }

        switch (realSyncType) {
            case CourseUpdate:
                CourseRepository.INSTANCE.updateCourses();
                break;
            case RoundSync:
                IGRoundSynchronizer.INSTANCE.triggerHttpSync();
                break;
            case PlayerSync:
                IGPlayerSynchronizer.syncPlayersDefault(null, null, 3, null);
                break;
            case ClubSync:
                IGClubSynchronizer.INSTANCE.triggerSync();
                break;
            // A user sync starts three synchronizers in order: user, user profile and then user
            // preferences.
            case UserSync:
                IGUserSynchronizer.INSTANCE.startUserSync();
                IGUserProfileSynchronizer.INSTANCE.startUserProfileSync();
                IGUserPreferencesSynchronizer.syncWithBackendDefault(IGUserPreferencesSynchronizer.INSTANCE, null, null, 3, null);
                break;
            case HoleNoteSync:
                IGHoleNoteSynchronizer.INSTANCE.startHoleNoteSync();
                break;
            // Any SyncType not listed above is ignored.
            default:
                break;
        }
    }
}
