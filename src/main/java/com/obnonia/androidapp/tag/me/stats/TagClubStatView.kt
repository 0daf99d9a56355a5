/*
 * Shows club distance rows, each with a name, average and max distance, and a horizontal line
 * scaled by distance. setGraphViewModel makes two passes: the first measures the widest club name
 * and finds the largest maxDistance, the second inflates rows and gives every name label the same
 * width. After each row's first layout, AverageLineAnimator grows its line from zero over one
 * second to the row's averageDistance as a share of that largest maxDistance, within the width the
 * labels leave free.
 */
package com.obnonia.androidapp.tag.me.stats

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.geo.DistanceFormatter
import app.io.DimensionUtils
import com.welratix.golf.R
import kotlin.math.max

open class TagClubStatView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.tag_clubs_stat_view, this, true)
    }

    /**
     * Reset on each call, then raised to the largest maxDistance of the current rows.
     */
    var maxAverageDistance = 0.0

    open fun setGraphViewModel(model: ClubStatViewModel) {

        requireViewById<TextView>(R.id.title).setText(model.title)

        val parent = requireViewById<LinearLayout>(R.id.clubs_stats_layout)
        parent.removeAllViews()

        // Starts at 60 dp, so short names still get a 60 dp name column.
        var maxTitleLength: Float = DimensionUtils.dpToPx(60, context.resources).toFloat()

        maxAverageDistance = 0.0

        // Name widths are measured with this Paint (default typeface, 16 dp) before any row is
        // inflated.
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT
        paint.textSize = DimensionUtils.dpToPx(16, context.resources).toFloat()

        model.rows.forEach { row: ClubRowViewModel ->

            val titleSize = paint.measureText(row.clubName)

            // The scale comes from maxDistance, not averageDistance.
            val averageDistance = row.maxDistance

            maxTitleLength = max(maxTitleLength, titleSize)

            maxAverageDistance = max(maxAverageDistance, averageDistance)
        }

        model.rows.forEach { row: ClubRowViewModel ->

            LinearLayout.inflate(context, R.layout.club_stat_line, parent)

            val view = parent.getChildAt(parent.childCount - 1)

            view.requireViewById<TextView>(R.id.club_name).apply {

                val layoutParams = layoutParams
                // One shared width plus 12 dp keeps the distance columns aligned across rows.
                layoutParams.width = maxTitleLength.toInt() + DimensionUtils.dpToPx(12, this@TagClubStatView.context.resources)
                this.layoutParams = layoutParams
                text = row.clubName
            }

            // toInt truncates the distance before formatting.
            view.requireViewById<TextView>(R.id.average_distane).text = DistanceFormatter.formatDistanceCompact(context, row.averageDistance.toInt())

            view.requireViewById<TextView>(R.id.max_distance).text = DistanceFormatter.formatDistanceCompact(context, row.maxDistance.toInt())

            view.viewTreeObserver.addOnGlobalLayoutListener(AverageLineAnimator(view, row, this))

        }
    }

    class AverageLineAnimator(private val view: View, private val row: ClubRowViewModel, private val club: TagClubStatView) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            // One-shot, so the line animates only on the row's first layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Average 150 with a largest maxDistance of 200 gives 0.75.
            var percentage = row.averageDistance / club.maxAverageDistance

            // Clamp to the available width and keep a minimal line for zero values
            if (percentage > 1) percentage = 1.0
            else if (percentage == 0.0) percentage = 0.01

            // Free width is the row minus its three labels and 20 dp; e.g. 1000 − 200 − 100 − 100
            // − 60 = 540 px, times 0.75 gives 405 px.
            val totalDistance = (view.width - view.requireViewById<TextView>(R.id.club_name).width - view.requireViewById<TextView>(R.id.average_distane).width - view.requireViewById<TextView>(R.id.max_distance).width - DimensionUtils.dpToPx(20, club.context.resources)) * percentage

            val averageLineView = view.requireViewById<ImageView>(R.id.average_line)
            val layout = averageLineView.layoutParams as LinearLayout.LayoutParams

            ValueAnimator.ofFloat(0f, totalDistance.toFloat()).apply {

                duration = 1000L

                addUpdateListener {

                    // Only the width is animated; the line keeps the height from its layout.
                    layout.width = (it.animatedValue as Float).toInt()

                    averageLineView.layoutParams = layout

                }

            }.start()
        }

    }

}
