package com.welratix.shared.core;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.a.n_2;
import e.a.a.o;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends calls to three handlers. initialize must run before any other method, or the null handler
 * fields throw.
 */
public class AnalyticsTracker {
    private AmplitudeHandler amplitudeHandler;
    private FirebaseHandler firebaseHandler1;
    private CrashlyticsHandler crashlyticsHandler1;

    protected final void logCrashlyticsEvent(String str) {
        this.crashlyticsHandler1.logEvent(str);
    }

    protected final void logCrashlyticsException(Throwable th) {
        this.crashlyticsHandler1.logException(th);
    }

    /**
     * The put methods return this so calls can be chained.
     */
    public static final class EventProperties {
        private final JSONObject json;

        public EventProperties() {
            this.json = new JSONObject();
        }

        public final JSONObject getJson() {
            return this.json;
        }

        /**
         * If put throws a JSONException, it is logged and the property is left out. The builder
         * keeps going and the event is still sent.
         */
        public final EventProperties putBoolean(String str, boolean z) {
            try {
                this.json.put(str, z);
            } catch (JSONException e2) {
                n.a.a.e(e2, "Can't put a property here: (" + str + ',' + z + ')');
            }
            return this;
        }

        /**
         * org.json rejects NaN and infinite doubles, so those values take the logged-and-skipped
         * path.
         */
        public final EventProperties putDouble(String str, double d2) {
            try {
                this.json.put(str, d2);
            } catch (JSONException e3) {
                n.a.a.e(e3, "Can't put a property here: (" + str + ',' + d2 + ')');
            }
            return this;
        }

        public final EventProperties putInt(String str, int i2) {
            try {
                this.json.put(str, i2);
            } catch (JSONException e2) {
                n.a.a.e(e2, "Can't put a property here: (" + str + ',' + i2 + ')');
            }
            return this;
        }

        public final EventProperties putString(String str, String str2) {
            try {
                this.json.put(str, str2);
            } catch (JSONException e2) {
                n.a.a.e(e2, "Can't put a property here: (" + str + ',' + str2 + ')');
            }
            return this;
        }

        /**
         * Gives the JSON text that appears in the Amplitude log line.
         */
        @Override
        public String toString() {
            String jSONObject = this.json.toString();
            return jSONObject;
        }
    }

    public interface AmplitudeHandler {
        void identifyUser(n_2 identify);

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

    public static final class CrashlyticsReporter implements CrashlyticsHandler {
        private final com.google.firebase.crashlytics.c_2 crashlytics;

        public CrashlyticsReporter() {
            com.google.firebase.crashlytics.c_2 instance = com.google.firebase.crashlytics.c_2.a();
            this.crashlytics = instance;
        }

        @Override
        public void logEvent(String str) {
            this.crashlytics.c(str);
        }

        @Override
        public void logException(Throwable th) {
            this.crashlytics.d(th);
        }

        @Override
        public void setOptIn(boolean z) {
            this.crashlytics.e(z);
        }

        @Override
        public void setUserId(String str) {
            this.crashlytics.f(str);
        }
    }

    /**
     * Only writes to the "Analytics" log. Nothing is sent to Crashlytics.
     */
    public static final class LoggingCrashlyticsHandler implements CrashlyticsHandler {
        @Override
        public void logEvent(String str) {
            n.a.a.h("Analytics").a("Crashlytics logEvent %s", str);
        }

        @Override
        public void logException(Throwable th) {
            n.a.a.h("Analytics").b(th, "Crashlytics logException");
        }

        @Override
        public void setOptIn(boolean z) {
            n.a.a.h("Analytics").a("Crashlytics setOptIn %s", Boolean.valueOf(z));
        }

        @Override
        public void setUserId(String str) {
            n.a.a.h("Analytics").a("Crashlytics setUserId %s", str);
        }
    }

    public static final class AmplitudeAnalyticsHandler implements AmplitudeHandler {
        private final e.a.a.f_2 client;

        public AmplitudeAnalyticsHandler(Application application, String str) {
            this.client = e.a.a.d_2.a();
            // The one-hour value passed to m0 is 3,600,000 ms.
            o options = new o().b().d().e().c();
            this.client.B(application, str).s(application).m0(CacheDurations.getOneHourMillis()).t(false).n0(options).s0(true).r();
        }

        /**
         * Logs the change as an event that carries the new value under "enabled".
         */
        private static final void trackOptInChange(AmplitudeAnalyticsHandler amplitudeAnalyticsHandler, boolean z) {
            EventProperties eventProperties = new EventProperties();
            eventProperties.putBoolean("enabled", z);
            amplitudeAnalyticsHandler.logEventWithProperties("settings_privacy_diagnotics_modified", eventProperties);
        }

        @Override
        public void identifyUser(n_2 identify) {
            this.client.y(identify);
        }

        @Override
        public void logEvent(String str) {
            n.a.a.h("Analytics").a("Amplitude logEvent %s", str);
            this.client.L(str);
        }

        @Override
        public void logEventWithProperties(String str, EventProperties eventProperties) {
            n.a.a.h("Analytics").a("Amplitude logEvent %s %s", str, eventProperties);
            this.client.M(str, eventProperties.getJson());
        }

        @Override
        public void setOptIn(boolean z) {
            // The change is tracked while tracking is still enabled: before opting out, after opting in.
            if (!z) {
                trackOptInChange(this, z);
            }
            // j0 receives the inverse of the opt-in flag.
            this.client.j0(!z);
            if (z) {
                trackOptInChange(this, z);
            }
        }

        @Override
        public void setUserId(String str) {
            this.client.o0(str);
        }
    }

    /**
     * Only writes to the "Analytics" log. Nothing is sent to Firebase.
     */
    public static final class LoggingFirebaseHandler implements FirebaseHandler {
        @Override
        public void logEvent(String str) {
            n.a.a.h("Analytics").a("Firebase logEvent %s", str);
        }

        @Override
        public void setOptIn(boolean z) {
            n.a.a.h("Analytics").a("Firebase setOptIn %s", Boolean.valueOf(z));
        }

        @Override
        public void setUserId(String str) {
            n.a.a.h("Analytics").a("Firebase setUserId %s", str);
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
            // Sends the event name with no parameters.
            this.analytics.a(str, null);
        }

        @Override
        public void setOptIn(boolean z) {
            this.analytics.b(z);
        }

        @Override
        public void setUserId(String str) {
            this.analytics.c(str);
        }
    }

    protected final void identifyUser(n_2 identify) {
        this.amplitudeHandler.identifyUser(identify);
    }

    /**
     * Any mix of real and logging handlers can be passed in. The last call wins.
     */
    protected final void initialize(AmplitudeHandler amplitudeHandler2, FirebaseHandler firebaseHandler2, CrashlyticsHandler crashlyticsHandler2) {
        this.amplitudeHandler = amplitudeHandler2;
        this.firebaseHandler1 = firebaseHandler2;
        this.crashlyticsHandler1 = crashlyticsHandler2;
    }

    /**
     * Goes to Amplitude and Crashlytics but never to Firebase. Use logFirebaseEvent for Firebase.
     */
    protected final void logEvent(String str) {
        this.amplitudeHandler.logEvent(str);
        this.crashlyticsHandler1.logEvent(str);
    }

    /**
     * Properties go to Amplitude only.
     */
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
     * All three handlers get the same flag, with Amplitude first.
     */
    protected final void setOptIn(boolean z) {
        this.amplitudeHandler.setOptIn(z);
        this.firebaseHandler1.setOptIn(z);
        this.crashlyticsHandler1.setOptIn(z);
    }

    /**
     * Sets the Amplitude user id only. Firebase and Crashlytics have their own setters.
     */
    protected final void setUserId(String str) {
        this.amplitudeHandler.setUserId(str);
    }
}
