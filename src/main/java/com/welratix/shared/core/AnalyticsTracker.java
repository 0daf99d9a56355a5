/*
 * Fans analytics and crash-reporting calls out to three pluggable back ends: an Amplitude handler,
 * a Firebase handler and a Crashlytics handler. Subclasses call initialize with one implementation
 * of each interface, either the real client wrappers or the Timber-only logging versions, and then
 * use the protected methods, each of which forwards to one or more of the handlers. Events with
 * properties are built with EventProperties, a chainable wrapper around a JSONObject. Opt-in
 * changes reach all three handlers, while user ids and events go only to the handlers each method
 * names.
 */
package com.welratix.shared.core;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.amplitude.api.TrackingOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * All three handler fields stay null until initialize runs, so every forwarding method needs
     * initialize to have been called first; otherwise it throws NullPointerException.
     */
    private AmplitudeHandler amplitudeHandler;
    private FirebaseHandler firebaseHandler1;
    private CrashlyticsHandler crashlyticsHandler1;

    /**
     * Writes a breadcrumb line to the Crashlytics handler only; Amplitude and Firebase never see
     * it.
     */
    protected final void logCrashlyticsEvent(String str) {
        this.crashlyticsHandler1.logEvent(str);
    }

    protected final void logCrashlyticsException(Throwable th) {
        this.crashlyticsHandler1.logException(th);
    }

    /**
     * Builder for event properties: each put returns this so calls chain, as in new
     * EventProperties().putBoolean("enabled", true), and getJson hands the underlying JSONObject
     * to Amplitude.
     */
    public static final class EventProperties {
        private final JSONObject json;

        public EventProperties() {
            this.json = new JSONObject();
        }

        public final JSONObject getJson() {
            return this.json;
        }

        public final EventProperties putBoolean(String key, boolean value) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {
                Timber.e(e, "Can't put a property here: (" + key + ',' + value + ')');
            }
            return this;
        }

        /**
         * JSONObject rejects NaN and infinite doubles with JSONException, which the catch below
         * turns into a log line and a missing property.
         */
        public final EventProperties putDouble(String key, double value) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {
                Timber.e(e, "Can't put a property here: (" + key + ',' + value + ')');
            }
            return this;
        }

        public final EventProperties putInt(String key, int value) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {
                Timber.e(e, "Can't put a property here: (" + key + ',' + value + ')');
            }
            return this;
        }

        public final EventProperties putString(String key, String value) {
            try {
                // On Android's JSONObject a null value removes any existing mapping for the key
                // instead of storing null.
                this.json.put(key, value);
            } catch (JSONException e) {
                Timber.e(e, "Can't put a property here: (" + key + ',' + value + ')');
            }
            return this;
        }

        @Override
        public String toString() {
            return this.json.toString();
        }
    }

    public interface AmplitudeHandler {
        void identifyUser(Identify identify);

        void logEvent(String str);

        void logEventWithProperties(String str, EventProperties eventProperties);

        void setOptIn(boolean z);

        void setUserId(String str);
    }

    public interface CrashlyticsHandler {
        void logEvent(String str);

        void logException(Throwable th);

        void setOptIn(boolean z);

        void setUserId(String str);
    }

    public interface FirebaseHandler {
        void logEvent(String str);

        void setOptIn(boolean z);

        void setUserId(String str);
    }

    /**
     * Forwards each call to the FirebaseCrashlytics singleton taken once at construction: events
     * become log lines attached to later reports, and exceptions are recorded as non-fatal.
     */
    public static final class CrashlyticsReporter implements CrashlyticsHandler {
        private final FirebaseCrashlytics crashlytics;

        public CrashlyticsReporter() {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            this.crashlytics = instance;
        }

        @Override
        public void logEvent(String str) {
            this.crashlytics.log(str);
        }

        @Override
        public void logException(Throwable th) {
            this.crashlytics.recordException(th);
        }

        @Override
        public void setOptIn(boolean z) {
            this.crashlytics.setCrashlyticsCollectionEnabled(z);
        }

        @Override
        public void setUserId(String str) {
            this.crashlytics.setUserId(str);
        }
    }

    /**
     * Sends nothing to any service; each call is only written to Timber under the Analytics tag,
     * which prints only if a Timber tree has been planted.
     */
    public static final class LoggingCrashlyticsHandler implements CrashlyticsHandler {
        @Override
        public void logEvent(String str) {
            Timber.tag("Analytics").d("Crashlytics logEvent %s", str);
        }

        @Override
        public void logException(Throwable th) {
            Timber.tag("Analytics").e(th, "Crashlytics logException");
        }

        @Override
        public void setOptIn(boolean z) {
            Timber.tag("Analytics").d("Crashlytics setOptIn %s", Boolean.valueOf(z));
        }

        @Override
        public void setUserId(String str) {
            Timber.tag("Analytics").d("Crashlytics setUserId %s", str);
        }
    }

    public static final class AmplitudeAnalyticsHandler implements AmplitudeHandler {
        private final AmplitudeClient client;

        /**
         * str is the Amplitude API key given to initialize; Amplitude.getInstance returns the
         * shared default client, so every handler built this way configures the same instance. The
         * tracking options and disableLocationListening keep city, DMA, IP address, coordinates
         * and location updates out of events, and trackSessionEvents records session start and end
         * events using the CacheDurations hour as the session timeout.
         */
        public AmplitudeAnalyticsHandler(Application application, String str) {
            this.client = Amplitude.getInstance();
            // The one-hour session timeout is 3,600,000 ms.
            TrackingOptions options = new TrackingOptions().disableCity().disableDma().disableIpAddress().disableLatLng();
            this.client.initialize(application, str).enableForegroundTracking(application).setSessionTimeoutMillis(CacheDurations.getOneHourMillis()).enableLogging(false).setTrackingOptions(options).trackSessionEvents(true).disableLocationListening();
        }

        /**
         * Records the new setting as event settings_privacy_diagnotics_modified with a boolean
         * "enabled" property; setOptIn calls it only at a moment when Amplitude still accepts
         * events.
         */
        private static final void trackOptInChange(AmplitudeAnalyticsHandler amplitudeAnalyticsHandler, boolean z) {
            EventProperties eventProperties = new EventProperties();
            eventProperties.putBoolean("enabled", z);
            amplitudeAnalyticsHandler.logEventWithProperties("settings_privacy_diagnotics_modified", eventProperties);
        }

        @Override
        public void identifyUser(Identify identify) {
            this.client.identify(identify);
        }

        @Override
        public void logEvent(String str) {
            Timber.tag("Analytics").d("Amplitude logEvent %s", str);
            this.client.logEvent(str);
        }

        @Override
        public void logEventWithProperties(String str, EventProperties eventProperties) {
            // eventProperties must not be null: getJson is called on it, and its toString renders
            // the JSON in the debug line.
            Timber.tag("Analytics").d("Amplitude logEvent %s %s", str, eventProperties);
            this.client.logEvent(str, eventProperties.getJson());
        }

        @Override
        public void setOptIn(boolean z) {
            // The change is tracked while tracking is still enabled: before opting out, after opting in.
            if (!z) {
                trackOptInChange(this, z);
            }
            // setOptOut receives the inverse of the opt-in flag.
            this.client.setOptOut(!z);
            if (z) {
                trackOptInChange(this, z);
            }
        }

        @Override
        public void setUserId(String str) {
            this.client.setUserId(str);
        }
    }

    public static final class LoggingFirebaseHandler implements FirebaseHandler {
        @Override
        public void logEvent(String str) {
            Timber.tag("Analytics").d("Firebase logEvent %s", str);
        }

        @Override
        public void setOptIn(boolean z) {
            Timber.tag("Analytics").d("Firebase setOptIn %s", Boolean.valueOf(z));
        }

        @Override
        public void setUserId(String str) {
            Timber.tag("Analytics").d("Firebase setUserId %s", str);
        }
    }

    public static final class FirebaseAnalyticsHandler implements FirebaseHandler {
        private final FirebaseAnalytics analytics;

        public FirebaseAnalyticsHandler(Context context) {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
            this.analytics = instance;
        }

        @Override
        public void logEvent(String str) {
            // A null Bundle logs the event with no parameters.
            this.analytics.logEvent(str, null);
        }

        @Override
        public void setOptIn(boolean z) {
            // Switches Firebase Analytics collection for the whole app, not only for events sent
            // through this handler.
            this.analytics.setAnalyticsCollectionEnabled(z);
        }

        @Override
        public void setUserId(String str) {
            this.analytics.setUserId(str);
        }
    }

    protected final void identifyUser(Identify identify) {
        this.amplitudeHandler.identifyUser(identify);
    }

    /**
     * Must run before any other method; passing the Logging handler variants keeps every call
     * local to Timber, and calling it again swaps the back ends for all later calls.
     */
    protected final void initialize(AmplitudeHandler amplitudeHandler2, FirebaseHandler firebaseHandler2, CrashlyticsHandler crashlyticsHandler2) {
        this.amplitudeHandler = amplitudeHandler2;
        this.firebaseHandler1 = firebaseHandler2;
        this.crashlyticsHandler1 = crashlyticsHandler2;
    }

    /**
     * Sends the event to Amplitude and as a Crashlytics breadcrumb but not to Firebase, which has
     * its own logFirebaseEvent; properties go only to Amplitude through logEventWithProperties.
     */
    protected final void logEvent(String str) {
        this.amplitudeHandler.logEvent(str);
        this.crashlyticsHandler1.logEvent(str);
    }

    protected final void logEventWithProperties(String str, EventProperties eventProperties) {
        this.amplitudeHandler.logEventWithProperties(str, eventProperties);
    }

    protected final void logFirebaseEvent(String str) {
        this.firebaseHandler1.logEvent(str);
    }

    protected final void setCrashlyticsUserId(String str) {
        this.crashlyticsHandler1.setUserId(str);
    }

    protected final void setFirebaseUserId(String str) {
        this.firebaseHandler1.setUserId(str);
    }

    /**
     * Amplitude goes first, so its opt-in change event is logged before the Firebase and
     * Crashlytics collection settings change.
     */
    protected final void setOptIn(boolean z) {
        this.amplitudeHandler.setOptIn(z);
        this.firebaseHandler1.setOptIn(z);
        this.crashlyticsHandler1.setOptIn(z);
    }

    /**
     * Sets only the Amplitude user id; Firebase and Crashlytics ids go through setFirebaseUserId
     * and setCrashlyticsUserId, so a caller wanting the same id everywhere calls all three.
     */
    protected final void setUserId(String str) {
        this.amplitudeHandler.setUserId(str);
    }
}
