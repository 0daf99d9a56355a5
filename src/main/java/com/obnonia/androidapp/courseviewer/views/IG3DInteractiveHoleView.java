/*
 * Interactive OpenGL view of a golf hole: one-finger drags move a virtual camera along the hole
 * path, pinches zoom, releases launch a decaying fling, and drag-and-drop moves the player dot,
 * the aim target and recorded shot points, saving moved shots to the round database. Touch and
 * drag handlers only change state fields (userViewProgress, userViewAngle, userViewDistance,
 * zoomScale, player and target positions) and raise flags such as needsUpdate and playerDirty.
 * runWithUpdateGuard turns the first three into userViewPosition once its nesting unwinds.
 * isReady, an override of the base view, recomputes the camera when flagged, steps flyover and
 * camera-blend progress, and posts applyFrame to the handler to rebuild and place the overlay
 * indicators. activeGestureCount and flyingFrames must stay paired: each scheduled fling step
 * holds one gesture count that the step releases when it runs.
 */
package com.obnonia.androidapp.courseviewer.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.model.IgClub;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotTrails;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.model.dao.CompleteRoundPlayer;
import com.obnonia.androidapp.sync.RoundSyncRepository;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.location.Location;

import app.sync.ClubLabeler;
import date.format.functions.Function1;
import date.format.geometry.Vector2;
import app.course.TargetIndicatorController;
import app.course.HolePlanner;
import app.course.FairwayHitKt;
import app.course.HoleTargetFinder;
import app.course.TargetLocator;
import app.course.MapController;
import app.course.Scene3D;
import app.course.TargetIndicator;
import app.golf.shotview.DragLabels;
import app.golf.shotview.Matrix3;
import app.golf.shotview.ShapePath;
import app.golf.shotview.ShotIndicator;
import app.golf.courseview.shot.util.Interpolator;
import app.util2.ViewUtils;
import app.geo.DistanceFormatter;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Lifecycle hooks tie into the owner: ON_RESUME re-subscribes to shots, ON_PAUSE drops posted work
 * and the shots stream, and ON_DESTROY disposes the indicator-click stream.
 */
@SuppressLint("ViewConstructor")
public class IG3DInteractiveHoleView extends ShotHitTestView implements View.OnTouchListener,
                                                                        View.OnDragListener,
                                                                        LifecycleObserver {

    /**
     * Asked whenever a touch arrives during a flyover. True ends the flyover and lets the touch
     * through, and false swallows the touch. Without a callable, or if it throws, the flyover
     * ends.
     */
    public Callable<Boolean> flyoverEndCallable;

    final ScaleGestureDetector scaleDetector;
    public IndicatorLayout indicatorsView;
    public boolean flyingOver;
    public Function1<Void, Boolean> onFinishCallback;
    /**
     * Camera position along the hole path as a fraction. Drags keep it within 0.0001–0.9999, and
     * setUserViewProgress floors it at 0.05.
     */
    float userViewProgress;
    TargetIndicatorController currentHole;
    /**
     * viewTarget is built from the user view position and goes into row0 of the camera matrix.
     * viewEye is built near the path point and goes into row1.
     */
    Vec3 viewTarget = new Vec3();
    Vec3 viewEye = new Vec3();
    int holeNumber;
    float userViewAngle;
    float userViewDistance;
    /**
     * Start of the animated camera blend. buildFlyoverState interpolates from these to
     * viewTarget/viewEye by cameraProgress, which isReady raises by 1/57 per call while
     * cameraAnimated.
     */
    Vec3 cameraFromPosition;
    Vec3 cameraFromTarget;
    float cameraProgress;
    /**
     * Bumped by every touch-down and every new fling. Each fling step remembers the value it was
     * scheduled under and skips its frame once this no longer matches, which cancels an old fling
     * without removing its posted messages.
     */
    int animationGeneration;
    /**
     * If set, it is posted to the handler on each drawScene call that is not skipped for a hole
     * change.
     */
    Runnable pendingRunnable;
    /**
     * Fling steps posted but not yet run. Each one also holds one activeGestureCount unit, so
     * camera blend restarts stay off until the fling is over.
     */
    int flyingFrames;
    int activeGestureCount;
    public final PublishRelay<IgShot> shotClicks = PublishRelay.create();
    private final float maxZoomScale = 1.75F;
    private final float minZoomScale = 0.75F;
    /**
     * Unfiltered copy of the latest shots, used only to map clicked indicators back to shots.
     * shotList holds the filtered list that drives drawing and dragging.
     */
    private final List<IgShot> shotsList = new ArrayList<>();
    private boolean dragMoved;
    /**
     * Where the current drag started; later drag positions are compared with it against the touch
     * slop to decide whether the drag really moved.
     */
    private Vector2 touchDownPoint;
    /**
     * needsUpdate makes the next isReady recompute the camera. playerDirty makes it recompute
     * visibleShots for the player and aim positions.
     */
    private boolean needsUpdate;
    private boolean playerDirty;
    private boolean pendingUpdate;
    /**
     * Axis locks chosen on the first move of a touch. A horizontal drag no longer changes
     * progress, and a vertical one no longer turns the view angle.
     */
    private boolean horizontalDrag;
    private boolean verticalDrag;
    private int scrollCount;
    /**
     * Whether the current touch began a gesture in onTouchMove.
     */
    private boolean touchBeganGesture;
    /**
     * Frames still to redisplay after the last change. markDirty2 re-arms it to 60 and
     * onSurfaceCreated to 120, and isReady counts it down while nothing else changes.
     */
    private int idleFrames;
    private LocationMarkerView trackingDotView;
    private TargetIndicator playerIndicator;
    private String holeId;
    private io.reactivex.disposables.Disposable holeSubscription;
    private io.reactivex.disposables.Disposable shotsSubscription;
    private List<IgShot> shotList;
    /**
     * Indicators found by mapController near the player and aim positions, recomputed when
     * playerDirty is set; they are shown only while no gesture or fling step is active.
     */
    private Set<ShotIndicator> visibleShots;
    /**
     * Nesting depth of runWithUpdateGuard; the user view position is rebuilt only when it drops
     * back to zero.
     */
    private int updateDepth;
    /**
     * Set when the camera destination changed and a running blend should restart from its current
     * blended point; isReady consumes it on each call. holeChanged cancels that restart for one
     * call, so a new hole snaps instead of blending.
     */
    private boolean cameraTargetDirty;
    private boolean cameraAnimated;
    /**
     * Run once, when a fling schedules its first step.
     */
    private Runnable frameCallback;
    private boolean holeChanged;

    /**
     * startScale is seeded from zoomScale when the pinch begins and is multiplied by each event's
     * incremental factor, so it tracks the whole pinch. For example, zoom 1.0 and two events of
     * 1.1 give 1.21. Clamping happens only when the value is applied, so startScale itself can run
     * past the bounds.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener =
            new ScaleGestureDetector.OnScaleGestureListener() {
                float startScale;
                
                @Override
                public boolean onScale(ScaleGestureDetector pDetector) {
                    float scaleFactor = pDetector.getScaleFactor();
                    startScale = startScale * scaleFactor;
                    setZoomScale(Math.max(Math.min(startScale, maxZoomScale), minZoomScale));
    
                    if (onZoomListener != null) {
                        onZoomListener.run();
                    }

                    return true;
                }
    
                @Override
                public boolean onScaleBegin(ScaleGestureDetector pDetector) {
                    startScale = zoomScale;
                    return true;
                }
    
                @Override
                public void onScaleEnd(ScaleGestureDetector pDetector) {
                
                }
            };
    /**
     * Zero until setupHole, resetZoom or setFlyingOver sets it to 1; updateCameraPosition divides
     * the field of view by it.
     */
    private float zoomScale;

	/**
	 * A shots broadcast resyncs the player and target from the controller, and a hole broadcast
	 * forces a full recompute on the next isReady.
	 */
	private BroadcastReceiver shotsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onHoleUpdated();
        }
    };

	private BroadcastReceiver holeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onHoleChanged();
        }
    };

	public Runnable onGestureStart;
	public Runnable onZoomListener;
	private boolean displayDrivesEnabled = true;
	/**
	 * Zero means unset, and getIndicatorScaleOrOne reads it as 1.
	 */
	private float indicatorScale;
	private List<DriveShotModel> drives = new ArrayList<>();
	/**
	 * Starts true and is set again by setHoleInteraction. While it is true, drawScene renders
	 * nothing and postIfIdle posts nothing. updateCameraPosition clears it once a camera has been
	 * set.
	 */
	private boolean changingHole = true;
	private VelocityTracker velocityTracker = null;
	private float velocityY;
	private float velocityX;
	private float angularVelocityZ;
	/**
	 * Time of the last release handled as a fling. A release within 500 ms of it is a double tap,
	 * which leaves it unchanged.
	 */
	private long lastFlingTime;
	/**
	 * Flyover loop phase in 0..1. setFlyOverProgress maps it to userViewProgress as an
	 * out-and-back triangle.
	 */
	private float flyOverProgress;
	private float depthOffset;
	private Vec3 playerPosition = new Vec3();
	private Vec3 userViewPosition = new Vec3();
	private Vec3 playerTarget = new Vec3();
	private TargetLocator mapController;
	/**
	 * Margins of the tracking-dot area, given as left, top, right and bottom amounts to cut from
	 * each side rather than as rectangle coordinates; intersectRect applies them that way.
	 */
	private RectF contentInset = new RectF(6, 84, 6, 80);
	/**
	 * The view under an active drag. Update passes skip placing it so they don't fight the finger.
	 */
	private View draggedView;

	/**
	 * Bound to the looper of the constructing thread. Fling steps and indicator layout are posted
	 * here, and onPause and pauseRendering drop all of them.
	 */
	private Handler handler = new Handler();
    
    /**
     * Keeps the loop redisplaying for 60 more isReady calls even when no state changes.
     */
    private void markDirty2() {
		idleFrames = 60;
    }
    
    /**
     * setRenderer must come before setRenderMode, which GLSurfaceView accepts only once a renderer
     * is set. Touch and frame handlers dereference currentHole and mapController, so
     * setHoleInteraction has to run before the first touch or frame.
     */
    public IG3DInteractiveHoleView(
    		Context context,
			View handleArea,
			IndicatorLayout indicatorsView,
			LocationMarkerView trakingDotView,
			TargetIndicator playerIndicator,
			LifecycleOwner lifecycleOwner,
			String holeId
	) {
        super(context);
        this.holeId = holeId;
        
        setOnTouchListener(this);
		handleArea.setOnDragListener(this);

		this.playerIndicator = playerIndicator;
		this.indicatorsView = indicatorsView;
		this.trackingDotView = trakingDotView;
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);

		lifecycleOwner.getLifecycle().addObserver(this);
		bindShotClicks();
	}
    
    /**
     * Maps each indicator click to the shot in shotsList whose uuid equals the indicator's detail,
     * and forwards it to shotClicks. A click on a shot that has since vanished throws; retry
     * re-subscribes after the error is logged, so later clicks still work. The disposable is kept
     * in holeSubscription and disposed on ON_DESTROY.
     */
    private void bindShotClicks() {
		holeSubscription = indicatorsView
				.indicatorSubject
				.map(new Function<ShotIndicator, IgShot>() {
					@Override
					public IgShot apply(ShotIndicator shotIndicator) {
						for (IgShot shotIGC : shotsList) {
							if (shotIGC.uuid.equals(shotIndicator.detail)) {
								return shotIGC;
							}
						}
						throw new IllegalStateException("User clicked a shot which does not exist anymore");
					}
				}).doOnError(e1 -> timber.log.Timber.e(e1, "Error while observing shot indicator clicks"))
				.retry()
				.subscribe(
						shotClicks,
						e1 -> timber.log.Timber.e(e1, "Error while observing shot indicator clicks")
				);
	}
    
    /**
     * Cancels a running fling, because the new generation makes pending steps skip their frame.
     * Those steps still run and call endGesture, so activeGestureCount stays paired, and they
     * decrement flyingFrames only while it is positive.
     */
    private void resetGesture() {
        animationGeneration = animationGeneration + 1;
        angularVelocityZ = 0;
        velocityX = 0;
        velocityY = 0;
        flyingFrames = 0;
    }

    private void markPendingUpdate() {
        pendingUpdate = true;
    }

	/**
	 * Hides each indicator view that overlaps the player target. That means its center is within
	 * 10 px of the target icon's or container's center, or its center moved 40 px up lands within
	 * 10 px of it, so it sits just below. applyFrame runs this after updateIndicators, so the
	 * player indicator is already placed.
	 */
	private void updateIndicatorVisibility() {
		for (int i = 0; i < indicatorsView.getChildCount(); i++) {
			View view = indicatorsView.getChildAt(i);
			if (!(view instanceof IndicatorView)) {
				continue;
			}
			vec2 positionA = ViewUtils.centerOnScreen(playerIndicator.getTargetIcon()).toVec2();
			vec2 positionB = ViewUtils.centerOnScreen(view).toVec2();
			float distance = vec2.vec2distance(positionA, positionB);
			float tdistance = vec2.vec2distance(positionA, new vec2(positionB.x, positionB.y - 40));
			view.setVisibility(distance < 10 || tdistance < 10 ? View.GONE : View.VISIBLE);

			positionA = ViewUtils.centerOnScreen(playerIndicator.getContainer()).toVec2();
			distance = vec2.vec2distance(positionA, positionB);
			tdistance = vec2.vec2distance(positionA, new vec2(positionB.x, positionB.y - 40));
			view.setVisibility(distance < 10 || tdistance < 10 ? View.GONE : View.VISIBLE);
		}
	}
    
    /**
     * Picks the object whose placement and camera animation a drag drives: the player indicator
     * for a target drag, otherwise the dragged view itself, which then must implement
     * MapController or the cast throws.
     */
    private MapController selectDragView(String pDragedViewType, View pDraggedView) {
    	if (pDragedViewType.equals(DragLabels.dragTarget)){
			return playerIndicator;
		} else {
			return (MapController) pDraggedView;
		}
	}
    
    /**
     * Layout pass posted to the handler by isReady. After the indicators are rebuilt and the
     * player indicator is placed, it finds the lowest indicator whose center is still above the
     * player icon offset. It then re-inserts the player indicator's views at that indicator's
     * index, so draw order around the player follows screen height.
     */
    private void applyFrame(boolean pSmoothPlayerCentering) {
    	indicatorsView.setIndicators(buildIndicatorList());
    	updateIndicators(pSmoothPlayerCentering);
        updateIndicatorVisibility();
        if (playerIndicator.getTargetIcon().getParent() == indicatorsView) {
            View toBeOnTop = null;
            int insertAt = 0;
			Object[] indicators = indicatorsView.getIndicatorViews().toArray();
			for (int i = 0; i < indicators.length; i++) {
				View indicator = (View) indicators[i];
				if (indicator == playerIndicator.getTargetIcon()) {
                    continue;
                }
                if (ViewUtils.centerOnScreen(indicator).y < playerIndicator.getIconOffset().y) {
                    if (toBeOnTop == null || ViewUtils.centerOnScreen(indicator).y > ViewUtils.centerOnScreen(toBeOnTop).y) {
                        toBeOnTop = indicator;
                        insertAt = i;
                    }
                }
            }
            
            if (toBeOnTop != null && toBeOnTop.getParent() == indicatorsView) {
        		playerIndicator.remove();
        		playerIndicator.addViewsAt(indicatorsView, insertAt);
            }
        }

        updateTrackingDot(pSmoothPlayerCentering);
    }
    
	private void updateShots(List<IgShot> list) {
		setShots(list);		
	}

	/**
	 * Persists a moved shot location for the given round.
	 */
	static io.reactivex.CompletableSource updateShotLocation(IgShot shot, Location location, boolean isShotStart, HolePlanner hole,
			Vector2 point, CompleteRound completeRound) {
		// The shape type is looked up at the course-local point, while the repository is given the
		// geographic location.
		return RoundSyncRepository.updateShotLocation(
				completeRound.getRound().getUuid(),
				shot.uuid,
				new Shot.LatLng(location.getLat(), location.getLng()),
				isShotStart,
				hole.course.getShapeTypeAt(point),
				FairwayHitKt.shotClassifier(hole)
		);
	}

	/**
	 * The third row is the fixed z axis (0, 0, 1).
	 */
	private Matrix3 createViewState() {
		Matrix3 paramCameraState = new Matrix3();
		paramCameraState.row0.copyFrom(viewTarget);
		paramCameraState.row1.copyFrom(viewEye);
		paramCameraState.row2.set(0, 0, 1);
		return paramCameraState;
	}

	private Vec3 toPlayerPoint(Vector2 paramCGPoint) {
		return mapController.getHeightPoint(paramCGPoint);
	}

	private boolean getIsChangingHole() {
		return changingHole;
	}

	/**
	 * Posts only while rendering continuously and while no hole change is in progress; the result
	 * is true either way.
	 */
	private boolean postIfIdle(Runnable paramRunnable) {
		if (getRenderMode() == GLSurfaceView.RENDERMODE_CONTINUOUSLY && !getIsChangingHole()) {
			handler.post(paramRunnable);
		}
		return true;
	}

	/**
	 * Schedules a fling as a chain of delayed steps, one per 1/30 s. Pixel velocities are squashed
	 * with atan so any speed stays below about 15.7. Each step then multiplies them by damping
	 * factors that themselves shrink by 0.995 per step, and scheduling stops once all three have
	 * fallen to 1 or less. For velocityY 3000, vy = atan(50)·10 ≈ 15.5, and about 30 steps are
	 * posted, the last near 1 s. zValue accumulates the angular term as a zoom drift. Returns
	 * whether any step was scheduled.
	 */
	private boolean animateFling() {
		int current = (animationGeneration = (1 + animationGeneration));
		float dt = 1 / 30.0F;
		float vx = (float) Math.atan(velocityX * dt * 50.0F) * 10.0F;
		float vy = (float) Math.atan(velocityY * dt / 2.0F) * 10.0F;
		float va = (float) Math.atan(angularVelocityZ * dt * 0.7F) * 0.7F;
		float zValue = zoomScale;
		float time = 0.0F;
		float flingDamping = 0.96f;
		float attenuateY = 0.98f;
		float attenuateR = 0.8f;
		float attenuate2 = 0.995f;
		boolean aValue = false;

		while (Math.abs(vx) > 1.0F || Math.abs(vy) > 1.0F || Math.abs(va) > 1.0F) {
			time += dt;
			zValue += va;
			vx *= flingDamping;
			vy *= attenuateY;
			va *= attenuateR;
			flingDamping *= attenuate2;
			attenuateY *= attenuate2;
			attenuateR *= attenuate2;

			// Each posted step holds one gesture and one flyingFrames slot until
			// FlyoverStepRunnable releases them when it runs.
			beginGesture();
			flyingFrames = flyingFrames + 1;

			handler.postDelayed(new FlyoverStepRunnable(this, current, zValue, vx, vy),
					TimeUnit.NANOSECONDS.toMillis((long) (time * 1000.0F * 1000.0F * 1000.0F)));
			// frameCallback runs once, on the first step only.
			if (!aValue && frameCallback != null) {
				frameCallback.run();
			}
			aValue = true;
		}
		
		return aValue;
	}

	/**
	 * Keeps the raw list in shotsList for click lookup, refreshes each filtered shot's indicator,
	 * and stores the filtered list in shotList. needsUpdate then makes the next isReady rebuild
	 * from it.
	 */
	private void applyShots(List<IgShot> pShots, boolean pCanSmoothSinglePlayerUpdate, View pFlyingCel) {
		boolean isSinglePlayerChange;
		markDirty2();
		shotsList.clear();
		shotsList.addAll(pShots);
		pShots = IgShot.filterShotsBy(pShots, null);

		for (IgShot shot: pShots) {
			shot.updateIndicator();
		}
		
		if (pFlyingCel != null && pCanSmoothSinglePlayerUpdate) {
			// True when the new list has exactly one more shot than the previous shotList, for
			// example 3 then 4. With no previous list, only an empty new list matches.
			isSinglePlayerChange = pShots.size() == (this.shotList == null ? 0 : this.shotList.size() + 1);
		} else {
			isSinglePlayerChange = false;

		}
			
		if (isSinglePlayerChange) {
			List<IgShot> difference = new ArrayList<>(pShots.size());
            difference.addAll(pShots);
            
            if (shotList != null) {
                difference.removeAll(shotList);
            }
		
			if (difference.size() == 1) {
				IgShot newShot = difference.get(0);
			} 
		}
		this.shotList = pShots;
		this.needsUpdate = true;
	}

	private boolean endFlyover() {
		boolean result = true;
		try {
			if (flyoverEndCallable != null) {
				result = flyoverEndCallable.call().booleanValue();
			}
		} catch (Exception e) {
			timber.log.Timber.e(e, "Error ending flyover");
		}
		return result;
	}

	private boolean isHoleChanging() {
		return getIsChangingHole();
	}
    
    /**
     * Compares only x and y against the stored 3D position, so the height lookup runs only when
     * the 2D point has moved.
     */
    private void setPlayerPosition2D(Vector2 point) {
		if (point.x != playerPosition.x || point.y != playerPosition.y) {
			setPlayerPosition(toPlayerPoint(point));
		}
	}

	private void setShots(List<IgShot> pIgc) {
		applyShots(pIgc, false, null);
	}
    
    /**
     * Hides the player indicator and stops when its target can't be projected. Otherwise the tilt
     * is (horizontal over true distance from viewTarget)^2.5: 100 across and 50 in height gives
     * 0.894^2.5 ≈ 0.76. The rotation follows 80% of userViewAngle.
     */
    private void updateIndicators(boolean pSmoothPlayerCentering) {
        Vector2 projectedUsingFrustum = new Vector2();
        Vec3 pt = new Vec3(playerTarget);
		
		if (!projectPoint(pt, projectedUsingFrustum)) {
			playerIndicator.setVisibility(View.GONE);
		} else {
			playerIndicator.setVisibility(View.VISIBLE);			
		}
        
        // If we hide the playerText we don't perform the layout
		if (playerIndicator.getVisibility() == View.GONE) {
			return;
		}

        float scale = getIndicatorScaleOrOne();
        playerIndicator.setScale(scale, scale);
		float distance2D = vec2.vec2length(vec2.vec2sub(vec2.vec2xy(viewTarget), vec2.vec2xy(pt)));
		float distance3D = Vec3.length(Vec3.subtract(viewTarget, pt));
        float tilt = (float) Math.pow(distance2D / distance3D, 2.5);
        float rotationFactor = 0.8f;
        float rotationAngle = userViewAngle * rotationFactor;

		double distanceToGreen = currentHole.indicator.distance;
		// The remaining distance runs from the aim location to the target finder's position. It is
		// shown only from 30 upward, and while the target icon is dragged the suggested club's
		// short label is appended as "<distance> (<club>)".
		double remainDistanceToHole =
				currentHole.getAimLocation()
						.distanceTo(
								currentHole
										.hole
										.course
										.toLocation(currentHole.getTargetFinder().getPosition())
						);

		playerIndicator.setPrimaryText(DistanceFormatter.roundedDistance((float) distanceToGreen));
		if (remainDistanceToHole >= 30.0) {
			playerIndicator.setRemainDistanceText(DistanceFormatter.roundedDistance((float) remainDistanceToHole));

			if (playerIndicator.getTargetIcon() == draggedView) {
				IgClub targetClub = currentHole.getCurrentTarget();
				if (targetClub != null) {
					ClubLabeler labeler = new ClubLabeler(ClubLabeler.LabelStyle.valueOf("short"),
							ClubLabeler.LabelStyle.valueOf("short"), ClubLabeler.LabelStyle.valueOf("short"));
					ClubKey key = new ClubKey(targetClub.getClubKey().getKind(), targetClub.getClubKey().getNumber(), null);
					String clubName = labeler.getDisplayLabel(key, getResources());
					playerIndicator.setRemainDistanceText(
							String.format("%s (%s)", playerIndicator.getRemainDistanceText(), clubName)
					);
				}
			}
		} else {
			playerIndicator.setRemainDistanceText("");
		}

		playerIndicator.setTilt(tilt);
        playerIndicator.setRotation(rotationAngle);

        // While the target icon is dragged, its texts and tilt still update but its position stays
        // with the finger.
        if (playerIndicator.getTargetIcon() == draggedView) {
        	return;
        }

		playerIndicator.placeWithOffset((int) projectedUsingFrustum.x, (int) projectedUsingFrustum.y);
		playerIndicator.setSuggested(currentHole.dirty);
    }
	
	/**
	 * Places the player's tracking dot. The visible area is this view's drawing rect minus
	 * contentInset, then 6 more in on the left and top and 12 on the right and bottom. A 1080×1920
	 * view with the default inset ends at left 12, top 90, right 1056, bottom 1744.
	 */
	private void updateTrackingDot(boolean smoothPlayerCentering) {
	    if (trackingDotView == draggedView) {
	    	return;
	    }

		Vector2 pt2 = new Vector2();
		Vec3 pt = new Vec3(playerPosition);
		Rect realDrawingRect = ViewUtils.drawingRect(this);
		// intersectRect and insetRect modify their first argument in place, so they work on this
		// copy.
		RectF contentRect = new RectF(realDrawingRect.left, realDrawingRect.top, realDrawingRect.right, realDrawingRect.bottom);
		RectF drawingRect = insetRect(intersectRect(contentRect, contentInset), 6, 6);

		boolean hideTrackingDot;
		if (!projectPoint(pt, pt2)) {
			trackingDotView.setVisibility(View.GONE);
			hideTrackingDot = true;
		} else {
			trackingDotView.setVisibility(View.VISIBLE);
			hideTrackingDot = !drawingRect.contains(pt2.x, pt2.y);
		}

		// Move the dot towards the target until it enters the visible area
		if (hideTrackingDot && currentHole.enabled && !currentHole.isInBounds()) {
			Vector2 targetPosition = currentHole.getTargetPosition();
			Vec3 dst = new Vec3(targetPosition.x, targetPosition.y, pt.z);
			if (projectPoint(dst, pt2)) {
				Vec3 src = pt;
				for (int i = 10; i > 0; i--) {
					Vec3 mid = Vec3.lerp(dst, src, 0.5f);
					if (projectPoint(mid, pt2) && drawingRect.contains(pt2.x, pt2.y)) {
						dst.copyFrom(mid);
					} else {
						src.copyFrom(mid);
					}
				}
				pt.copyFrom(dst);
				trackingDotView.setVisibility(View.VISIBLE);
				hideTrackingDot = false;
				smoothPlayerCentering = false;
			}
		}

		if (trackingDotView.getVisibility() == View.GONE) {
			return;
		}

		// With smooth centering the dot keeps its current placement, and only its angle and
		// detached state update.
		if (!smoothPlayerCentering) {
			trackingDotView.placeWithOffset((int) pt2.x, (int) pt2.y);
		}
		float distance2D = vec2.vec2length(vec2.vec2sub(vec2.vec2xy(viewTarget), vec2.vec2xy(pt)));
		float distance3D = Vec3.length(Vec3.subtract(viewTarget, pt));

		// The same horizontal-over-true distance ratio as the player indicator's tilt, passed
		// without the power.
		float viewAngleCosine = distance2D / distance3D;
		float rotationFactor = 0.8f;
		float rotationAngle = userViewAngle * rotationFactor;

		trackingDotView.setViewAngleCosine(viewAngleCosine);
		trackingDotView.setRotationAngle(rotationAngle);
		trackingDotView.setDetached(!currentHole.enabled);
	}

	/**
	 * Turns a drag delta in pixels into camera changes inside one update guard, so the three
	 * setters below rebuild the user view position only once. Progress moves by
	 * dy·0.0012·(5/par)/zoom damping, with par defaulting to 4, so dy 20 at zoom 1 adds 0.03. A
	 * zoom under 1 is damped by its fourth root instead, for example 0.81 gives 0.95.
	 */
	final void applyDragDelta(float dx, float dy) {
		runWithUpdateGuard(new Runnable() {
			@Override
			public void run() {
				float speedFactor = (float) (5.0 / (mapController.hole.getMensPar() != null
						? mapController.hole.getMensPar().doubleValue() : 4.0));
				float zoomDamping = zoomScale < 1.0F ? (float) Math.sqrt(Math.sqrt(zoomScale)) : zoomScale;

				float newProgress = userViewProgress + dy * 0.0012F * speedFactor / zoomDamping;
				newProgress = Math.max(newProgress, 0.0001f);
				newProgress = Math.min(newProgress, 0.9999f);
				if (!horizontalDrag) {
					setUserViewProgress(newProgress);
				}

				float backwardFactor = -0.002f;
				float outwardFactor = -0.001f;
				// Each vertical pixel relaxes the angle toward zero by exp(−0.002|dy|), so dy 20
				// keeps 96%. Horizontal movement turns it by 0.003 rad per pixel, and the result
				// is clamped to ±0.9424778 rad, about ±54°.
				float newAngle = userViewAngle * (float) Math.exp(Math.abs(dy) * backwardFactor);
				if (!verticalDrag) {
					newAngle += -dx * 0.003f;
				}
				float angleLimit = 0.9424778F;
				newAngle = Math.max(newAngle, -angleLimit);
				newAngle = Math.min(newAngle, angleLimit);
				setUserViewAngle(newAngle);
				float minDistance = mapController.getSnapRadius();
				// Vertical movement also pulls the distance toward the snap radius; dy 20 keeps
				// exp(−0.02) ≈ 98% of the excess.
				float tunneling = (float) Math.exp(Math.abs(dy) * outwardFactor);
				float dragDistance = minDistance + (userViewDistance - minDistance) * tunneling;

				setUserViewDistance(dragDistance);
				// Drag changes apply directly rather than restarting a camera blend.
				cameraTargetDirty = false;
			}
		});
	}

	/**
	 * Returns the scene's screenSize vector, which onSurfaceChanged fills with the surface width
	 * and height.
	 */
	public vec2 getViewCenter() {
		return shooting.scene.screenSize;
	}

	/**
	 * Collects candidates in a LinkedHashSet, so duplicates are dropped and insertion order is
	 * kept. The order is the precomputed visibleShots when no gesture or fling is active, then
	 * shot starts, stop points of final shots, and drives if enabled. Indicators whose 3D point is
	 * still zero first get a height-mapped point from their location.
	 */
	ArrayList<ShotIndicator> buildIndicatorList() {
		Set<ShotIndicator> indicators = new LinkedHashSet<>();
        if (!hasActiveGestures()) {
			indicators.addAll(visibleShots);
		}
		
		if (shotList != null) {
			for (IgShot shotIGC : shotList) {
				ShotIndicator shotIndicator = shotIGC.indicator;
				if (shotIndicator.point.isZero()) {
					shotIndicator.point = mapController.getHeightPoint(getHoleModel().course.fromLocation(shotIGC.location));
				}
				ShotIndicator stopIndicator = shotIGC.createStopIndicator();
				if (stopIndicator != null && stopIndicator.point.isZero()) {
					stopIndicator.point = mapController.getHeightPoint(getHoleModel().course.fromLocation(
							shotIGC.endLocation
					));
				}
			}

			for (IgShot shotIGC : shotList) {
				ShotIndicator shotIndicator = shotIGC.indicator;				
				indicators.add(shotIndicator);
				ShotIndicator stopIndicator = shotIGC.createStopIndicator();
                if (shotIGC.isFinalShot() && stopIndicator != null) {
					indicators.add(stopIndicator);
				}
			}
		}

		if (displayDrivesEnabled && drives != null) {
			for (DriveShotModel drive : drives) {
				ShotIndicator driveIndicator = drive.indicator;
				if (driveIndicator.point.isZero()) {
					driveIndicator.point = mapController.getHeightPoint(
							getHoleModel().course.fromLocation(drive.finalLoc)
					);
				}
				indicators.add(driveIndicator);
			}
		}

		// Keeps only indicators that project inside this view's drawing rect, storing their
		// position in indicatorsView coordinates and their distance from viewTarget as sortKey.
		ArrayList<ShotIndicator> select = new ArrayList<ShotIndicator>();
		for (ShotIndicator indicator : indicators) {
			Vector2 pt2 = new Vector2();
			if (!projectPoint(indicator.point, pt2)) {
				continue;
			}
			
			Rect drawingRect = new Rect();
			getDrawingRect(drawingRect);
			if (!drawingRect.contains((int) pt2.x, (int) pt2.y)) {
				continue;
			}

			indicator.position = ViewUtils.translatePoint(pt2, this, indicatorsView);
            indicator.sortKey = Vec3.length(Vec3.subtract(viewTarget, indicator.point));
            indicator.weight = 1.0f;
			// Primary indicators are dropped when their distance is under 5 or when they lie
			// within 6 meters of the aim point, converted through pixelsPerMeter. Non-primary ones
			// always pass.
			boolean shouldDisplay =
					!indicator.isPrimary()
							||
							(indicator.distance >= 5.0f
									&&
									vec2.vec2distance(
											currentHole.aimPosition.toVec2(),
											vec2.vec2xy(indicator.point)
									) > getHoleModel().course.getPixelsPerMeter() * 6.0f);
			if (shouldDisplay) {
				select.add(indicator);
			}
		}

		float maxScale = indicatorsView.maxScale;

		// The final choice is delegated to ShotIndicator.select; the second argument scales with
		// indicatorsView.maxScale and the last one inversely.
		return ShotIndicator.select(select, 42 * maxScale, 5, 0.4f / maxScale);
	}
	
	/**
	 * The first concurrent gesture cancels any pending camera-blend restart, and isReady also
	 * refuses restarts while the count is above zero.
	 */
	void beginGesture() {
		activeGestureCount = activeGestureCount + 1;
		
		if (activeGestureCount == 1) {
			// Stop interpolating the camera position for gestures
			cameraTargetDirty = false;
		}
	}

	/**
	 * Current point of the animated camera blend, used by drawScene while cameraAnimated is set.
	 */
	Matrix3 buildFlyoverState() {
		Matrix3 cameraState = new Matrix3();
		cameraState.row0 = Vec3.lerp(cameraFromPosition, viewTarget, cameraProgress);
		cameraState.row1 = Vec3.lerp(cameraFromTarget, viewEye, cameraProgress);
		cameraState.row2.set(0, 0, 1);
		return cameraState;
	}

	/**
	 * Counterpart of beginGesture. The count is not clamped, so each call has to match an earlier
	 * begin.
	 */
	void endGesture() {
		activeGestureCount = activeGestureCount - 1;
		
		if (activeGestureCount == 0) {
			cameraTargetDirty = false;
		}
	}

	/**
	 * Forces the camera and visibleShots to be recomputed, and holeChanged makes the next isReady
	 * skip any blend restart.
	 */
	protected void onHoleChanged() {
		needsUpdate = playerDirty = holeChanged = true;
		resetAnimationCounter();
	}
	
	HolePlanner getHoleModel() {
		return currentHole.hole;
	}
	
	/**
	 * Resyncs the player and target from the controller unless a flyover is running or the hole
	 * has no bounds; a pending controller also repositions the user view. The camera animates
	 * toward the new view only when the controller is batching and no fling steps are outstanding,
	 * so it never blends during a fling.
	 */
	public void onHoleUpdated() {
		if (!flyingOver && mapController != null && mapController.hole != null && mapController.hole.hasBounds()) {
			setPlayerPosition2D(currentHole.playerPosition);
			setPlayerTarget(toPlayerPoint(currentHole.aimPosition));
			if (currentHole.pending) {
				placeUserView();
            }
			needsUpdate = true;
			setCameraIsAnimated(currentHole.isBatching() && flyingFrames == 0);
			
			if (cameraAnimated) {
				needsUpdate = true;
				cameraTargetDirty = true;
			}
                        
			markPendingUpdate();
        }
	}
    
    public float getIndicatorScaleOrOne() {
        return indicatorScale == 0 ? 1f : indicatorScale;
    }
    
    public IG3DInteractiveHoleView resetZoom() {
		setZoomScale(1f);
		return this;
	}

	boolean hasActiveGestures() {
		return activeGestureCount > 0;
	}
	
	public void refresh() {
		markDirty2();
	}

	/**
	 * A single-pointer double tap re-enables the controller and blends the camera toward its view.
	 */
	public boolean handleDoubleTap(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			return false;
		}
		currentHole.setEnabled(true);
		setCameraIsAnimated(true);
		return true;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void cleanDisposable() {
		if (holeSubscription != null) {
			holeSubscription.dispose();
			holeSubscription = null;
		}
	}

	/**
	 * A new touch cancels any fling, resets the controller, clears the axis locks and restarts
	 * velocity tracking.
	 */
	public boolean onTouchDown(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			return false;
		}

		this.currentHole.reset();
		resetGesture();
		horizontalDrag = false;
		verticalDrag = false;
		scrollCount = 0;
		touchBeganGesture = false;
		beginTouchTracking(event);
		return true;
	}

	/**
	 * Vertical release speeds under 300 px/s are zeroed, so 250 px/s produces no vertical fling.
	 * endGesture is called for the touch before the fling steps take their own gesture counts, and
	 * onFinishCallback receives whether any step was scheduled.
	 */
	public boolean onFlingEnd(MotionEvent event, float velX, float velY) {
		this.velocityY = velY;
		endGesture();
		if (Math.abs(velocityY) < 300) {
			velocityY = 0;
		}

		boolean aValue = animateFling();
		if (onFinishCallback != null) {
			onFinishCallback.apply(aValue);
		}
		return aValue;
	}

	/**
	 * Speed is the offset between this event and its last historical sample, so a batch without
	 * history contributes zero movement.
	 */
	public boolean onTouchMove(MotionEvent event) {
		float moveSpeedX = 0;
		float moveSpeedY = 0;
		// Begins a gesture the first time history is present and none is active. touchBeganGesture
		// records this so a double-tap release can end it.
		if (event.getHistorySize() > 0) {
			if (!hasActiveGestures()) {
				beginGesture();
				touchBeganGesture = true;
			}
			moveSpeedX = event.getX() - event.getHistoricalX(event.getHistorySize() - 1);
			moveSpeedY = event.getY() - event.getHistoricalY(event.getHistorySize() - 1);
		}
		// Only the first move runs onGestureStart and chooses an axis lock.
		if (scrollCount < 1) {
			scrollCount = scrollCount + 1;

			if (scrollCount != 1) {
				return true;
			}

			if (onGestureStart != null) {
				onGestureStart.run();
			}

			// An axis locks when one component exceeds three times the other: dx 30 with dy 5
			// locks horizontal, while dx 10 with dy 8 locks nothing.
			float moveSpeedX1 = Math.abs(moveSpeedX);
			float moveSpeedY1 = Math.abs(moveSpeedY);

			if (moveSpeedX1 > moveSpeedY1 * 3) {
				horizontalDrag = true;
			} else if (moveSpeedY1 > moveSpeedX1 * 3) {
				verticalDrag = true;
			}
		}

		addVelocityMovement(event);
		applyDragDelta(moveSpeedX, moveSpeedY);

		return true;
	}

	public IndicatorLayout getIndicatorsView() {
		return this.indicatorsView;
	}
	
	public LocationMarkerView getTrackingDotView() {
		return this.trackingDotView;
	}
	
	/**
	 * The tracker is obtained once, reused, and cleared at each touch-down.
	 */
	@SuppressLint("Recycle")
	void beginTouchTracking(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}

		addVelocityMovement(event);
	}

	/**
	 * During a flyover the scene also draws what it otherwise hides. While a hole change is in
	 * progress the frame is not rendered, but the animated camera has already been applied.
	 */
	@Override
	void drawScene() {
		shooting.scene.showInvisible = flyingOver;

		if (cameraAnimated) {
			Matrix3 viewState = buildFlyoverState();
			shooting.scene.setCamera(viewState);
		}
		
		if (isHoleChanging()) {
			return;
		}

		if (pendingRunnable != null) {
			handler.post(pendingRunnable);
		}

		shooting.scene.renderFrame();
    }
	
	/**
	 * Must run after currentHole is set; mapController is taken from its target finder even when
	 * the hole lacks bounds. The initial scene rotation point lies 5.5 units from the tee toward
	 * the green, turned by −0.3 rad, at height 3. A green straight up +y gives an offset of about
	 * (1.63, 5.25).
	 */
	void setupHole() {
		markDirty2();

		HolePlanner hole = getHoleModel();
		mapController = this.currentHole.getTargetFinder();
		
		if (hole == null || !hole.hasBounds()) {
			return;
		}

		setZoomScale(1f);
		Vec3 teePos = Vec3.fromPoint(hole.findTee());
		Vec3 aimDir = Vec3.subtract(Vec3.fromPoint(hole.getGreenCenter()), teePos);
		float aimDist = Vec3.length(aimDir);
		float pDist = 5.5f;
		aimDir = Vec3.scale(aimDir, pDist / aimDist);
		float angle = -0.3f;
		float cosa = (float) Math.cos(angle);
		float sina = (float) Math.sin(angle);
		Vec3 xDir = new Vec3(aimDir);
		xDir.x = aimDir.x * cosa - aimDir.y * sina;
		xDir.y = aimDir.x * sina + aimDir.y * cosa;
		Vec3 cameraPosition = Vec3.add(teePos, xDir);
		cameraPosition.z = 3;
		shooting.scene.setRotation(cameraPosition);
		// Both overlays stay hidden until the next applyFrame places them.
		trackingDotView.setVisibility(View.GONE);
		playerIndicator.setVisibility(View.GONE);
		setPlayerPosition2D(this.currentHole.playerPosition);
		setPlayerTarget(toPlayerPoint(this.currentHole.aimPosition));
		placeUserView();
		markDirty2();
		markDirty();
		needsUpdate = true;
		// Toggling off and on reruns setFlyingOver's side effects for the new hole, since that
		// method ignores a value equal to the current one.
		if (flyingOver) {
			setFlyingOver(false);
			setFlyingOver(true);
		}
	}
	
	/**
	 * In a flyover, progress advances by (1/30)/duration per call, where duration = min(3,
	 * par)·20/3, which is 20 for par 3 or more. At 30 calls per second one loop then takes 20 s,
	 * and progress wraps back past 1.
	 */
	@Override
	boolean isReady() {
        boolean needsRedisplay = false;
		
		if (this.flyingOver) {
        	float flyoverDuration = Math.min(3.0F, getHoleModel().getMensPar() != null ? getHoleModel().getMensPar().intValue() : 4) * 20.0F / 3.0F;
            float progress = flyOverProgress;		
			progress = progress + (1 / 30.0f) / flyoverDuration;
			while (progress > 1) {
                progress--;
            }
			setFlyOverProgress(progress);
            needsRedisplay = true;
        }

		// The camera blend ends once its progress passes 0.999, about 57 calls after it started,
		// since each call adds 1/57.
		if (cameraProgress > 0.999f) {
			setCameraIsAnimated(false);
		}
		
		// A requested blend restart is consumed here. It is dropped on a hole change or while
		// fling steps, a flyover or a gesture are active. Otherwise the blend start moves to the
		// current blended point and progress restarts at 0, so a moving destination bends the path
		// instead of jumping.
		boolean performCameraTargetInterpolation = cameraTargetDirty;
		cameraTargetDirty = false;
		
		if (holeChanged) {
			holeChanged = false;
			performCameraTargetInterpolation = false;
		}
		
		if (performCameraTargetInterpolation && (flyingFrames != 0 || flyingOver || hasActiveGestures())) {
			performCameraTargetInterpolation = false;
		}
		
		if (performCameraTargetInterpolation && cameraAnimated) {
			cameraFromPosition = Vec3.lerp(cameraFromPosition, viewTarget, cameraProgress);
			cameraFromTarget = Vec3.lerp(cameraFromTarget, viewEye, cameraProgress);
			cameraProgress = 0;
		}
		
		boolean needsCameraUpdate = false;
		// Camera recompute; a move under 0.000001 in either point does not count as a change.
		if (needsUpdate) {
			Vec3 originalViewEye = new Vec3(viewEye);
			Vec3 originalViewTarget = new Vec3(viewTarget);
			needsUpdate = false;
			
			updateCameraPosition();
			
			needsCameraUpdate = Vec3.distance(originalViewEye, viewEye) > 0.000001f || Vec3.distance(originalViewTarget, viewTarget) > 0.000001f;
			
			needsRedisplay = needsRedisplay || needsCameraUpdate;
            
            indicatorsView.maxScale = getIndicatorScaleOrOne();
        }
		
		if (cameraAnimated) {
			cameraProgress = cameraProgress + 0.01754386F;
			needsRedisplay = needsRedisplay || needsCameraUpdate;
		}
		
		if (playerDirty) {
			playerDirty = false;			
			visibleShots = mapController.findIndicators(
					Vec3.fromPoint(currentHole.playerPosition),
					Vec3.fromPoint(currentHole.aimPosition)
			);
		}

		// When nothing changed, spend an idle frame if any remain; any change re-arms the 60-frame
		// idle budget.
		if (!needsRedisplay) {
			pendingUpdate = false;
			if (idleFrames > 0) {
				idleFrames = idleFrames - 1;
            	needsRedisplay = true;
            }
        } else { 
        	markDirty2();
        }
		
        // Overlay layout runs through the handler on its thread. The interpolation decision is
        // captured so the tracking dot knows whether to hold its placement.
        if (needsRedisplay) {
        	final boolean smoothPlayerCentering = performCameraTargetInterpolation;
        	postIfIdle(new Runnable() {
				@Override
				public void run() {
					applyFrame(smoothPlayerCentering);
				}
			});
		}
		
		return needsRedisplay;
    }
	
	public void resetAnimationCounter() {
		int old = idleFrames;
	}
    
    /**
     * A player inside the hole bounds gets the camera placed behind them; otherwise the camera
     * goes to the tee.
     */
    void placeUserView() {
		HolePlanner hole = getHoleModel();
        if (hole == null) {
            timber.log.Timber.e("The current Hole is null, user view can't be set automatically");
            return;
        }
        
        boolean playerInside = hole.getBoundsShape().contains2(currentHole.playerPosition);
        if (playerInside) {
            moveBehindPlayer();
        } else {
			setUserViewPosition(toCameraPoint(hole.findTee()));
        }
	}
	
	/**
	 * Moves left and top in by dx/dy but right and bottom by twice that; the rect is changed in
	 * place and returned.
	 */
	RectF insetRect(RectF pRect, float dx, float dy) {
		pRect.left = pRect.left + dx;
		pRect.top = pRect.top + dy;
		pRect.right = pRect.right - dx * 2;
		pRect.bottom = pRect.bottom - dy * 2; 
		return pRect;
	}
	
	void moveBehindPlayer() {
		setUserViewBehindPosition(playerPosition);		
	}

	/**
	 * Subscribes to the current hole's shots for the round player whose UUID is "me"; a round
	 * without that player throws, which ends the stream with a logged error. Hole number 0 is
	 * skipped. A zero shot count posts an empty list at once, then the shot trails are observed,
	 * converted, delivered on the main thread and applied through setShots. Runs on ON_RESUME and
	 * on every hole-number change, replacing the previous subscription.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void observeShots() {
		if (holeNumber == 0) {
			return;
		}

		if (shotsSubscription != null) {
			shotsSubscription.dispose();
		}

		shotsSubscription = DatabaseHolder
				.requireDatabase()
				.completeRoundDao()
				.getCompleteRound(holeId)
				.map(new Function<CompleteRound, CompleteRoundPlayer>() {
					@Override
					public CompleteRoundPlayer apply(CompleteRound completeRound) {
						for (CompleteRoundPlayer player : completeRound.getRoundPlayers()) {
							if (player.getRoundPlayer().playerUUID.equals("me")) {
								return player;
							}
						}
						throw new IllegalStateException("");
					}
				})
				.flatMapPublisher(new Function<CompleteRoundPlayer, org.reactivestreams.Publisher<List<Shot>>>() {
					@Override
					public org.reactivestreams.Publisher<List<Shot>> apply(final CompleteRoundPlayer h) {
						return DatabaseHolder
								.requireDatabase()
								.shotDao()
								.countShots(h.getPlayerName(), holeNumber)
								.firstOrError()
								.doOnSuccess(new io.reactivex.functions.Consumer<Long>() {
									@Override
									public void accept(Long count) {
										if (count != 0) {
											return;
										}
										handler.post(() -> setShots(new ArrayList<IgShot>()));
									}
								})
								.flatMapPublisher(new Function<Long, org.reactivestreams.Publisher<List<Shot>>>() {
									@Override
									public org.reactivestreams.Publisher<List<Shot>> apply(Long aLong) {
										return DatabaseHolder
												.requireDatabase()
												.shotTrailsDao()
												.observeHoles(h.getPlayerName(), holeNumber)
												.map(new Function<ShotTrails, List<Shot>>() {
													@Override
													public List<Shot> apply(ShotTrails shotTrails) {
														return shotTrails.getShots();
													}
												});
									}
								});
					}
				}).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.map(IgShot::fromIgShots)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.functions.Consumer<List<IgShot>>() {
					@Override
					public void accept(List<IgShot> f) {
						updateShots(f);
					}
				}, new io.reactivex.functions.Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						timber.log.Timber.e(throwable, "Failed to update shots");
					}
				});
	}

	/**
	 * Classifies the dragged view first: the tracking dot, the aim target (its indicator or icon),
	 * or a shot start or stop found in shotList for indicators of kind 1, 100 or 2. Anything else
	 * stays dragUnknown and still goes through selectDragView, which then casts the view.
	 */
	@Override
	@SuppressLint("CheckResult")
    public boolean onDrag(View targetView, DragEvent event) {
		if (targetView == null || event.getLocalState() == null) {
			return false;
		}

		markDirty2();

		View view = (View) event.getLocalState();
		BaseIndicatorView indicatorView = view instanceof BaseIndicatorView ? (BaseIndicatorView) view : null;
		String dragedViewType = DragLabels.dragUnknown;
		IgShot draggedShot = null;

		if (view == trackingDotView) {
			dragedViewType = DragLabels.dragPlayer;
		} else if (indicatorView != null && indicatorView.getIndicator() == currentHole.indicator
				|| view == playerIndicator.getTargetIcon()) {
			dragedViewType = DragLabels.dragTarget;
		} else if (indicatorView != null && (indicatorView.getIndicator().kind == 1
				|| indicatorView.getIndicator().kind == 100
				|| indicatorView.getIndicator().kind == 2)) {

			for (IgShot shotIGC : shotList) {
				if (shotIGC.indicator == indicatorView.getIndicator()) {
					dragedViewType = DragLabels.dragShot;
					draggedShot = shotIGC;
					break;
				}
				if (shotIGC.createStopIndicator() == indicatorView.getIndicator()) {
					dragedViewType = DragLabels.dragShotStop;
					draggedShot = shotIGC;
					break;
				}
			}
		}

		int action = event.getAction();

		// On drag start it records where the drag began, marks the view as dragged and selected,
		// and resets its controller. Entered and exited are accepted and ended clears the drag
		// state; any other action except location and drop returns false.
		if (action == DragEvent.ACTION_DRAG_STARTED) {
			touchDownPoint = new Vector2(event.getX(), event.getY());
			dragMoved = false;
			draggedView = view;
			indicatorsView.selectedView = indicatorView;
			if (dragedViewType.equals(DragLabels.dragPlayer)) {
				trackingDotView.setAnimating(false);
			}
			selectDragView(dragedViewType, view).reset();
			return true;
		} else if (action == DragEvent.ACTION_DRAG_ENTERED) {
			return true;
		} else if (action != DragEvent.ACTION_DRAG_LOCATION && action != DragEvent.ACTION_DROP) {
			if (action == DragEvent.ACTION_DRAG_EXITED) {
				return true;
			}
			if (action == DragEvent.ACTION_DRAG_ENDED) {
				if (draggedView == view) {
					draggedView = null;
				}
				if (indicatorsView.selectedView == view) {
					indicatorsView.selectedView = null;
				}
			}
			return action == DragEvent.ACTION_DRAG_ENDED;
		}

		float x = event.getX();
		float y = event.getY();

		Vector2 dragOffset = new Vector2();
		// Only the controller's vertical offset is applied, and pointer and offset are converted
		// to dp before hit testing.
		dragOffset.y = selectDragView(dragedViewType, view).getCurrentOffset().y;

		Vector2 containerPoint = new Vector2(
				ViewUtils.pxToDp(getContext(), x) + ViewUtils.pxToDp(getContext(), dragOffset.x),
				ViewUtils.pxToDp(getContext(), y) + ViewUtils.pxToDp(getContext(), dragOffset.y)
		);

		Vector2 pt2 = new Vector2(x, y);
		HolePlanner targetHole = getHoleModel();

		if (action == DragEvent.ACTION_DROP) {

			if (dragMoved) {
				selectDragView(dragedViewType, view).placeWithOffset((int) pt2.x, (int) pt2.y);
			}

			// A drop without movement asks the controller to animate the camera to the view
			// instead.
			boolean moveDragView = !dragMoved;

			HoleTargetFinder targetFinder = new HoleTargetFinder().configure(mapController.getShapes(), this);
			boolean[] hitHole = {false};
			Vec3 point = targetFinder.pickPoint(containerPoint, hitHole);

			// A picked point with all three coordinates nonzero counts as a hit even when the
			// finder did not flag one.
			if (!hitHole[0] && (point.x != 0 && point.y != 0 && point.z != 0)) {
				hitHole[0] = true;
			}

			if (hitHole[0]) {
				if (dragedViewType.equals(DragLabels.dragPlayer)) {
					// The player moves on a drop only after a real drag, whereas the aim follows
					// any drop.
					if (dragMoved) {
						currentHole.setPlayerPosition(new Vector2(point.x, point.y));
					}
				} else if (dragedViewType.equals(DragLabels.dragTarget)) {
					currentHole.setAimPosition(new Vector2(point.x, point.y));
					setPlayerTarget(toPlayerPoint(currentHole.aimPosition));
				} else if (dragedViewType.equals(DragLabels.dragShot) || dragedViewType.equals(DragLabels.dragShotStop)) {
					Vector2 localPoint = new Vector2(point.x, point.y);
					Location position = targetHole.course.toLocation(localPoint);
					boolean isShotStart = dragedViewType.equals(DragLabels.dragShot);
					if (isShotStart) {
						draggedShot.location = position;
						draggedShot.indicator.point = mapController.getHeightPoint(targetHole.course.fromLocation(position));
					} else {
						draggedShot.endLocation = position;
						ShotIndicator indicator = draggedShot.createStopIndicator();
						indicator.point = mapController.getHeightPoint(targetHole.course.fromLocation(position));
					}

					if (indicatorView != null) {
						indicatorView.release();
					}

					// Saves the moved shot against the round loaded by holeId. Failures are only
					// logged, and the in-memory change stays.
					DatabaseHolder
							.requireDatabase()
							.completeRoundDao()
							.getCompleteRound(holeId)
							.flatMapCompletable(
									new ShotLocationMapper(
											draggedShot,
											position,
											isShotStart,
											targetHole,
											localPoint
									)
							)
							.subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, e -> {
								timber.log.Timber.e(e, "Error while updating shot location");
							});
				}
			}

			if (draggedView == view) {
				draggedView = null;
			}

			if (indicatorsView.selectedView == view) {
				indicatorsView.selectedView = null;
			}

			// Runs when the controller finishes its camera animation and forces a camera recompute
			// without blending.
			Runnable onDone = new Runnable() {
				@Override
				public void run() {
					needsUpdate = true;
					holeChanged = true;
					resetAnimationCounter();
				}
			};
			selectDragView(dragedViewType, view).animateCamera(moveDragView, onDone);

		} else if (!dragMoved) {
			// Movement counts once the pointer leaves the touch slop on either axis.
			dragMoved = Math.abs(touchDownPoint.x - pt2.x)
					> ViewConfiguration.get(getContext()).getScaledTouchSlop()
					|| Math.abs(touchDownPoint.y - pt2.y)
					> ViewConfiguration.get(getContext()).getScaledTouchSlop();
		}

		// Live drag: each location event, and also a drop after movement, places the view under
		// the pointer and writes the picked point into the controller or shot. Only the drop path
		// saves shots to the database.
		if (dragMoved) {
			selectDragView(dragedViewType, view).placeWithOffset((int) pt2.x, (int) pt2.y);

			// Perform the hole detection
			HoleTargetFinder targetFinder = new HoleTargetFinder().configure(mapController.getShapes(), this);
			Vec3 point = targetFinder.pickPoint(containerPoint, new boolean[]{false});

			if (dragedViewType.equals(DragLabels.dragPlayer)) {
				currentHole.setPlayerPosition(new Vector2(point.x, point.y));
			} else if (dragedViewType.equals(DragLabels.dragTarget)) {
				currentHole.setAimPosition(new Vector2(point.x, point.y));
			} else if (dragedViewType.equals(DragLabels.dragShot)) {
				draggedShot.location = targetHole.course.toLocation(new Vector2(point.x, point.y));
				draggedShot.indicator.point = mapController.getHeightPoint(
						targetHole.course.fromLocation(draggedShot.location)
				);
				indicatorView.release();
			} else if (dragedViewType.equals(DragLabels.dragShotStop)) {
				draggedShot.endLocation = targetHole.course.toLocation(new Vector2(point.x, point.y));
				ShotIndicator indicator = draggedShot.createStopIndicator();
				indicator.point = mapController.getHeightPoint(targetHole.course.fromLocation(draggedShot.endLocation));
				indicatorView.release();
			}

			needsUpdate = true;
			holeChanged = true;
			resetAnimationCounter();
		}

        return true;
    }
    
    /**
     * Removing posted callbacks cancels fling steps before they can call endGesture, so their
     * gesture counts are subtracted here and flyingFrames is reset. The shots stream is disposed
     * and comes back through observeShots on resume.
     */
    @Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		activeGestureCount = activeGestureCount - flyingFrames;
		flyingFrames = 0;
		if (shotsSubscription != null) {
			shotsSubscription.dispose();
			shotsSubscription = null;
		}
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        super.onResume();  
    }

	@Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // The scene keeps the surface size in pixels, and setHoleInteraction copies it into each
        // newly loaded scene.
        shooting.scene.screenSize.setValues(width, height);
        GLES20.glViewport(0, 0, width, height);
    }
    
	/**
	 * A new GL surface forces a full refresh: the camera and visibleShots are recomputed, and 120
	 * frames of redisplay are queued.
	 */
	@Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        super.onSurfaceCreated(gl10, config);

		needsUpdate = true;
		playerDirty = true;
        updateDepth = 0;
		pendingUpdate = true;
		idleFrames = 120;
	}
    
    /**
     * Every touch first marks the view dirty. During a flyover it needs endFlyover to agree, or
     * the touch is refused. Each event then goes to the scale detector and stops camera blending
     * before dispatch.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
    	markDirty2();
    	
    	if(this.flyingOver) {
    		if (endFlyover()) {
    			this.flyingOver = false;
    		} else {
    			return false;
    		}
    	}

		boolean handledByScale = scaleDetector.onTouchEvent(event);
		setCameraIsAnimated(false);
		int actionMasked = event.getActionMasked();
		if (actionMasked == MotionEvent.ACTION_DOWN) {
			return onTouchDown(event);
		} else if (actionMasked == MotionEvent.ACTION_MOVE) {
			return onTouchMove(event);
		} else if (actionMasked == MotionEvent.ACTION_UP) {			
			long currentTime = System.currentTimeMillis();
			// A second release within 500 ms is handled as a double tap
			if (currentTime - lastFlingTime <= 500) {
				if (touchBeganGesture) {
					endGesture();
				}
				return handleDoubleTap(event);
			}
			lastFlingTime = currentTime;

			// Velocity is in pixels per second, for the pointer that was lifted.
			velocityTracker.computeCurrentVelocity(1000);
			int pointerId = event.getPointerId(event.getActionIndex());
			float velX = velocityTracker.getXVelocity(pointerId);
			float velY = velocityTracker.getYVelocity(pointerId);

			return onFlingEnd(event, velX, velY);
		} else if (actionMasked == MotionEvent.ACTION_CANCEL) {
			endGesture();

			if (onFinishCallback != null) {
				onFinishCallback.apply(Boolean.FALSE);
			}
		}

        // Other actions, such as extra pointers going down or up, report only whether the scale
        // detector handled them.
        return handledByScale;
	}
	
	/**
	 * Treats pOther as margins: left and top move in by its left and top, right by its left plus
	 * right, and bottom by its top plus bottom; pRect is changed in place.
	 */
	RectF intersectRect(RectF pRect, RectF pOther) {
    	pRect.left = pRect.left + pOther.left;
		pRect.top = pRect.top + pOther.top;
		pRect.right = pRect.right - (pOther.left + pOther.right);
		pRect.bottom = pRect.bottom - (pOther.top + pOther.bottom); 
		return pRect;
	}

	Vec3 toCameraPoint(Vector2 point) {
		return mapController.heightAtPosition(point);
	}

	public void resumeRendering() {
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		if (shooting != null) {
			shooting.scene.backgroundColor.set(Color.red(color), Color.green(color), Color.blue(color));
		}
	}

	/**
	 * Starting anchors the blend at the current camera and restarts it, while stopping resets
	 * progress. Both request a camera recompute.
	 */
	public void setCameraIsAnimated(boolean pAnimated) {
		if (pAnimated == cameraAnimated) {
			return;
		}
		
		cameraAnimated = pAnimated;
		if (cameraAnimated) {
			cameraFromTarget = viewEye;
			cameraFromPosition = viewTarget;
			cameraProgress = 0;
			needsUpdate = true;
			cameraTargetDirty = true;
		} else {
			cameraProgress = 0;
			needsUpdate = true;
			cameraTargetDirty = false;
		}
	}

	public void setContentInset(RectF pContentInset) {
		contentInset.set(pContentInset);
	}
	
	public void setDisplayDrivesEnabled(boolean pDisplayDrivesEnabled) {
		displayDrivesEnabled = pDisplayDrivesEnabled;
		markDirty2();
	}

	public void setDrives(List<DriveShotModel> pDrives) {
		drives = pDrives;
		markDirty2();
	}
	
	/**
	 * Maps the loop phase to progress as a triangle: 0 gives 0, 0.25 gives 0.5, 0.5 gives 1, and 1
	 * returns to 0. A flyover therefore goes out along the path and comes back.
	 */
	void setFlyOverProgress(float p) {
		if (p == flyOverProgress) {
			return;
		}
		
		flyOverProgress = p;
		userViewProgress = 1 - Math.abs(p * 2 - 1);
		needsUpdate = true;
	}
	
	/**
	 * Zoom resets either way. Ending the flyover puts the camera behind the player and re-enables
	 * the controller, while starting it resets the controller.
	 */
	public void setFlyingOver(boolean flyingOver) {
		if (flyingOver == this.flyingOver) {
			return;
		}
		
		this.flyingOver = flyingOver;
		setZoomScale(1f);
    	if (!this.flyingOver) {
    		moveBehindPlayer();
			currentHole.setEnabled(true);
    	} else {
			currentHole.reset();
		}
		
		markDirty2();
	}
	
    /**
     * Flags a hole change so nothing renders until the new camera is set. It then loads the new
     * hole model and carries the old scene's screen size and background over, since swapping
     * scenes does not trigger onSurfaceChanged.
     */
    public void setHoleInteraction(TargetIndicatorController controller) {
        if (currentHole == controller) {
            return;
        }
        setIsChangingHole(true);
        currentHole = controller;

		Scene3D scene = null;
        if (this.shooting != null) {
        	scene = this.shooting.scene;
		}
        setShooting(getHoleModel().loadHoleModel());
        if (scene != null) {
            shooting.scene.screenSize.setValues(scene.screenSize);
            shooting.scene.backgroundColor = scene.backgroundColor;
        }

        setupHole();
        onHoleUpdated();
    }
	
	public void setHoleNumber(int pHoleNumber) {
		holeNumber = pHoleNumber;
		observeShots();
	}
	
	public void setIndicatorScale(float scale) {
		indicatorScale = scale;
		needsUpdate = true;
		playerDirty = true;
		resetAnimationCounter();
    }

	public void setIsChangingHole(boolean isChangingHole) {
		changingHole = isChangingHole;
	}

	public void setOnDriveTouchListener(DriveTouchListener listener) {
		indicatorsView.setOnDriveTouchListener(listener);
	}
	
	/**
	 * Copies into the existing vector instead of replacing it.
	 */
	void setPlayerPosition(Vec3 pPosition) {
		if (Vec3.isEqual(playerPosition, pPosition)) {
			return;
		}
		playerPosition.copyFrom(pPosition);
		playerDirty = true;
		needsUpdate = true;
	}
    
    /**
     * Marks dirty even when the target is unchanged, so visibleShots is recomputed on every call.
     */
    void setPlayerTarget(Vec3 aimPosition) {
		playerDirty = true;
		needsUpdate = true;
		
    	if (Vec3.isEqual(playerTarget, aimPosition)) {
    		return;
    	}

    	playerTarget.copyFrom(aimPosition);

		playerDirty = true;
		needsUpdate = true;
	}
	
	protected void setUserViewAngle(float angle) {
		if (angle == this.userViewAngle) {
			return;
		}
		
		this.userViewAngle = angle;
		runWithUpdateGuard(null);
	}
		
	/**
	 * Places the camera 50 meters from the target, on the side away from the point snapToPath
	 * returns within max(0, snapRadius − 50 m). Height is ignored when taking that direction.
	 */
	void setUserViewBehindPosition(Vec3 targetPosition) {

		float backOffset = getHoleModel().course.getPixelsPerMeter() * 50;
		float outOffset = mapController.getSnapRadius() - backOffset;

		Vec3 origin = mapController.snapToPath(targetPosition, Math.max(0, outOffset));
		Vec3 diffVec = Vec3.subtract(origin, targetPosition);
		diffVec.z = 0;
		Vec3 position = Vec3.add(targetPosition, Vec3.scale(Vec3.normalize(diffVec), -backOffset));

		setUserViewPosition(position);
	}
	
	void setUserViewDistance(float pDistance) {
		if (pDistance == userViewDistance) {
			return;
		}
		
		userViewDistance = pDistance;
		runWithUpdateGuard(null);		
	}
	
	/**
	 * Inverse of runWithUpdateGuard: it derives progress, distance and angle from a position
	 * through its snapped path point, then wraps the angle into −π..π, so 4 rad becomes about
	 * −2.28. flyOverProgress is set to half the progress, which the flyover triangle maps back to
	 * the same progress: 0.6 gives a phase of 0.3 and back to 0.6.
	 */
	void setUserViewPosition(Vec3 position) {
		if (Vec3.isEqual(userViewPosition, position)) {
			return;
		}

		userViewPosition = position;
		Vec3 positionOnPath = mapController.snapPoint(position);
		ShapePath path = mapController.path;
		float pathOffset = path.minDistanceTo(vec2.vec2xy(positionOnPath));
		userViewProgress = path.normalizedOffset(pathOffset);
		flyOverProgress = userViewProgress / 2;
		userViewDistance = vec2.vec2distance(vec2.vec2xy(positionOnPath), vec2.vec2xy(userViewPosition));
		vec2 toUser = vec2.vec2sub(vec2.vec2xy(positionOnPath), vec2.vec2xy(userViewPosition));
		vec2 pathDir = path.deltaAt(pathOffset).toVec2();
		userViewAngle = vec2.vec2angle(toUser) - vec2.vec2angle(pathDir);

		while (userViewAngle > Math.PI)
		{
			userViewAngle = (float) (userViewAngle - 2 * Math.PI);
		}
		while (userViewAngle < -Math.PI)
		{
			userViewAngle = (float) (userViewAngle + 2 * Math.PI);
		}
		runWithUpdateGuard(null);
	}

	/**
	 * Floors the stored progress at 0.05 but derives flyOverProgress from the raw value, so 0.02
	 * stores 0.05 and a phase of 0.01.
	 */
	void setUserViewProgress(float progress) {
		if (progress == userViewProgress) {
			return;
		}
		
		userViewProgress = Math.max(progress, 0.05f);
		flyOverProgress = progress / 2;
		
		runWithUpdateGuard(null);
	}
	
	void setZoomScale(float pZoomScale) {
		if (pZoomScale == zoomScale) {
			return;
		}
		
		zoomScale = pZoomScale;
		needsUpdate = true;
	}

	/**
	 * Switches to on-demand rendering and drops all posted fling steps and layout passes.
	 */
	public void pauseRendering() {
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		handler.removeCallbacksAndMessages(null);
	}
		
	/**
	 * Outside a flyover, or when there is no camera path, the camera follows the user view. One
	 * point lies 10% of the way from the path point toward userViewPosition; the other is
	 * userViewPosition moved toward it by 0.2·progress⁴. pathScale is 0.8/(min(3, par) − 1), which
	 * is 0.4 for par 3 or more, and is interpolated toward 1 by progress.
	 */
	void updateCameraPosition() {
			
		float scale = getHoleModel().course.getPixelsPerMeter();
		if (!flyingOver || shooting.getCameraPath() == null) {
			ShapePath path = mapController.path;
			float pathScale = 1.0F / (Math.min(3, getHoleModel().getMensPar() != null ? getHoleModel().getMensPar().intValue() : 4) - 1.0F) * 0.8F;
			float targetProgress = Interpolator.lerp(pathScale, 1, userViewProgress);
			float length = path.scaledLength(targetProgress);
			
			vec2 pathPoint = path.pointAt(length);
			float heightRatio = Interpolator.lerp(1.1f, 0.5f, userViewProgress);
						
			vec2 targetPosition2D = vec2.vec2mix(pathPoint, vec2.vec2xy(userViewPosition), 0.1f);
			vec2 cameraPosition2D = vec2.vec2mix(vec2.vec2xy(userViewPosition), targetPosition2D, (float) Math.pow(Math.abs(Math.min(1, userViewProgress)), 4) * 0.2f);
						
			viewEye = toCameraPoint(targetPosition2D.toCGPoint());
			viewTarget = toCameraPoint(cameraPosition2D.toCGPoint());
						
			float heightOffset = Interpolator.lerp(100, 70, userViewProgress);
			
			shooting.scene.fieldOfView = 20;
			
			// Zoom narrows the field of view to 20/zoom, for example 16 at 1.25. Above 1 it also
			// slides viewTarget toward viewEye by (zoom−1)/0.75·0.3·progress at unchanged height,
			// which is 0.3 at full zoom and full progress.
			float scaleFactor = zoomScale;
            shooting.scene.fieldOfView = 20 / scaleFactor;
			if (scaleFactor > 1.0) {
				float height = viewTarget.z;
				viewTarget = Vec3.lerp(viewTarget, viewEye, (scaleFactor - 1) / 0.75F * 0.3f * userViewProgress);
				viewTarget.z = height;
			}

			viewTarget.z += heightOffset * scale + depthOffset / 5000.0F;

			// Drop the camera looking directly on the green on landscape mode:			
			Rect drawingRect = ViewUtils.drawingRect(this);
			// Landscape is detected as the drawing rect's right edge lying beyond its bottom edge.
			boolean foreshortened2d = drawingRect.right > drawingRect.bottom;
			if (foreshortened2d) {
				viewTarget.z = Interpolator.lerp(viewTarget.z, viewEye.z, 0.3f);
				shooting.scene.fieldOfView = (float) (shooting.scene.fieldOfView * 1.3);
			}
			
			// Pushes viewTarget further from viewEye by heightRatio times their offset, keeping
			// only 30% of the vertical part.
			if (heightRatio != 0) {
				Vec3 vector = Vec3.subtract(viewTarget, viewEye);
				vector = Vec3.scale(vector, heightRatio);
				vector.z = vector.z * 0.3f;
				viewTarget = Vec3.add(viewTarget, vector);				
			}
			
			Matrix3 cameraState = createViewState();
			shooting.scene.setCamera(cameraState);
			// The first camera set after a hole change ends the changing-hole state, which
			// re-enables drawScene and postIfIdle.
			if (getIsChangingHole()) {
				setIsChangingHole(false);
			}
			return;
		} 		
		
		// In a flyover, progressNear eases from 0 to 1 over the phase and progressFar2 peaks at 1
		// mid-loop. At phase 0.25, progressNear ≈ 0.146 and progressFar2 ≈ 0.29, so viewEye uses a
		// lerp factor of about 0.47 from the green toward the camera. cameraFrom* is written too,
		// so a blend started now begins at this view.
		float progressNear = (float) (Math.sin((flyOverProgress - 0.5) * Math.PI) * 0.5 + 0.5);
		float progressFar = 1 - progressNear;
		float progressFar2 = Math.min(progressNear, progressFar) * 2;

        // The path point follows progressNear until progressNear^10 grows near the end of the
        // loop, then blends toward the mirrored point.
        Vec3 pathPosition = Vec3.lerp(shooting.getCameraPath().pointAt(progressNear),
        		shooting.getCameraPath().pointAt(progressFar), (float) Math.pow(progressNear, 10));
        Vec3 position = toCameraPoint(new Vector2(pathPosition.x, pathPosition.y));
        position.z += scale * 45;
        Vec3 target = toCameraPoint(getHoleModel().getGreenCenter());
        viewEye = target;
        cameraFromTarget = target;
        viewTarget = position;
        cameraFromPosition = position;
        float height = target.z;
        viewEye = Vec3.lerp(target, position, (1 - progressFar2) * 0.66f);
        viewEye.z = height;
        
        shooting.scene.fieldOfView = 50;
        
		Matrix3 cameraState = createViewState();
		shooting.scene.setCamera(cameraState);
		if (getIsChangingHole()) {
			setIsChangingHole(false);
		}
	}
	
	/**
	 * Runs beforeBlock with the depth raised, and only the outermost call rebuilds
	 * userViewPosition. It takes the path point at userViewProgress and a vector along the path
	 * direction of length userViewDistance, rotated by userViewAngle, then steps back from the
	 * point by that vector. With direction +y and distance 10, angle 0 gives point − (0, 10) and
	 * angle π/2 gives point + (10, 0); z is kept.
	 */
	void runWithUpdateGuard(Runnable beforeBlock) {
		updateDepth++;
			
		if (beforeBlock != null) {
			beforeBlock.run();
		}
		
		updateDepth--;
		
		if (updateDepth == 0) {
			ShapePath path = mapController.path;
			float length = path.scaledLength(userViewProgress);
			
			vec2 pathPoint = path.pointAt(length);
			vec2 pathDir = path.deltaAt(length).toVec2();
			vec2 offset = vec2.vec2mult(pathDir, userViewDistance / vec2.vec2length(pathDir));
			double c = Math.cos(userViewAngle);
			double s = Math.sin(userViewAngle);
			vec2 rotatedOffset = new vec2(offset);
			
			rotatedOffset.x = (float) (offset.x * c - offset.y * s);
			rotatedOffset.y = (float) (s * offset.x + c * offset.y);
			vec2 userPosition = vec2.vec2sub(pathPoint, rotatedOffset);
			userViewPosition.x = userPosition.x;
			userViewPosition.y = userPosition.y;
			needsUpdate = true;
		}		
	}
	
	void addVelocityMovement(MotionEvent event) {
		velocityTracker.addMovement(event);
	}
}
