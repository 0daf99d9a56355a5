package com.obnonia.androidapp.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import app.geo.DistanceFormatter;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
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
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import result.LatLng;

/** The phone's position (Android's fused provider, Robolectric's location shadow) reaches the screens: My courses shows how far a course is. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    @Test
    public void myCoursesShowTheDistanceFromThePhone() throws Exception {
        TestAccounts.signInNewAccount("location");
        String uuid = CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "lilas", 10)).blockingGet().get(0).getUuid();
        TestObserver<?> download = CourseRepository.INSTANCE.download(uuid, null).test();
        for (int i = 0; i < 400 && download.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(android.location.LocationManager.FUSED_PROVIDER, true);

        new ProcessLifecycleInitializer().create(app); // androidx.startup's provider, which Robolectric doesn't run
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Location phone = new Location(android.location.LocationManager.FUSED_PROVIDER);
        phone.setLatitude(48.8812); // 0.01 degree (1112 m) north of the club
        phone.setLongitude(2.3105);
        phone.setTime(System.currentTimeMillis());
        for (int i = 0; i < 100 && LocationManager.getLastLocation() == null; i++) {
            gps.simulateLocation(phone);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        MyCoursesActivity courses = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        RecyclerView list = courses.findViewById(R.id.courses_recycler_view);
        TextView distance = null;
        for (int i = 0; i < 300 && distance == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            distance = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.distance);
        }
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertEquals(DistanceFormatter.formatDistanceCompact(app, 1112), distance.getText().toString());
        main.pause().stop().destroy();
    }
}
