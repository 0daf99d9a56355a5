/*
 * Chart variant for shot accuracy that keeps its own values for column layout, title colour,
 * column width and total height, and highlights the fairway column after each bind. The overridden
 * getters and setters read and write these fields. setGraphViewModel calls the base version first
 * and then recolours the column titles.
 */
package com.obnonia.androidapp.tag.me.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welratix.golf.R;

import kotlin.ranges.IntRange;

public class TagChartShotAccuracyView extends TagChartView {
    public TagChartShotAccuracyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Defaults are the shot accuracy column layout, grey titles, 36 dp columns and 300 dp
        // total height; the setters below replace them.
        this.columnLayout2 = R.layout.shot_accuracy_column;
        this.titleColor2 = ContextCompat.getColor(context, R.color.grey);
        this.columnWidthIndp = 36;
        this.totalHeightInDp2 = 300;
    }

    private int columnLayout2;
    private int titleColor2;
    private int totalHeightInDp2;
    private int columnWidthIndp;

    @Override
    protected int getColumnLayout() {
        return columnLayout2;
    }

    @Override
    protected int getColumnWidthIndp() {
        return columnWidthIndp;
    }

    @Override
    protected int getTitleColor() {
        return titleColor2;
    }

    @Override
    protected int getTotalHeightInDp() {
        return totalHeightInDp2;
    }

    @Override
    protected void setColumnLayout(int columnLayout) {
        this.columnLayout2 = columnLayout;
    }

    @Override
    protected void setColumnWidthIndp(int columnWidth) {
        this.columnWidthIndp = columnWidth;
    }

    @Override
    public void setGraphViewModel(GraphStatViewModel graphStatViewModel) {
        super.setGraphViewModel(graphStatViewModel);
        // The loop's IntRange is inclusive, so 0..count-1 visits every column and is empty when
        // there are none. Each column must contain a column_title view.
        LinearLayout graphContainer = findViewById(R.id.graph_container);
        // Highlight the fairway column title
        for (int i: new IntRange(Integer.valueOf(0), graphContainer.getChildCount() - 1)) {
            TextView textView = graphContainer.getChildAt(i).findViewById(R.id.column_title);
            // Titles are matched by text against the localized fairway string, so only a column
            // whose title equals it turns green.
            if (textView.getText().equals(this.getContext().getString(R.string.fairway))) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.green));
            }
        }
    }

    @Override
    protected void setTitleColor(int titleColor) {
        this.titleColor2 = titleColor;
    }

    @Override
    protected void setTotalHeightInDp(int totalHeight) {
        this.totalHeightInDp2 = totalHeight;
    }
}
