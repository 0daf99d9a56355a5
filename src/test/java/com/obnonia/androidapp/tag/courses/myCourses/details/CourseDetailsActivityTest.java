package com.obnonia.androidapp.tag.courses.myCourses.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView;
import com.welratix.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course of the list (its JSON) shows its club and holes; the phone row dials the club, the website row opens it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    @Test
    public void detailsShowTheClubAndCallOrOpenIt() {
        CourseView course = new CourseView("c-1", "Heather", 18, "Heather Links", "FR", "Paris", "1 rue du Golf", null, "75008",
                48.87, 2.31, "https://heather.example", "+33 1 23 45 67 89", "club@heather.example", null, 0, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtras(new CourseDetailsActivityArgs(course.toJson()).toBundle());
        CourseDetailsActivity screen = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();

        assertEquals("Heather Links", ((TextView) screen.findViewById(R.id.golf_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.course_website).getVisibility());
        screen.findViewById(R.id.course_phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33 1 23 45 67 89", dial.getDataString());
        screen.findViewById(R.id.course_website).performClick();
        assertEquals("https://heather.example", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
