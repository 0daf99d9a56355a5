/*
 * Shows one hole of a course in a 3D interactive view and keeps a target indicator controller in
 * step with the user's location. initInteractiveView must run before setCourse, because setting a
 * course moves to hole 1, and that step calls the interactive view without a null check. The first
 * course also attaches the interactive view and its overlays. While the lifecycle is resumed,
 * location updates flow through updateLocation into the controller. Controller changes come back
 * through onChanged, which refreshes the view, mirrors the tracking state, notifies the hole
 * listener and pushes the player position into holeSubject. playerPosition turns that position
 * into a location and shape type on the computation scheduler.
 */
package com.obnonia.androidapp.courseviewer.courseviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.course.Course;
import app.course.HolePlanner;
import app.course.TargetIndicator;
import app.course.TargetIndicatorController;
import date.format.functions.Function1;
import date.format.geometry.Vector2;
import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.courseviewer.views.DriveShotModel;
import com.obnonia.androidapp.courseviewer.views.DriveTouchListener;
import com.obnonia.androidapp.courseviewer.views.IG3DInteractiveHoleView;
import com.obnonia.androidapp.courseviewer.views.IgShot;
import com.obnonia.androidapp.courseviewer.views.IndicatorLayout;
import com.obnonia.androidapp.courseviewer.views.LocationMarkerView;
import com.obnonia.androidapp.manager.LocationManager;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.golf.R;
import com.welratix.shared.location.Location;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * View used to display a hole of a course.
 */
public class HoleView extends RelativeLayout implements PlayerPositionProvider, TargetIndicatorController.ChangeListener, LifecycleObserver {

    /**
     * Stays null until setCourse; its null state decides when the interactive view gets attached.
     */
    private Course course;
    /**
     * Defaults to 200; setHole passes it to each new controller as the shot distance, raised to at
     * least 1.
     */
    private double maximumTargetDistance;
    /**
     * Receives the shot indicator clicks that initInteractiveView relays from the interactive
     * view.
     */
    public final PublishRelay<IgShot> viewSubject = PublishRelay.create();
    private String viewMode;
    private IG3DInteractiveHoleView interactiveView;
    private Disposable shotIndicatorSubscription;
    /**
     * 0 means no hole yet; setCourse resets it to 0 so that moving to hole 1 is not skipped by the
     * equality check in applyHoleNumber.
     */
    private int holeNumber;
    /**
     * Mirrors the controller's displayed state, as last seen by onChanged or setTracking.
     */
    private boolean tracking;
    private RectF contentInsets;
    private float indicatorSize;
    /**
     * A BehaviorRelay replays the latest position to each new subscriber of playerPosition.
     */
    private final BehaviorRelay<Vector2> holeSubject = BehaviorRelay.create();
    /**
     * Mapping needs course to be set, since toPlayerPosition reads from it.
     */
    private final Observable<Pair<Location, IGShapeType>> playerPosition = holeSubject.observeOn(io.reactivex.schedulers.Schedulers.computation()).map(this::toPlayerPosition);
    /**
     * Reset for every hole so that the first location on each hole is applied without animation.
     */
    private boolean initialLocationApplied;
    /**
     * Null until a location is known; while null, ensureLocationFallback hides tracking and places
     * the player on the tee.
     */
    private Location currentLocation;
    public HoleChangeListener holeChangeListener;
    private HoleViewInteractionListener interactionListener;

    /**
     * Replaced by a new controller each time the hole changes.
     */
    private TargetIndicatorController holeInteraction;
    private HolePlanner hole;

    /**
     * Stored so the color can be applied when the interactive view is attached later.
     */
    private int backgroundColor;

    public HoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        holeNumber = 0;
        contentInsets = new RectF(0, 0, 0, 0);
        maximumTargetDistance = 200;
        viewMode = "IGViewMode3D";
        indicatorSize = 1;

        // Calls the override below, which only stores the color here because no interactive view
        // exists yet.
        setBackgroundColor(ContextCompat.getColor(context, R.color.sky));
    }

    /**
     * Forwards any broadcast it receives to onChanged.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HoleView.this.onChanged();
        }
    };

    /**
     * A null location only runs the fallback, and only when a controller exists; firstLocation is
     * taken before currentLocation is overwritten.
     */
    private void updateLocation(final Location location, boolean animate) {
        if (location == null) {
            if (holeInteraction != null) {
                ensureLocationFallback();
            }
            return;
        }

        // The first location shows again the tracking that the fallback hid
        final boolean firstLocation = currentLocation == null;
        // Keep the location so that a refresh can occur when needed
        currentLocation = location;

        if (interactiveView != null) {
            interactiveView.refresh();
        }

        // currentLocation was just set to a non-null value, so this check returns false here and
        // the controller update below runs.
        if (!ensureLocationFallback()) {
            // If hole interaction is enabled, notify it of the new position
            if (holeInteraction != null && holeInteraction.enabled) {
                if (firstLocation) {
                    holeInteraction.setEnabled(true);
                }
                // Clears the controller's suspension before passing it the new location.
                Runnable updatePosition = new Runnable() {
                    @Override
                    public void run() {
                        holeInteraction.setSuspended(false);
                        holeInteraction.setUserLocation(location);
                    }
                };

                // The first location is applied without animation
                if (animate && !initialLocationApplied) {
                    animate = false;
                    initialLocationApplied = true;
                }

                // Later locations on the same hole go through runBatched; the first one runs
                // directly.
                if (animate) {
                    holeInteraction.runBatched(updatePosition);
                } else {
                    updatePosition.run();
                }
            }
        }

        if (getWindowToken() != null && hole != null && hole.getLocation() != null) {
            // Distance to the hole, currently not used
            float distance = location.distanceTo(hole.getLocation());
            int distanceComparison = distance < 1000 ? -1 : distance == 1000 ? 0 : 1;
        }
    }

    private IG3DInteractiveHoleView getInteractiveView() {
        return interactiveView != null ? interactiveView : null;
    }

    /**
     * Clearing keeps the composite usable, so the next resume can subscribe again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(){
        disposables.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Subscribes to location updates on every resume; the pause handler drops the
        // subscription.
        disposables.add(
                LocationManager.getLocationFlow()
                .subscribe(
                        location -> onLocationUpdated(location),
                        e -> Timber.e(e, "Failed to get location")
            )
        );
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Converts a position in hole space into the course's location and the shape type found at
     * that point.
     */
    private Pair<Location, IGShapeType> toPlayerPosition(Vector2 position) {
        return new Pair<>(
                course.toLocation(position),
                course.getShapeTypeAt(position)
        );
    }

    private void onLocationUpdated(Location location) {
        updateLocation(location, true);
    }

    /**
     * The same planner instance returns early; otherwise a new controller is built. Example: a
     * maximum distance of 0 gives a shot distance of 1. Without a known location the last location
     * from LocationManager is used, which may also be null.
     */
    private void setHole(final HolePlanner hole) {
        if (this.hole == hole) {
            return;
        }
        this.hole = hole;

        TargetIndicatorController newHoleDrawInteraction =
                new TargetIndicatorController().setHole(hole);

        newHoleDrawInteraction.setShotDistance(Math.max(1, maximumTargetDistance));

        // Get the current location if available
        if (currentLocation == null) {
            currentLocation = LocationManager.getLastLocation();
        }

        newHoleDrawInteraction.setUserLocation(currentLocation);

        if (hole.hasBounds()) {
            newHoleDrawInteraction.setPlayerPosition(hole.findTee());
        }

        // Keep the target chosen on the previous hole interaction
        if (holeInteraction != null) {
            // The previous target carries over only when it was chosen manually; an automatic
            // target passes null.
            newHoleDrawInteraction.setTarget(holeInteraction.autoTarget ? null : holeInteraction.currentTarget);
        }

        newHoleDrawInteraction.setEnabled(true);
        setHoleInteraction(newHoleDrawInteraction);

        // Resets the first-location flag and applies the location without animation; a null
        // location then hides tracking and puts the player on the tee.
        initialLocationApplied = false;
        updateLocation(currentLocation, false);

        applyBackgroundColor();
    }

    /**
     * Detaching the listener from the old controller stops it from calling onChanged. This needs
     * hole to be set already, since hole.hasBounds() is read below.
     */
    private void setHoleInteraction(TargetIndicatorController holeDrawInteraction) {
        if (holeInteraction == holeDrawInteraction) {
            return;
        }

        if (holeInteraction != null) {
            holeInteraction.setListener(null);
        }

        this.holeInteraction = holeDrawInteraction;

        if (holeInteraction != null) {
            holeInteraction.setListener(this);
        }

        if (hole.hasBounds() && interactiveView instanceof IG3DInteractiveHoleView) {
            getInteractiveView().setHoleInteraction(this.holeInteraction);
        }

        onChanged();
    }

    /**
     * The same number returns early. Rendering pauses while the hole changes. Example: 19 on an
     * 18-hole course, or 0, becomes hole 1.
     */
    private void applyHoleNumber(int holeNumber, boolean refresh) {
        if (this.holeNumber == holeNumber) {
            return;
        }

        final IG3DInteractiveHoleView interactiveView = getInteractiveView();
        if (interactiveView != null) {
            interactiveView.setIsChangingHole(true);
            interactiveView.pauseRendering();
        }

        this.holeNumber = (holeNumber >= 1 && holeNumber <= course.getHoleCount()) ? holeNumber : 1;

        interactiveView.setHoleNumber(this.holeNumber);
        setHole(course.getHole(this.holeNumber));

        interactiveView.resumeRendering();
    }

    private void attachInteractiveView() {
        // The interactive view goes at index 0 so the indicators and tracking dot added next draw
        // above it.
        addView(interactiveView, 0); // Add the interactive view at the bottom of the hierarchy
        addView(interactiveView.getIndicatorsView());
        addView(interactiveView.getTrackingDotView());

        interactiveView.setContentInset(contentInsets);
        interactiveView.setHoleInteraction(holeInteraction);
        interactiveView.setIndicatorScale(getIndicatorSize());
        // Each callback checks interactionListener when it runs, so the listener may be set after
        // attachment.
        interactiveView.flyoverEndCallable = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return canInteract();
            }
        };
        interactiveView.onZoomListener = new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onHoleTapped(HoleView.this);
                }
            }
        };
        interactiveView.onGestureStart = new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onHoleLongPressed(HoleView.this);
                }
            }
        };
        // Returns null because the callback's result type is Void.
        interactiveView.onFinishCallback = new Function1<Void, Boolean>() {
            @Override
            public Void apply(Boolean aBoolean) {
                if (interactionListener != null) {
                    interactionListener.onOverlayToggled(HoleView.this, aBoolean);
                }
                return null;
            }
        };

        // Apply the background color on the interactive view
        applyBackgroundColor();
    }

    private boolean canInteract() {
        return interactionListener != null && interactionListener.canInteract(HoleView.this);
    }

    /**
     * Without a known location, hides the tracking and places the player on the tee.
     *
     * @return true when no location is known
     */
    private boolean ensureLocationFallback() {
        // When currentLocation is null, this needs both holeInteraction and hole to be set.
        if (currentLocation == null) {
            holeInteraction.setDisplayed(false);
            holeInteraction.playerPosition = hole.findTee();
            return true;
        }

        return false;
    }

    private void applyBackgroundColor() {
        if (interactiveView != null) {
            interactiveView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Does not call super, so the color goes only to the interactive view, never to this layout.
     */
    @Override
    public void setBackgroundColor(int backgroundColor)  {
        this.backgroundColor = backgroundColor;
        applyBackgroundColor();
    }

    public RectF getContentInsets() {
        return contentInsets;
    }

    /**
     * Copies the values into the existing RectF, so the caller's object is not kept;
     * attachInteractiveView passes this same instance to the interactive view.
     */
    public void setContentInsets(RectF contentInsets) {
        this.contentInsets.set(contentInsets.left, contentInsets.top, contentInsets.right, contentInsets.bottom);
    }

    /**
     * Sets the course that the HoleView should present.
     */
    public void setCourse(Course course) {
        if (this.course == course) {
            return;
        }

        // Only the first course attaches the interactive view, and it does so after hole 1 has
        // been set.
        final boolean needInteractiveViewSetup = this.course == null;
        this.course = course;
        this.holeNumber = 0;
        setHoleNumber(1);
        if (needInteractiveViewSetup) {
            attachInteractiveView();
        }
    }

    /**
     * Sets the hole to display in this HoleView. Numbers outside of the course's holes fall back
     * to 1.
     */
    public void setHoleNumber(int holeNumber) {
        applyHoleNumber(holeNumber, false);
    }

    /**
     * Needs the interactive view to exist.
     */
    public void setIndicatorSize(float indicatorSize) {
        this.indicatorSize = indicatorSize;
        getInteractiveView().setIndicatorScale(indicatorSize);
    }

    public float getIndicatorSize() {
        return indicatorSize;
    }

    /**
     * Returns the number of the displayed hole.
     */
    public int getHoleNumber() {
        return holeNumber;
    }

    /**
     * Returns the maximum target's distance to the player.
     */
    public double getMaximumTargetDistance() {
        return maximumTargetDistance;
    }

    /**
     * Set the maximum distance for targets.
     */
    public void setMaximumTargetDistance(double maximumTargetDistance) {
        // The current controller gets the value unclamped; controllers built for later holes get
        // at least 1. Needs a hole to be set.
        this.maximumTargetDistance = maximumTargetDistance;
        holeInteraction.setShotDistance(maximumTargetDistance);
    }

    public TargetIndicatorController getHoleInteraction() {
        return holeInteraction;
    }

    /**
     * Runs on controller changes, after a controller swap and from the refresh receiver. It needs
     * holeInteraction to be set. The player position is copied into a new Vector2, so the relay
     * does not hold the controller's own instance.
     */
    @Override
    public void onChanged() {
        if (interactiveView != null) {
            interactiveView.onHoleUpdated();
        }

        // Update tracking if needed
        if (tracking != holeInteraction.isDisplayed()) {
            setTracking(holeInteraction.isDisplayed());
        }

        if (holeChangeListener != null) {
            holeChangeListener.onHoleChanged();
        }

        Vector2 vector2 = new Vector2();
        vector2.set(holeInteraction.playerPosition);
        holeSubject.accept(vector2);
    }

    /**
     * Runs on destroy and before initInteractiveView subscribes again; the location disposables
     * are not touched here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanDisposable() {
        if (shotIndicatorSubscription != null) {
            shotIndicatorSubscription.dispose();
            shotIndicatorSubscription = null;
        }
    }

    /**
     * Reads the men's handicap and needs a hole to be set; getPar below reads the men's par.
     */
    public int getHcp() {
        return hole.getMensHandicap().intValue();
    }

    public int getPar() {
        return hole.getMensPar().intValue();
    }

    /**
     * Returns whether the current hole has bounds.
     */
    public boolean hasHoleBounds() {
        return hole != null && hole.hasBounds();
    }

    /**
     * Creates the 3D interactive view, observes the given lifecycle and forwards the shot
     * indicator clicks to {@link #viewSubject}.
     */
    public void initInteractiveView(final LifecycleOwner lifecycle, final String drawingQuality) {
        // Registering as an observer makes the resume and pause handlers start and stop location
        // updates.
        lifecycle.getLifecycle().addObserver(this);

        final IndicatorLayout indicatorsView = new IndicatorLayout(getContext()).resetDefaults();
        final LocationMarkerView trackingDotView = LocationMarkerView.create(getContext());

        final TargetIndicator shotIndicator = TargetIndicator.create(getContext(), indicatorsView);
        shotIndicator.addViews(indicatorsView);

        // The indicator and tracking views get this interactive view as their OpenGL view right
        // after it is created.
        interactiveView = new IG3DInteractiveHoleView(getContext(), this, indicatorsView, trackingDotView, shotIndicator, lifecycle, drawingQuality).resetZoom();

        indicatorsView.setOpenGLView(interactiveView);
        trackingDotView.setOpenGLView(interactiveView);

        // Set the view mode on the new interactive view
        interactiveView.setFlyingOver(viewMode.equals("IGViewMode3DFlyover"));

        // Disposes any earlier click subscription so repeated calls keep only one.
        cleanDisposable();

        // Subscribe to the interactiveView shot is clicked.
        shotIndicatorSubscription = interactiveView.shotClicks
                .subscribe(viewSubject, e -> {
                    Timber.e(e, "Error while observing shot indicator clicks");
                });
    }

    public void setViewMode(String viewMode) {
        // Only "IGViewMode3DFlyover" and "IGViewMode3D" are accepted; an unchanged value returns
        // before any check.
        if (this.viewMode.equals(viewMode)) {
            return;
        }

        this.viewMode = viewMode;

        if (viewMode.equals("IGViewMode3DFlyover")) {
            getInteractiveView().setFlyingOver(true);
        } else if (viewMode.equals("IGViewMode3D")) {
            getInteractiveView().setFlyingOver(false);
        } else {
            throw new IllegalArgumentException("Not supported view mode", new Throwable("The view mode that you have provided is not supported"));
        }
    }

    /**
     * Returns whether the hole interaction currently displays the tracking.
     */
    public boolean isTrackingActive() {
        // With no controller, logs an analytics event and reports false.
        if (holeInteraction == null) {
            Analytics.INSTANCE.trackEvent("HoleInteraction is null but shouldn't be.");
            return false;
        }

        return holeInteraction.isDisplayed();
    }

    public void setAutomaticTrackingEnabled(boolean enabled) {
        if (holeInteraction != null) {
            if (enabled) {
                holeInteraction.setEnabled(true);
            } else {
                holeInteraction.setEnabled(false);
            }
        } else {
            Analytics.INSTANCE.trackEvent("HoleInteraction is null but shouldn't be.");
        }

        // Camera animation follows the flag even when no controller exists; this needs the
        // interactive view.
        interactiveView.setCameraIsAnimated(enabled);
    }

    public void setDisplayDrivesEnabled(boolean enabled) {
        interactiveView.setDisplayDrivesEnabled(enabled);
    }

    public void setDrives(List<DriveShotModel> drives) {
        interactiveView.setDrives(drives);
    }

    public void setOnDriveTouchListener(DriveTouchListener listener) {
        interactiveView.setOnDriveTouchListener(listener);
    }

    public void setOnHoleViewInteractionListener(HoleViewInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public Observable<Pair<Location, IGShapeType>> getPlayerPosition() {
        // Returns the same observable instance on every call.
        return playerPosition;
    }

    /**
     * Enables or disables the tracking on the hole interaction.
     *
     * @param tracking boolean representing the enabled state
     */
    public void setTracking(boolean tracking) {
        // The flag is stored before enabling, so a following onChanged compares against the new
        // value.
        this.tracking = tracking;

        if (holeInteraction != null) {
            holeInteraction.setEnabled(tracking);
        } else {
            Analytics.INSTANCE.trackEvent("HoleInteraction is null but shouldn't be.");
        }
    }

    /**
     * Returns the view mode currently set on this HoleView
     */
    public String getViewMode() {
        return viewMode;
    }

    /**
     * Sets the listener notified when the tracking changes.
     *
     * @param trackingListener instance containing the observer
     */
    public void setOnTrackingChangedListener(TrackingChangedListener trackingListener) {
        // The listener is attached to the current controller, so a hole must be set.
        holeInteraction.setViewListener(trackingListener);
    }

    /**
     * Observer for tracking changes.
     */
    public interface TrackingChangedListener {

        void onTrackingChanged(boolean enabled);
    }

    /**
     * Observer notified whenever the hole interaction changes.
     */
    public interface HoleChangeListener {
        void onHoleChanged();
    }

    /**
     * Observer for the user's interactions with a {@link HoleView}.
     */
    public interface HoleViewInteractionListener {

        /**
         * Also decides the result of the interactive view's flyover end callback.
         */
        boolean canInteract(HoleView holeView);

        /**
         * Called from the interactive view's zoom callback.
         */
        void onHoleTapped(HoleView holeView);

        /**
         * Called when the interactive view reports the start of a gesture.
         */
        void onHoleLongPressed(HoleView holeView);

        /**
         * Receives the boolean passed to the interactive view's finish callback.
         */
        void onOverlayToggled(HoleView holeView, boolean isOverlayEnabled);
    }
}
