/*
 * Checks that a location fix from Robolectric's fused provider reaches the My courses list as a
 * distance. The test signs in, downloads one course, grants fine location and enables the fused
 * provider. It then starts the process lifecycle and MainActivity, and keeps feeding a position
 * until the app's LocationManager reports one. Finally it lays out MyCoursesActivity's list until
 * the course's row appears and compares its distance text with the app's own formatter.
 */
package com.obnonia.androidapp.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.Manifest;
import app.geo.DistanceFormatter;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.courses.myCourses.MyCoursesActivity;
import com.welratix.golf.R;
import course.CourseSearchCriteria;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import result.LatLng;

/** The phone's position (Android's fused provider, Robolectric's location shadow) reaches the screens: My courses shows how far a course is. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    @Test
    public void myCoursesShowTheDistanceFromThePhone() throws Exception {
        TestAccounts.signInNewAccount("location");
        // Takes the first course found for "garenne" near the club's coordinates, then downloads
        // it.
        String uuid = CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(49.0531, 2.3012), "garenne", 10)).blockingGet().get(0).getUuid();
        await(CourseRepository.INSTANCE.download(uuid, null).test());
        Context app = RuntimeEnvironment.getApplication();
        // Granted before MainActivity starts, together with the enabled fused provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(android.location.LocationManager.FUSED_PROVIDER, true);

        new ProcessLifecycleInitializer().create(app); // androidx.startup's provider, which Robolectric doesn't run
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Location phone = new Location(android.location.LocationManager.FUSED_PROVIDER);
        phone.setLatitude(49.0631); // 0.01 degree (1112 m) north of the club
        phone.setLongitude(2.3012);
        phone.setTime(System.currentTimeMillis());
        // The fix is simulated again on every poll, so a listener registered after the first
        // attempt still receives one; polling ends when the app's LocationManager has a last
        // location.
        await(() -> {
            gps.simulateLocation(phone);
            return LocationManager.getLastLocation();
        });

        ActivityController<MyCoursesActivity> coursesScreen = Robolectric.buildActivity(MyCoursesActivity.class).setup();
        MyCoursesActivity courses = coursesScreen.get();
        RecyclerView list = courses.findViewById(R.id.courses_recycler_view);
        // Nothing lays out the list on its own here, so each poll measures and lays it out at 1080
        // by 1920 and looks for the row named "La Garenne".
        TextView distance = await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int row = 0; row < list.getChildCount(); row++) {
                if (((TextView) list.getChildAt(row).findViewById(R.id.course_name)).getText().toString().equals("La Garenne")) {
                    return list.getChildAt(row).<TextView>findViewById(R.id.distance);
                }
            }
            return null;
        });
        assertEquals(View.VISIBLE, distance.getVisibility());
        // The expected text comes from the same formatter the app uses, so units and locale match
        // whatever the screen shows for 1112 m.
        assertEquals(DistanceFormatter.formatDistanceCompact(app, 1112), distance.getText().toString());
        // Screens are torn down in reverse order of creation.
        coursesScreen.pause().stop().destroy();
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // ProcessLifecycleOwner's ON_STOP comes 700 ms after the last stop
    }
}
