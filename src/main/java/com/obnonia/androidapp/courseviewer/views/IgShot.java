/*
 * Models a shot for display on the hole: uuid, position index, start and optional end location,
 * the round it belongs to and its club key, with one main indicator and a lazily created stop
 * indicator. fromIgShots converts repository shots. isFinalShot and createStopIndicator look the
 * shot up again among all shots of its round, through the shared repository singleton, to see
 * whether any shot follows it. updateIndicator resets the main indicator's text and sets its kind.
 */
package com.obnonia.androidapp.courseviewer.views;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;
import com.welratix.shared.location.Location;

import app.round.ShotRepository;
import app.golf.shotview.ShotIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class IgShot {
    public static final Companion companion = new Companion();
    public final ShotIndicator indicator;
    /**
     * Built at most once, by createStopIndicator, and only while the shot is final.
     */
    private ShotIndicator stopIndicator;
    public final int index;
    public Location location;
    private final String label;
    public Location endLocation;
    /**
     * Round key used to refetch the sibling shots when looking for the next shot.
     */
    private final long shotTrailsId;
    private final ShotRepository state = ShotRepository.instance;
    public final String uuid;

    public static final class Companion {
        private Companion() {
        }

        public final List<IgShot> fromIgShots(List<Shot> igShots) {
            Collection<IgShot> arrayList = new ArrayList<>(igShots.size());
            for (Shot shot : igShots) {
                Location location;
                String uuid = shot.getUuid();
                int position = shot.getPosition();
                Location location2 = ShotKt.toSharedLocation(shot.getInitialLocation());
                Shot.LatLng finalLocation = shot.getFinalLocation();
                // A shot without a final location keeps a null endLocation, which makes hasNoEnd
                // true and isFinalShot false.
                if (finalLocation == null) {
                    location = null;
                } else {
                    location = ShotKt.toSharedLocation(finalLocation);
                }
                arrayList.add(new IgShot(uuid, position, location2, location, shot.getShotTrailsId(), shot.getClubKey()));
            }
            // Returns a fresh list copy of the converted shots.
            return new ArrayList<>(arrayList);
        }

        // Keeps only the first shot that is skipped or stopped.
        public final List<IgShot> filterShotsBy(List<IgShot> shots, ShotFilter<Integer> shotFilter) {
            List<IgShot> arrayList = new ArrayList<>();
            boolean seenSkippedOrStopped = false;
            // With getSkipped and isStopped both returning false as shown, every shot passes
            // through and the result is an order-preserving copy.
            for (IgShot igShot : shots) {
                if (igShot.getSkipped() || igShot.isStopped()) {
                    if (shotFilter != null && igShot.getSkipped()) {
                        throw null;
                    }
                    if (seenSkippedOrStopped) {
                        continue;
                    }
                    seenSkippedOrStopped = true;
                }
                arrayList.add(igShot);
            }
            return arrayList;
        }

        public static final class ShotFilter<T> {
        }
    }

    public IgShot(String uuid, int index, Location initialLoc, Location endLocation, long shotTrailsId, String label) {
        this.uuid = uuid;
        this.index = index;
        this.location = initialLoc;
        this.endLocation = endLocation;
        this.shotTrailsId = shotTrailsId;
        this.label = label;
        ShotIndicator shotIndicator = new ShotIndicator();
        shotIndicator.detail = uuid;
        shotIndicator.label = "IGShot:" + uuid;
        shotIndicator.priority = 1000;
        this.indicator = shotIndicator;
        // Sets the main indicator's initial kind and clears its text fields.
        updateIndicator();
    }

    public static final List<IgShot> filterShotsBy(List<IgShot> shots, Companion.ShotFilter<Integer> shotFilter) {
        return companion.filterShotsBy(shots, shotFilter);
    }

    public static final List<IgShot> fromIgShots(List<Shot> igShots) {
        return companion.fromIgShots(igShots);
    }

    private final boolean isStopped() {
        return false;
    }

    private final boolean getSkipped() {
        return false;
    }

    private final IgShot nextShot() {
        // Every call rebuilds IgShot models for the whole round from the repository, so
        // isFinalShot and createStopIndicator each cost a round lookup.
        return nextIn(companion.fromIgShots(this.state.getShotsForRound(this.shotTrailsId)));
    }

    private final IgShot nextIn(List<IgShot> shotList) {
        IgShot igShot = null;
        if (shotList == null) {
            return null;
        }
        Iterator<IgShot> it = shotList.iterator();
        // Becomes the index of the first shot with the same uuid, or -1 when none matches.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Objects.equals(it.next().uuid, this.uuid)) {
                break;
            } else {
                i++;
            }
        }
        // Returns the following element only if this shot is found and is not last. In a list of
        // three, index 0 yields the shot at 1, while index 2 yields null.
        if (i != -1 && i < shotList.size() - 1) {
            igShot = shotList.get(i + 1);
        }
        return igShot;
    }

    public final boolean isFinalShot() {
        // True only for a shot that has an end location and is not followed by any other shot of
        // its round.
        return !hasNoEnd() && !getSkipped() && !isStopped() && nextShot() == null;
    }

    public final boolean hasNoEnd() {
        return this.endLocation == null && !isStopped();
    }

    public final ShotIndicator createStopIndicator() {
        if (!isFinalShot()) {
            return null;
        }
        // Cached after first creation, but isFinalShot is still checked on each call, so null
        // comes back whenever the shot is no longer final.
        if (this.stopIndicator == null) {
            ShotIndicator shotIndicator = new ShotIndicator();
            shotIndicator.detail = this.uuid;
            // The label is the main label with a stop suffix. Kind 100 separates it from the main
            // indicator while both share priority 1000.
            shotIndicator.label = "IGShot:" + shotIndicator.detail + "(stop)";
            shotIndicator.priority = 1000;
            shotIndicator.kind = 100;
            shotIndicator.distance = 0.0f;
            this.stopIndicator = shotIndicator;
            updateIndicator();
        }
        return this.stopIndicator;
    }

    public final void updateIndicator() {
        ShotIndicator shotIndicator = this.indicator;
        // Clears title, subtitle and distance, then sets kind 2 for a stopped shot or 1 otherwise;
        // since isStopped returns false here, kind ends as 1.
        shotIndicator.title = "";
        shotIndicator.subtitle = "";
        shotIndicator.distance = 0.0f;
        if (isStopped()) {
            this.indicator.kind = 2;
        } else {
            this.indicator.kind = 1;
        }
    }
}
