/*
 * Shows saved rounds in a RecyclerView list that mixes year headers, round rows and a separator
 * row, each item type mapped to its own view type and holder. The same adapter serves a
 * sticky-header decoration by reporting which positions are headers and binding the year into the
 * pinned header view. Round clicks are pushed into a PublishRelay that callers subscribe to
 * through observeRoundClicks. List updates go through submitList, where the diff callback matches
 * rounds by uuid and headers by date.
 */
package com.obnonia.androidapp.tag.rounds.savedRounds

import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.formatScore
import com.obnonia.fungolf.shared.golf.Golf
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.jakewharton.rxrelay2.PublishRelay
import unnamed.StickyHeaderItemDecoration.StickyHeaderAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class SavedRoundsAdapter : ListAdapter<SavedRoundsListItem, RecyclerView.ViewHolder>(diffCallback), StickyHeaderAdapter {

    /**
     * A PublishRelay never completes or errors, and it delivers clicks only to subscribers present
     * at the time of the click.
     */
    private val roundClicks: PublishRelay<SavedRoundViewModel> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View types are enum ordinals from getItemViewType; any unknown type falls back to a
        // round row.
        if (viewType == RowType.HEADER.ordinal) {
            holder = YearHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.saved_round_item_decoration, parent, false)
            )
        } else if (viewType == RowType.ROUND.ordinal) {
            holder = RoundViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.saved_round_row,
                    parent,
                    false
                )
            )
        } else if (viewType == RowType.SEPARATOR.ordinal) {
            holder = SeparatorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.saved_round_whs_separator, parent, false)
            )
        } else {
            holder = RoundViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.saved_round_row,
                    parent,
                    false
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separator holders have nothing to bind, so they fall through both branches.
        if (holder is YearHeaderViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is RoundViewHolder) {
            // The relay is handed to each holder, so every row emits into the same stream.
            holder.bind(getItem(position) as SavedRoundViewModel, roundClicks)
        }
    }

    fun observeRoundClicks(): PublishRelay<SavedRoundViewModel> {
        return roundClicks
    }

    override fun isHeader(position: Int): Boolean {
        return getItem(position) is DateHeaderItem
    }

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The year comes from the header item's date, so a header for 2023 shows "2023" in the
        // default locale's digits.
        if (getItem(headerPosition) is DateHeaderItem) {
            val dateItem = getItem(headerPosition) as DateHeaderItem
            val formatter = SimpleDateFormat("yyyy", Locale.getDefault())
            header.findViewById<TextView>(R.id.year_label).text = formatter.format(dateItem.date)
        }
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.saved_round_item_decoration
    }

    // Walks back to the closest header at or before the item, falling back to the first position.
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var pointer = itemPosition
        // Example: for items [H2024, R, R, H2023, R], item 4 resolves to 3 and item 2 resolves to
        // 0; when no header comes before the item, the result is 0.
        while (!isHeader(pointer)) {
            pointer--
            if (pointer < 0) {
                pointer = 0
                break
            }
        }
        return pointer
    }

    override fun getItemViewType(position: Int): Int {
        // Headers, rounds and placeholders each get their own type; any other item is treated as a
        // round.
        return when (getItem(position)) {
            is DateHeaderItem -> RowType.HEADER.ordinal
            is SavedRoundViewModel -> RowType.ROUND.ordinal
            is PlaceholderItem -> RowType.SEPARATOR.ordinal
            else -> RowType.ROUND.ordinal
        }
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class RoundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val monthLabel: TextView = itemView.findViewById(R.id.month_label)
        private val dayLabel: TextView = itemView.findViewById(R.id.day_label)
        private val courseLabel: TextView = itemView.findViewById(R.id.course_label)
        private val clubLabel: TextView = itemView.findViewById(R.id.club_label)
        private val holesLabel: TextView = itemView.findViewById(R.id.holes_count_label)
        private val playersLabel: TextView = itemView.findViewById(R.id.players_label)
        private val scoreDifferential: TextView = itemView.findViewById(R.id.score_differential)
        private val background: LinearLayout = itemView.findViewById(R.id.saved_round_background)

        fun bind(savedRound: SavedRoundViewModel, itemClicked: PublishRelay<SavedRoundViewModel>) {
            // A round on 5 March gives "Mar" and "05" in an English locale.
            val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())
            val dayFormatter = SimpleDateFormat("dd", Locale.getDefault())
            monthLabel.text = monthFormatter.format(savedRound.date)
            dayLabel.text = dayFormatter.format(savedRound.date)

            val eventName = savedRound.eventName
            // Without an event, the club name is the top line, and the course line is hidden when
            // it repeats the club name; with an event, the event name goes on top and the club
            // name moves to the second line.
            if (eventName.isNullOrEmpty()) {
                clubLabel.text = savedRound.clubLocalName
                if (savedRound.clubLocalName == savedRound.courseLocalName) {
                    courseLabel.visibility = View.GONE
                } else {
                    courseLabel.visibility = View.VISIBLE
                    courseLabel.text = savedRound.courseLocalName
                }
            } else {
                courseLabel.visibility = View.VISIBLE
                clubLabel.text = eventName
                courseLabel.text = savedRound.clubLocalName
            }

            playersLabel.text = savedRound.players.joinToString("\n")
            // The count serves both as the plural quantity and as the format argument.
            val holesPlayed = itemView.context.resources.getQuantityString(R.plurals.hole_count, savedRound.playedHolesCount, savedRound.playedHolesCount)
            // With no score to par, the label starts with a space before the parenthesised hole
            // count.
            val scorePlain = savedRound.scoreToPar?.let { formatScore(it, Golf.RoundScoring.toPar) } ?: ""
            holesLabel.text = "$scorePlain ($holesPlayed)"

            // The listener is reset on every bind, so a recycled row emits its current round
            // rather than an older one.
            itemView.setOnClickListener {
                itemClicked.accept(savedRound)
            }

            if (savedRound.scoreDifferential != null) {
                scoreDifferential.text = savedRound.scoreDifferential.toString()
                scoreDifferential.visibility = View.VISIBLE // a recycled row may have hidden it
            } else {
                ViewExtensionsKt.gone(scoreDifferential)
            }

            if (savedRound.usedForWhsCalculation) {
                // Rounds flagged usedForWhsCalculation get the green rounded border; all others
                // get the default cell background.
                background.background = ContextCompat.getDrawable(itemView.context, R.drawable.background_roundedborder_green)
            } else {
                background.background = ContextCompat.getDrawable(itemView.context, R.drawable.saved_round_cell_background)
            }
        }
    }

    class YearHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val yearLabel: TextView = itemView.findViewById(R.id.year_label)
        fun bind(dateItem: SavedRoundsListItem) {
            // This cast holds because header holders are created only for DateHeaderItem
            // positions.
            val dateHeaderItem = dateItem as DateHeaderItem
            val formatter = SimpleDateFormat("yyyy", Locale.getDefault())
            yearLabel.text = formatter.format(dateHeaderItem.date)
        }
    }

    companion object {
        private val diffCallback = RoundDiffCallback()
    }

    private class RoundDiffCallback : DiffUtil.ItemCallback<SavedRoundsListItem>() {

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SavedRoundsListItem, newItem: SavedRoundsListItem): Boolean {
            // Content equality relies on equals of the item classes; the lint suppression covers
            // that comparison across the item types.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SavedRoundsListItem, newItem: SavedRoundsListItem): Boolean {
            val oldId: Any?
            val newId: Any?

            if (oldItem is SavedRoundViewModel && newItem is SavedRoundViewModel) {
                oldId = oldItem.roundUuid
                newId = newItem.roundUuid
            } else if (oldItem is DateHeaderItem && newItem is DateHeaderItem) {
                oldId = oldItem.date
                newId = newItem.date
            } else {
                // Placeholders and mixed pairs never match, so a moved separator is treated as
                // removed and reinserted.
                return false
            }
            return oldId == newId
        }
    }
}
