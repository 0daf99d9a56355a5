/*
 * Two checks on a MainActivity built through Robolectric. The stats list on the Me tab fills with
 * five rows whose first label is the best-to-par title. The new round button starts
 * MyCoursesActivity.
 */
package com.obnonia.androidapp.tag;

import com.obnonia.androidapp.tag.courses.myCourses.MyCoursesActivity;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welratix.golf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void meTabShowsTheStatsOverAllRounds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stats = main.findViewById(R.id.stats_recycler_view);
        // RecyclerView creates no child views until it is measured and laid out, so each poll lays
        // it out at 1080 by 4000 pixels. The poll succeeds once the adapter's data has produced a
        // child.
        await(() -> {
            stats.measure(0, 0);
            stats.layout(0, 0, 1080, 4000);
            return stats.getChildCount() > 0;
        });
        assertEquals(5, stats.getAdapter().getItemCount());
        // The first child of the row is the TextView that holds the label of the first stat.
        TextView first = (TextView) ((android.view.ViewGroup) stats.getChildAt(0)).getChildAt(0);
        assertEquals(main.getString(R.string.best_to_par_score), first.getText().toString());
    }

    @Test
    public void newRoundOnTheMeTabOpensMyCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.new_round_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MyCoursesActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
