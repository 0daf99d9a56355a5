/*
 * Inflates the shot-row graph layout as a TagChartShotAccuracyView under Robolectric and hands it
 * a GraphStatViewModel of three columns. It then checks that the view builds one child per column
 * in graph_container, that the middle column shows the fairway title in the app's green, and that
 * its value of 50 out of 100 reads "50%".
 */
package com.obnonia.androidapp.tag.me.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welratix.golf.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShotAccuracyChartTest {
    @Test
    public void drawsOneColumnPerValueWithTheFairwayTitleInGreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The layout is inflated from this same context, so the app theme is applied to it first.
        context.setTheme(R.style.AppTheme);
        TagChartShotAccuracyView chart = (TagChartShotAccuracyView) LayoutInflater.from(context).inflate(R.layout.graph_shot_row, null);
        String fairway = context.getString(R.string.fairway);
        chart.setGraphViewModel(new GraphStatViewModel(StatType.SHOTGRAPH, R.string.fairway, 100, Arrays.asList(
                new GraphColumnViewModel("Left", 20, null, StatUnit.NoUnit.INSTANCE, 0),
                new GraphColumnViewModel(fairway, 50, null, StatUnit.NoUnit.INSTANCE, 0),
                new GraphColumnViewModel("Right", 30, null, StatUnit.NoUnit.INSTANCE, 0))));
        LinearLayout columns = chart.findViewById(R.id.graph_container);
        assertEquals(3, columns.getChildCount());
        // Child 1 is the middle column, so the view keeps the model's column order.
        TextView fairwayTitle = columns.getChildAt(1).findViewById(R.id.column_title);
        assertEquals(fairway, fairwayTitle.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.green), fairwayTitle.getCurrentTextColor());
        assertEquals("50%", ((TextView) columns.getChildAt(1).findViewById(R.id.column_value)).getText().toString());
    }
}
