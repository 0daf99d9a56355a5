/*
 * Base for the app configuration store: subclasses supply the configuration, while this class
 * lazily opens a shared preferences file through PreferencesProvider and keeps a per-install UUID
 * in it under the key application_uuid. getApplicationUuid reads that key first and only creates
 * and saves a value when it is missing, so later calls return the stored one.
 */
package app.config;

import android.content.SharedPreferences;

import com.welratix.golf.ui.common.util.SharedPreferencesKt;

import app.ids.AppPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public abstract class AppRepository {
    /**
     * Opened on the first getPreferences call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls open it once.
     */
    private final Lazy preferences$delegate = LazyKt.lazy(PreferencesProvider.instance);

    public abstract ApplicationConfiguration getConfiguration();

    public final SharedPreferences getPreferences() {
        SharedPreferences preferences = (SharedPreferences)this.preferences$delegate.getValue();
        return preferences;
    }

    // Reuses the UUID from the settings when present, otherwise creates one, and stores it.
    private final String createApplicationUuid() {
        AppPreferences preferences = AppPreferences.INSTANCE;
        String uuid;
        if (preferences.getApplicationUuid().isSet()) {
            uuid = (String)preferences.getApplicationUuid().get();
        } else {
            uuid = UUID.randomUUID().toString();
        }

        Intrinsics.checkNotNullExpressionValue(uuid, "if (IGPreferences.applicationUuid.isSet) IGPreferences.applicationUuid.get()\n            else UUID.randomUUID().toString()");
        // apply writes to disk asynchronously, but the in-memory preferences hold the value at
        // once, so an immediate getApplicationUuid finds it.
        this.getPreferences().edit().putString("application_uuid", uuid).apply();
        return uuid;
    }

    public final String getApplicationUuid() {
        String uuid = SharedPreferencesKt.getStringOrNull(this.getPreferences(), "application_uuid");
        if (uuid == null) {
            uuid = this.createApplicationUuid();
        }

        return uuid;
    }

    public final String getVersion() {
        // Returns a fixed string rather than reading package metadata.
        return "2.3.1-le";
    }
}
