/*
 * Drives the course screens using two helpers. idle sleeps, runs the main looper and forces a
 * layout; markers finds map markers as ImageView children of Google Maps views. The first test
 * goes from My courses' add button to the search map, clicks markers until an info window appears,
 * and follows it to the course details intent. The second downloads a course, deletes one hole
 * model and marks its ETag stale. It then expects update all, both on the search tab and on My
 * courses, to bring the file back.
 */
package com.obnonia.androidapp.tag.courses.myCourses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivity;
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivityArgs;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.AddCourseActivity;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.golf.R;

import app.util.CourseFiles;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.data.CourseRepository;
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseViewMapper;
import course.CourseSearchCriteria;
import golf.core.app.prefs.EtagStore;
import io.reactivex.observers.TestObserver;
import java.io.File;
import result.LatLng;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My courses: the add button opens the course search map, where a search marks the backend's courses and a marker's info window opens that course's details; update all, on the search tab and in My courses from the Me tab, downloads the listed courses again. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesActivityTest {
    /**
     * The short sleep gives background work time to post its results. The exact 1080 by 1920
     * measure and layout give views added since the last pass a size and position.
     */
    private static void idle(View root) throws InterruptedException {
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Inside a view whose class is in the Google Maps package, only direct ImageView children are
     * collected and the walk stops there. Any other ViewGroup is searched recursively.
     */
    private static void markers(View view, ArrayList<View> found) {
        if (view.getClass().getName().startsWith("com.google.android.gms.maps") && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof ImageView) found.add(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) markers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void searchOnTheMapMarksCoursesAndOpensTheirDetails() throws Exception {
        TestAccounts.signInNewAccount("map");
        MyCoursesActivity myCourses = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        myCourses.findViewById(R.id.add_course_fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent add = shadowOf(myCourses).getNextStartedActivity();
        assertEquals(AddCourseActivity.class.getName(), add.getComponent().getClassName());

        AddCourseActivity search = Robolectric.buildActivity(AddCourseActivity.class, add).setup().get();
        View root = search.getWindow().getDecorView();
        idle(root);
        search.findViewById(R.id.searchButton).performClick();
        ArrayList<View> found = new ArrayList<>();
        // found is cleared before each walk, so markers aren't counted twice. Polling stops at 4
        // markers or after 200 rounds.
        for (int i = 0; i < 200 && found.size() < 4; i++) {
            idle(root);
            found.clear();
            markers(root, found);
        }
        assertEquals(4, found.size());

        ArrayList<View> window = new ArrayList<>();
        // Markers are clicked one by one until a view with the course's text shows up, which is
        // the info window. Its first match is then clicked.
        for (int i = 0; i < found.size() && window.isEmpty(); i++) {
            found.get(i).performClick();
            idle(root);
            root.findViewsWithText(window, "Golf de la Plaine", View.FIND_VIEWS_WITH_TEXT);
        }
        window.get(0).performClick();
        idle(root);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Parcours des Lilas", CourseView.fromJson(CourseDetailsActivityArgs.fromBundle(details.getExtras()).getSerializedCourse()).getName());
    }

    @Test
    public void updateAllOnTheSearchTabDownloadsTheListedCoursesAgain() throws Exception {
        TestAccounts.signInNewAccount("update");
        // not the course the details test downloads
        CourseView played = CourseViewMapper.toCourseView(CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(56.0567, -2.7192), "heather", 10)).blockingGet().get(0), 0);
        TestObserver<?> download = CourseRepository.INSTANCE.download(played.getUuid(), null).test();
        // Polls up to about 4 s for the download to emit a value.
        for (int i = 0; i < 200 && download.valueCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The backend's copy differs from the one on the phone (another ETag), whose hole 1 model is gone.
        File model = new File(CourseFiles.getCourseFile(played.getUuid()), "shootings/hole_1.omg3dshooting");
        // delete returning true proves the download wrote this file.
        assertEquals(true, model.delete());
        // Writing a made-up ETag is how the test makes the stored copy look outdated.
        EtagStore.INSTANCE.etag(played.getUuid()).set("\"older\"");

        MainActivity myCourses = Robolectric.buildActivity(MainActivity.class).setup().get();
        myCourses.<BottomNavigationView>requireViewById(R.id.bottom_navigation).setSelectedItemId(R.id.action_search);
        clickUpdateAll(myCourses, model);
        // My courses as the Me tab's new round opens it (a course tap sets up a round) updates all too.
        assertEquals(true, model.delete());
        EtagStore.INSTANCE.etag(played.getUuid()).set("\"older\"");
        // Opened directly, with its controller kept so the activity can be torn down at the end.
        ActivityController<MyCoursesActivity> meTab = Robolectric.buildActivity(MyCoursesActivity.class).setup();
        clickUpdateAll(meTab.get(), model);
        meTab.pause().stop().destroy();
    }

    private static void clickUpdateAll(Activity host, File model) throws InterruptedException {
        View root = host.getWindow().getDecorView();
        // Waits up to 100 rounds for the button to exist and be visible.
        for (int i = 0; i < 100 && (host.findViewById(R.id.update_all_button) == null || host.findViewById(R.id.update_all_button).getVisibility() != View.VISIBLE); i++) {
            idle(root);
        }
        host.findViewById(R.id.update_all_button).performClick();
        // Waits up to 200 rounds for the deleted model file to reappear, which shows the course
        // was downloaded again.
        for (int i = 0; i < 200 && !model.exists(); i++) {
            idle(root);
        }
        assertEquals(true, model.exists());
    }
}
