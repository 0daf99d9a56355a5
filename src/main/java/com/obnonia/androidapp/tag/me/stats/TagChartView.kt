/*
 * A vertical bar chart: setGraphViewModel sizes the chart area, sets the title and inflates one
 * column layout per model column, filling its label and optional value text. Each column gets a
 * ColumnAnimator that waits for the first global layout, when real heights exist, then grows the
 * bar from zero to its share of the free height over one second. Subclasses change size, colors,
 * column layout and value display by overriding the open properties, which both setGraphViewModel
 * and ColumnAnimator read.
 */
package com.obnonia.androidapp.tag.me.stats

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.io.DimensionUtils
import com.welratix.golf.R

open class TagChartView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.tag_chart_view, this, true)
    }

    protected val ordinatesView = arrayListOf<View>()
    /**
     * Copied from the model on each setGraphViewModel call; ColumnAnimator reads
     * chart.data.maxValue instead.
     */
    protected var maxValue = 0

    /**
     * lateinit: it is set by setGraphViewModel, and ColumnAnimator reads it from there.
     */
    protected lateinit var data: GraphStatViewModel

    protected open var columnWidthIndp = 30
    protected open var totalHeightInDp = 250
    protected open var showBottomValue = true

    protected open var titleColor = ContextCompat.getColor(context, R.color.black)

    protected open var columnLayout = R.layout.tag_chart_column

    protected open var columnOffsetInDp = 20


    open fun setGraphViewModel(model: GraphStatViewModel) {


        requireViewById<LinearLayout>(R.id.chart_layout).layoutParams = requireViewById<LinearLayout>(R.id.chart_layout).layoutParams.apply {
            height = DimensionUtils.dpToPx(totalHeightInDp, context.resources)
        }

        this.data = model
        maxValue = data.maxValue
        requireViewById<TextView>(R.id.title).setText(data.title)

        val parent = requireViewById<LinearLayout>(R.id.graph_container)
        // Clearing old columns first makes a repeated call replace the chart rather than append to
        // it.
        parent.removeAllViews()

        data.columns.forEach { column: GraphColumnViewModel ->


            LinearLayout.inflate(context, columnLayout, parent)

            // Inflating with a parent attaches the new column as the last child, so it is fetched
            // by index.
            val graphColumnView = parent.getChildAt(parent.childCount - 1)

            graphColumnView.requireViewById<TextView>(R.id.column_title).apply {

                text = column.title
                setTextColor(titleColor)

            }


            if (showBottomValue)
                // NoUnit values are on a 0–100 scale and are divided by 100 for formatPercent, so
                // 45.0 becomes 0.45; other units get a decimal plus the symbol for OtherUnit, or
                // nothing more.
                graphColumnView.requireViewById<TextView>(R.id.column_value).text = when (column.unit) {
                    is StatUnit.NoUnit -> NumberFormatter.INSTANCE.formatPercent(column.value / 100)
                    else -> NumberFormatter.INSTANCE.formatDecimal(column.value) + ((column.unit as? StatUnit.OtherUnit)?.unitSymbol ?: "")
                }
            else
                graphColumnView.requireViewById<TextView>(R.id.column_value).visibility = View.INVISIBLE

            graphColumnView.viewTreeObserver.addOnGlobalLayoutListener(ColumnAnimator(graphColumnView, column, this, parent))

        }
    }

    class ColumnAnimator(private val graphColumnView: View, private val column: GraphColumnViewModel, private val chart: TagChartView, private val layout: LinearLayout) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            // Removed at once so the bar animates on the first layout pass only, not on every
            // later one.
            graphColumnView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val columnHeight = graphColumnView.requireViewById<ImageView>(R.id.column)

            // Value 30 with maxValue 60 gives 0.5; a value above the max clamps to a full bar.
            var percentage: Double = column.value / chart.data.maxValue

            // Clamp to the chart height and keep a minimal bar for zero values
            if (percentage > 1) percentage = 1.0
            else if (percentage == 0.0) percentage = 0.01

            // Free height is the container height minus this column's value and title labels and
            // the offset; e.g. 500 px − 40 − 40 − 40 = 380 px, times 0.5 gives a 190 px bar.
            val totalDistance = (layout.height.toDouble()
                    - graphColumnView.requireViewById<TextView>(R.id.column_value).height
                    - graphColumnView.requireViewById<TextView>(R.id.column_title).height
                    - DimensionUtils.dpToPx(chart.columnOffsetInDp, chart.context.resources)) * percentage

            val layoutParams = columnHeight.layoutParams as LinearLayout.LayoutParams

            ValueAnimator.ofFloat(0f, totalDistance.toFloat()).apply {

                duration = 1000L

                addUpdateListener {

                    // Color and width are reapplied on each frame along with the growing height.
                    columnHeight.setBackgroundColor(column.color)

                    layoutParams.height = (it.animatedValue as Float).toInt()

                    layoutParams.width = DimensionUtils.dpToPx(chart.columnWidthIndp, chart.context.resources)

                    columnHeight.layoutParams = layoutParams
                }

            }.start()

        }

    }

}
