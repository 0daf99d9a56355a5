/*
 * Stand-in for the host's start of Firebase: on a device the manifest's FirebaseInitProvider runs
 * FirebaseApp.initializeApp before the Application, but Robolectric installs no content provider of
 * the manifest. The first request for the default app does that step instead (the real Firebase
 * libraries then run, with the project's google-services values). Register with
 * @Config(shadows = ShadowFirebaseApp.class) or in robolectric.properties.
 */
package com.obnonia.androidapp.application;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseApp.class)
public class ShadowFirebaseApp {
    @Implementation
    protected static FirebaseApp getInstance() {
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        return FirebaseApp.getInstance(FirebaseApp.DEFAULT_APP_NAME);
    }
}
