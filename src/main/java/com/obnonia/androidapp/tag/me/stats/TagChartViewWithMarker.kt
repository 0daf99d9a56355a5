/*
 * A chart variant that adds a y-axis of integer labels and a marker per column above the base
 * bars. setGraphViewModel runs the base build, then addOrdinates, then addMarkers; that order
 * matters because markers look up and recolor entries in the ordinate list. Each marker's height
 * is set in a one-shot pre-draw listener, once the markers container has its real size. The
 * overrides hide bottom values, use the divider color for column titles, and give a taller chart
 * with wider columns.
 */
package com.obnonia.androidapp.tag.me.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.io.DimensionUtils
import com.welratix.golf.R

class TagChartViewWithMarker(context: Context, attrs: AttributeSet) : TagChartView(context, attrs) {

    /**
     * Labels go from maxValue down to 1, each inserted at index 0 of ordinatesView, so maxValue 3
     * lists 3, 2, 1 on screen and ordinatesView holds [1, 2, 3]; index k is value k + 1. A
     * maxValue of 0 or less adds no labels.
     */
    private fun addOrdinates() {

        val parent = requireViewById<LinearLayout>(R.id.ordinates_container)
        parent.removeAllViews()
        ordinatesView.clear()

        for (i in maxValue downTo 1) {

            LinearLayout.inflate(context, R.layout.tag_chart_ordinate, parent)

            parent.getChildAt(parent.childCount - 1).let {

                ordinatesView.add(0, it)

                it.requireViewById<TextView>(R.id.ordinate_value).text = i.toString()
            }

        }
    }

    private fun addMarkers() {

        val parent = requireViewById<LinearLayout>(R.id.markers_container)
        parent.removeAllViews()

        data.columns.forEach { column: GraphColumnViewModel ->

            if (column.markerValue == null || column.markerValue == 0 || column.markerValue - 1 >= ordinatesView.size) return@forEach

            LinearLayout.inflate(context, R.layout.tag_chart_marker, parent)

            parent.getChildAt(parent.childCount - 1).let {

                // The ordinate label equal to the marker value is turned black to stand out.
                ordinatesView[column.markerValue - 1].requireViewById<TextView>(R.id.ordinate_value).setTextColor(ContextCompat.getColor(context, R.color.black))

                it.viewTreeObserver.addOnPreDrawListener(MarkerPreDrawListener(it, column.markerValue, this))

            }

        }
    }

    override var showBottomValue = false


    override fun setGraphViewModel(model: GraphStatViewModel) {
        super.setGraphViewModel(model)
        addOrdinates()
        addMarkers()
    }


    override var titleColor = ContextCompat.getColor(context, R.color.divider)

    override var totalHeightInDp = 320

    override var columnWidthIndp = 40


    override var columnOffsetInDp = 10


    class MarkerPreDrawListener(private val view: View, private val value: Int, private val marker: TagChartViewWithMarker) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {

            // One-shot: height is set only on the first draw after the marker is added.
            view.viewTreeObserver.removeOnPreDrawListener(this)

            // Marker 4 with maxValue 8 gives 0.5, so the stem is half the container height minus
            // 10 dp.
            var ordinatePercentage = value.toDouble() / marker.data.maxValue

            if (ordinatePercentage > 1) ordinatePercentage = 1.0

            val markerHeight = marker.requireViewById<LinearLayout>(R.id.markers_container).height * ordinatePercentage - DimensionUtils.dpToPx(10, marker.context.resources)

            val markerColumnView = view.requireViewById<View>(R.id.marker_column)
            val markerColumnLayout = markerColumnView.layoutParams as LinearLayout.LayoutParams
            markerColumnLayout.height = markerHeight.toInt()
            markerColumnView.layoutParams = markerColumnLayout

            val markerView = view.requireViewById<View>(R.id.marker)
            val markerLayout = markerView.layoutParams as LinearLayout.LayoutParams
            // The marker is 4 dp narrower than a column.
            markerLayout.width = DimensionUtils.dpToPx(marker.columnWidthIndp, marker.context.resources) - DimensionUtils.dpToPx(4, marker.context.resources)
            markerView.layoutParams = markerLayout

            // Returning true lets the current draw go ahead with the new sizes.
            return true
        }

    }
}
