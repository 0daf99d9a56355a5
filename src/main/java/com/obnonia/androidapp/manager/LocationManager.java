/*
 * Keeps one process-wide location stream alive while the app is in the foreground. init stores the
 * context, seeds running from the fine-location permission and observes the process lifecycle;
 * ON_START subscribes to a location source and ON_STOP disposes it. Failed sources are retried
 * every ten seconds, and LocationHandler passes valid locations to lastLocation and to the replay
 * subject behind getLocationFlow. All state is static, shared through INSTANCE.
 */
package com.obnonia.androidapp.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.platform.PermissionUtils;

import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.welratix.shared.location.FusedLocationProvider;
import com.welratix.shared.location.Location;
import com.welratix.shared.location.FusedLocationProvider2;
import com.welratix.shared.location.SimulatedLocationSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.ReplaySubject;

import java.util.concurrent.TimeUnit;

@SuppressLint("StaticFieldLeak")
public final class LocationManager implements LifecycleObserver
{
	public static final LocationManager INSTANCE = new LocationManager();

	private static boolean running;
	private static boolean suspended;
	/**
	 * Set on the first ON_START and never cleared, so resume cannot start updates before the app
	 * has been in the foreground.
	 */
	private static boolean pendingStart;
	private static boolean useSharedLocation = false;
	private static boolean settingsChecked;
	private static Context context;
	private static final CompositeDisposable disposables = new CompositeDisposable();

	private static Location lastLocation;

	/**
	 * Size 1 keeps only the newest location, which a new subscriber receives immediately; LATEST
	 * drops older pending items for a slow subscriber of locationFlow.
	 */
	private static final ReplaySubject<Location> lastLocationReplay = ReplaySubject.createWithSize(1);
	private static final Flowable<Location> locationFlow = lastLocationReplay.toFlowable(BackpressureStrategy.LATEST);

	/**
	 * Used to replay the last received location.
	 *
	 * @return the subject replaying the last location.
	 */
	public static ReplaySubject<Location> getLastLocationReplay()
	{
		return lastLocationReplay;
	}

	private LocationManager()
	{
	}

	public static void setLastLocation(final Location lastLocation)
	{
		LocationManager.lastLocation = lastLocation;
	}

	private static void resolveLocationSettings(Activity activity, Exception exception) {
		if (exception instanceof ResolvableApiException) {
			try {
				ResolvableApiException e =
						(ResolvableApiException)exception;
				// Request code 0 comes back to the activity's onActivityResult after the user
				// answers the system dialog.
				e.startResolutionForResult(activity, 0);
			} catch (IntentSender.SendIntentException sendException) {
				timber.log.Timber.e(sendException, "Error checking location settings");
			}
		}

	}

	@SuppressLint("MissingPermission")
	private Flowable<Location> requestLocation() {
		FusedLocationProvider2 fusedLocation = FusedLocationProvider2.INSTANCE;
		// The one-shot last-known location is emitted first; concat subscribes to continuous
		// updates only once that source completes.
		return Flowable.concat(fusedLocation.getLastLocation(context).toFlowable(), fusedLocation.requestLocationUpdates2(context));
	}

	public static Location getLastLocation()
	{
		return lastLocation;
	}


	private boolean isLocationEnabled()
	{
		return PermissionUtils.hasFineLocation(context);
	}

	@SuppressLint("MissingPermission")
	private Flowable<Location> location()
	{
		Flowable flowable;
		// Order of precedence: simulated source, then the fused provider on China builds,
		// otherwise requestLocation.
		if (useSharedLocation)
		{
			flowable = SimulatedLocationSource.INSTANCE.streamLocations();
		}
		else if (ChinaBuildInfo.isChinaBuild())
		{
			flowable = FusedLocationProvider.INSTANCE.observeLocation(context);
		}
		else
		{
			flowable = requestLocation();
		}

		return flowable;
	}

	public static final Flowable<Location> getLocationFlow() {
		return locationFlow;
	}

	private void startLocationUpdates()
	{
		CompositeDisposable disposable = disposables;
		// On failure the source is subscribed again after a delay
		Flowable<Location> locations = this.location().retryWhen(errors -> retryAfterDelay(errors)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
		// The subscription goes into disposables, whose size resume checks and which onBackground
		// clears; completion is ignored.
		io.reactivex.rxkotlin.DisposableKt.plusAssign(disposable, io.reactivex.rxkotlin.SubscribersKt.subscribeBy(locations, ErrorLogger.INSTANCE, () -> kotlin.Unit.INSTANCE, LocationHandler.INSTANCE));
	}

	/**
	 * Each error is logged and answered by one timer tick ten seconds later, which makes retryWhen
	 * resubscribe; a failure at 0 s retries at about 10 s.
	 */
	private static org.reactivestreams.Publisher retryAfterDelay(Flowable errors) {
		return errors.flatMap((io.reactivex.functions.Function<Throwable, org.reactivestreams.Publisher>) error -> logAndDelay(error));
	}

	private static org.reactivestreams.Publisher logAndDelay(Throwable error) {
		timber.log.Timber.e(error, "LocationManager failed to get location... Retrying...");
		return Flowable.timer(10L, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io());
	}

	public boolean isIdle() {
		return !running && !suspended;
	}

	public void checkLocationSettings(Activity activity) {
		// settingsChecked is set before the asynchronous check so repeated calls do nothing; on
		// China builds it stays false and no check is made.
		if (!settingsChecked) {
			if (!ChinaBuildInfo.isChinaBuild()) {
				settingsChecked = true;
				LocationSettingsRequest request = (new LocationSettingsRequest.Builder()).addLocationRequest(FusedLocationProvider2.INSTANCE.getHighAccuracyRequest()).build();
				// Only failures are handled, and only a resolvable one opens the system settings
				// dialog on the given activity.
				LocationServices.getSettingsClient(activity).checkLocationSettings(request).addOnFailureListener(exception -> resolveLocationSettings(activity, exception));
			}
		}
	}

	/**
	 * running is set even when no subscription is started.
	 */
	public void resume() {
		running = true;
		// Updates start here only after the app has come to the foreground at least once, only while
		// it is in the foreground, and only when no updates are already subscribed.
		if (pendingStart && disposables.size() == 0
				&& ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
			startLocationUpdates();
	}

	public boolean isRunning() {
		return running;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onBackground() {
		// clear disposes the subscription but keeps the composite usable for the next ON_START.
		disposables.clear();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onForeground() {
		pendingStart = true;
		// Permission granted after init is picked up here on the next foreground event.
		if (!running && isLocationEnabled())
			running = true;
		if (running)
			startLocationUpdates();
	}


	public void init(Context applicationContext) {
		context = applicationContext;

		running = isLocationEnabled();
		// An observer added after the process has started is brought up to the current state, so
		// ON_START can arrive at once.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	public void setSuspended(boolean value) {
		suspended = value;
	}


}
