/*
 * Keeps a golf hole's aim point, player point and selected club in step, and turns them into one
 * on-screen distance marker. Setters such as setHole, setPlayerPosition, setAimPosition,
 * setUserLocation, setShotDistance and setTarget change state and then call refresh. refresh uses
 * a lazily built TargetLocator to move the aim point along the hole path and pick a club, then
 * updateIndicator rebuilds the ShotIndicator. Club picks go to a BehaviorRelay, and other changes
 * reach a ChangeListener through notifyListener, which holds calls back while runDepth is above
 * zero. setHole must run first, because most methods read hole.
 */
package app.course;

import app.golf.shotview.IGClubCollection;
import app.golf.shotview.ShapePath;
import app.golf.shotview.ShotIndicator;
import com.obnonia.androidapp.courseviewer.courseviewer.HoleView;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import com.welratix.shared.location.Location;

import date.format.geometry.Vector2;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.SingleObserver;

/**
 * Class manages all data relating to creation, modification and display of target indicator. It is brain of
 * functionality.
 */

public class TargetIndicatorController {
    private TargetLocator targetFinder;
    public HolePlanner hole;
    public boolean enabled;
    public boolean pending;
    /**
     * When true, refresh and updateCandidate replace currentTarget with the club they compute;
     * setTarget with a club clears it, which locks that club.
     */
    public boolean autoTarget;
    public Vector2 aimPosition = new Vector2();
    public Vector2 playerPosition = new Vector2();
    /**
     * When true, refresh moves aimPosition to a computed point; setAimPosition clears it so that a
     * point the user placed is kept.
     */
    public boolean dirty;
    public IgClub currentTarget;
    /**
     * Club from the latest updateCandidate pass; getCurrentTarget returns this value, even when
     * autoTarget is off.
     */
    private IgClub lastCandidate;
    private double shotDistance;
    /**
     * runDepth above zero makes notifyListener defer its call; batchDepth is only read by
     * isBatching.
     */
    private int runDepth;
    private int batchDepth;
    private boolean suspended;
    /**
     * User location at the moment a club was locked; setUserLocation unlocks the club once the
     * user is more than 20 away from it.
     */
    private Location anchorLocation;

    public ShotIndicator indicator;

    private ChangeListener listener;

    private HoleView.TrackingChangedListener viewListener;

    private Location userLocation;

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Replays the latest club pick to each new subscriber; only non-null clubs are pushed.
     */
    private BehaviorRelay<SelectedClub> targetUpdates = BehaviorRelay.create();

    private boolean displayed;


    /**
     * Derives the club for the surface under the aim point, using the player-to-aim distance, and
     * adopts it in auto mode; refresh ends with this call.
     */
    private void updateCandidate() {
        IgClub candidate = this.getTargetFinder().findShape(this.playerPosition.toVec2(), this.aimPosition.toVec2());
        this.lastCandidate = candidate;

        if (this.autoTarget) {
            if (this.currentTarget != candidate) {
                setCurrentTarget(candidate);
            }
        }
    }

    /**
     * Null clears the target without a relay event, so subscribers keep seeing the previous club.
     */
    private void setCurrentTarget(IgClub candidate) {
        this.currentTarget = candidate;
        if (this.currentTarget != null) {

            this.targetUpdates.accept(new SelectedClub(this.currentTarget, true));
        }
    }

    /**
     * Builds the indicator once, then on each call moves it to the aim point and sets its
     * distance. The distance is the 3D gap between the aim and player heights, in pixels, divided
     * by pixels per meter. For example, 300 px at 2 px/m gives 150, which also becomes the sort
     * key.
     */
    private void updateIndicator() {
        if (this.indicator == null) {
            ShotIndicator indicator = new ShotIndicator().reset();
            indicator.kind = 0;
            indicator.priority = 10000;
            indicator.label = String.format("IGIndicator:%s Target", indicator);
            indicator.weight = 1f;

            this.indicator = indicator;
        }

        this.indicator.point = getTargetFinder().getHeightPoint(this.aimPosition);

        float distance = Vec3.length(Vec3.sub(indicator.point, getTargetFinder().getHeightPoint(this.playerPosition)));
        this.indicator.distance = distance / this.hole.course.getPixelsPerMeter();
        this.indicator.sortKey = this.indicator.distance;
    }

    /**
     * Runs r with notifications held back, then sends one onChanged if any were requested inside
     * it.
     */
    public void runBatched(Runnable r) {
        this.batchDepth++;
        runWithDepth(r);
        if (this.updatePending) {
            notifyListener();
        }

        this.batchDepth--;
    }

    public void reset() {
        setDisplayed(false);
        this.pending = false;
        notifyListener();
    }

    /**
     * While r runs, notifyListener only marks updatePending, and the caller decides when to flush.
     */
    private void runWithDepth(Runnable r) {
        this.runDepth++;
        r.run();
        this.runDepth--;
    }

    public boolean isBatching() {
        return this.batchDepth > 0;
    }

    /**
     * Built on first use from hole and playerPosition, so hole must be set first; later hole
     * changes do not rebuild it.
     */
    public TargetLocator getTargetFinder() {
        if (this.targetFinder == null) {
            this.targetFinder = new TargetLocator().withHole(this.hole);
            this.targetFinder.setPosition(this.playerPosition);
        }
        return this.targetFinder;
    }

    /**
     * On a hole with bounds, starts at the tee in auto mode with a dirty aim, so refresh places
     * the aim point and picks a club. Without bounds, only the field changes.
     */
    public TargetIndicatorController setHole(HolePlanner value) {
        this.hole = value;

        if (this.hole.hasBounds()) {
            setPlayerPosition(this.hole.findTee());
            this.autoTarget = true;
            this.dirty = true;
            refresh();
            updateIndicator();
        }

        return this;

    }

    /**
     * False for a hole without bounds; otherwise tests the player point against the bounds shape.
     */
    public boolean isInBounds() {
        if (!this.hole.hasBounds()) {
            return false;
        }
        return this.hole.getBoundsShape().contains2(this.playerPosition);
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public IgClub getCurrentTarget() {
        return this.lastCandidate;
    }

    private boolean updatePending;

    /**
     * Marks a change as pending. Outside runWithDepth it clears the mark and calls the listener at
     * once; inside, it leaves the mark for runBatched to flush.
     */
    void notifyListener() {
        this.updatePending = true;
        if (this.runDepth == 0) {
            this.updatePending = false;

            ChangeListener listener = this.listener;
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public io.reactivex.Observable<SelectedClub> getTargetUpdates() {
        return this.targetUpdates;
    }

    /**
     * Player point clamped to the hole: unchanged inside the bounds or when there are no bounds,
     * otherwise the nearest point on the bounds shape.
     */
    public Vector2 getTargetPosition() {
        if (isInBounds() || !this.hole.hasBounds()) {

            return this.playerPosition;
        }
        return this.hole.getBoundsShape().closestPoint(this.playerPosition);
    }

    /**
     * Compares against displayed, not enabled, so repeating the same value does nothing. Turning
     * on syncs the player point from the user location, marks the aim dirty and refreshes; turning
     * off only hides and notifies.
     */
    public void setEnabled(boolean value) {
        if (isDisplayed() == value) return;

        setDisplayed(value);
        this.enabled = isDisplayed();

        this.pending = isDisplayed();
        if (isDisplayed()) {

            this.dirty = true;
            updateUserTarget();
            refresh();
        }

        notifyListener();
    }

    /**
     * Picking the club already selected while in auto mode locks it: auto mode turns off and the
     * anchor is set to the current user location. A different club replaces the target, and null
     * returns to auto mode with no anchor. Each path marks the aim dirty and refreshes.
     */
    public void setTarget(IgClub club) {
        if (this.currentTarget == club) {
            if (club != null && this.autoTarget) {
                this.dirty = true;
                this.autoTarget = false;
                this.anchorLocation = this.userLocation;
                refresh();
                notifyListener();
            }
            return;
        }

        setCurrentTarget(club);
        this.dirty = true;
        this.autoTarget = club == null;
        this.anchorLocation = (club != null) ? this.userLocation : null;
        refresh();

        notifyListener();
    }

    /**
     * A null or empty name clears the target at once; otherwise the club is looked up in the
     * database and applied only if the lookup succeeds, and errors are dropped.
     */
    public void setTargetByName(String target) {
        if (target != null && !target.isEmpty()) {


            DatabaseHolder.requireDatabase().getClubDao().observeClub(target).subscribe(new SingleObserver<IgClub>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onSuccess(IgClub club) {
                    setTarget(club);
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                }
            });

        } else {
            setTarget(null);
        }
    }


    /**
     * Returns early for the same reference. A locked club on an enabled controller is released
     * once the user is more than 20 from the anchor; for example, 25 away resets currentTarget and
     * turns auto mode back on. The player point is then resynced and refreshed.
     */
    public void setUserLocation(Location userLocation) {
        if (this.userLocation == userLocation) {
            return;
        }

        this.userLocation = userLocation;

        if (this.userLocation != null && this.anchorLocation != null && !this.autoTarget && this.enabled) {
            if (this.userLocation.distanceTo(this.anchorLocation) > 20) {
                this.anchorLocation = null;
                this.currentTarget = null;
                this.dirty = true;
                this.autoTarget = true;
            }
        }

        updateUserTarget();
        refresh();
        notifyListener();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Changes smaller than 0.01 are ignored, so near-equal repeats do not cause a refresh.
     */
    public void setShotDistance(double shotDistance) {
        if (Math.abs(this.shotDistance - shotDistance) < 0.01) {
            return;
        }

        this.shotDistance = shotDistance;
        refresh();

    }

    public void setViewListener(HoleView.TrackingChangedListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Moving the player hides the indicator, turns enabled and pending off, and passes the new
     * point to the locator before refreshing.
     */
    public void setPlayerPosition(Vector2 position) {
        if (this.playerPosition.equals(position)) return;

        this.playerPosition.set(position);
        getTargetFinder().setPosition(this.playerPosition);
        setDisplayed(false);
        this.enabled = false;
        this.pending = false;

        refresh();
        notifyListener();
    }

    /**
     * Clearing dirty stops refresh from overwriting the point just set, so only the indicator and
     * candidate club follow it.
     */
    public void setAimPosition(Vector2 position) {
        if (this.aimPosition.equals(position)) return;

        this.aimPosition.set(position);

        this.dirty = false;
        refresh();

        setDisplayed(false);
        notifyListener();
    }

    /**
     * Also reports the state to the view listener, even when it has not changed.
     */
    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;

        HoleView.TrackingChangedListener listener = this.viewListener;
        if (listener != null) {
            listener.onTrackingChanged(displayed);
        }
    }

    /**
     * On a change, resets to the tee inside runWithDepth, so the nested setters' notifications are
     * held and one onChanged follows. The inner refresh runs with auto and dirty on so it places
     * the aim from the tee; both flags end off, which leaves that aim and club fixed.
     */
    public void setSuspended(final boolean value) {
        if (this.suspended == value) return;
        this.suspended = value;
        runWithDepth(new Runnable() {
            @Override
            public void run() {
                setEnabled(false);

                Vector2 tee = TargetIndicatorController.this.hole.findTee();

                setUserLocation(TargetIndicatorController.this.hole.course.toLocation(tee));
                setPlayerPosition(tee);

                TargetIndicatorController.this.autoTarget = true;
                TargetIndicatorController.this.dirty = true;
                refresh();

                TargetIndicatorController.this.autoTarget = false;
                TargetIndicatorController.this.dirty = false;
            }
        });

        notifyListener();
    }

    public Location getAimLocation() {
        return this.hole.course.toLocation(this.aimPosition);
    }

    /**
     * Does nothing without bounds. With dirty or auto set, a dirty aim and a positive shot
     * distance first place the aim on the path at that range from the player. For example, 150 m
     * at 2 px/m searches for 300 px, with a 40 px stop radius around the locator position. Unless
     * the aim is clean in auto mode with a distance set, a club is then picked from the path and
     * the method returns early. Every other case ends by updating the indicator and the candidate
     * from the current aim.
     */
    void refresh() {

        if (!this.hole.hasBounds()) {
            return;
        }

        if (this.dirty || this.autoTarget) {
            if (this.dirty && this.shotDistance > 0) {
                float pixelDistance = (float) this.shotDistance * this.hole.course.getPixelsPerMeter();

                vec2 center = getTargetFinder().findClosestPoint(this.playerPosition.toVec2(), pixelDistance, getFinderPosition().toVec2(), this.hole.course.getPixelsPerMeter() * 20);

                this.aimPosition = new Vector2(center);
                updateIndicator();
            }

            // A clean aim in auto mode with a distance set skips the path pick and falls through
            // to the shared tail.
            if (!this.dirty && this.autoTarget && this.shotDistance > 0) {

            } else {
                // A locked club is kept; in auto mode the pick starts empty so the locator can
                // choose.
                IgClub midSegment = (!this.autoTarget) ? this.currentTarget : null;

                // far from the green with no target: pick a club from the tee distance
                if (midSegment == null && this.enabled) {
                    // Distance from the player to the locator position, converted from pixels to
                    // meters. Beyond 50 m, the club comes from the tee shape found within 8 m of
                    // the player and that tee's distance to the locator position.
                    float maxD = vec2.vec2distance(this.playerPosition.toVec2(), getTargetFinder().getPosition().toVec2());
                    float maxPx = maxD / this.hole.course.getPixelsPerMeter();
                    if (maxPx > 50) {
                        float teeWidth = this.hole.course.getPixelsPerMeter() * 8;
                        ShapePath tee = this.hole.course.findShapeNear(this.playerPosition, teeWidth);
                        if (tee != null) {
                            float distance = vec2.vec2distance(tee.getCentroid().toVec2(), getTargetFinder().getPosition().toVec2());
                            midSegment = IGClubCollection.INSTANCE.clubFor(
                                    IGShapeType.kIGShapeTypeTee, distance / this.hole.course.getPixelsPerMeter());
                        }
                    }
                }

                // The one-slot array lets getTarget fill in the club it picks when none was given.
                final IgClub cached[] = {midSegment};

                Vector2 pathTarget = this.targetFinder.getTarget(cached);
                midSegment = cached[0];

                // Only auto mode adopts the picked club; a null pick is stored but not relayed.
                if (this.autoTarget && this.currentTarget != midSegment) {
                    this.currentTarget = midSegment;
                    if (this.currentTarget != null) {
                        this.targetUpdates.accept(new SelectedClub(this.currentTarget, true));
                    }
                }


                // A clean aim is kept even when the path gives a point.
                if (this.dirty && pathTarget != null) {
                    this.aimPosition = pathTarget;
                }


                updateIndicator();
                return;
            }
        }

        updateIndicator();
        updateCandidate();
    }

    private Vector2 getFinderPosition() {

        return getTargetFinder().getPosition();
    }

    /**
     * Acts only when enabled. Takes the player point from the user location, and falls back to the
     * tee when the point is outside the bounds and the location is missing or more than 1000 from
     * the hole. Then moves the locator origin to the result.
     */
    private void updateUserTarget() {

        if (!this.hole.hasBounds()) {
            return;
        }

        if (this.enabled) {
            if (this.userLocation != null) {
                Vector2 fromLocation = this.hole.course.fromLocation(this.userLocation);
                this.playerPosition.set(fromLocation);
            }

            if ((this.userLocation == null || this.userLocation.distanceTo(this.hole.getLocation()) > 1000) &&
                    !this.hole.getBoundsShape().contains2(this.playerPosition)) {
                this.playerPosition.set(this.hole.findTee());
            }

            this.targetFinder.setPosition(this.playerPosition);
        }
    }
}
