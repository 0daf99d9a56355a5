/*
 * Shows the bag's clubs as a four-column grid of buttons and returns the tapped one as the
 * activity result. Options arrive as a ClubGridArgs bundle. The bag is read on the IO scheduler,
 * sorted by club key, turned into key-text and label pairs, and bound on the main thread, with an
 * optional "no club" entry first. parseResult reads back the extra that pick writes.
 */
package com.obnonia.androidapp.tag.clubs.clubGrid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.ClubLabeler
import club.dalvetec.ClubRepositoryImpl
import com.obnonia.synckotlin.ClubMappingKt
import com.welratix.golf.R
import com.welratix.golf.domain.club.FindAllClubsInBag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Picks one club of the bag from a grid (opened for a result by the shot details and the round's
 * bottom bar): the result carries the picked club's key text, or none for "no club".
 */
class ClubGridActivity : AppCompatActivity() {

    /**
     * Kept so that onDestroy can dispose the bag load.
     */
    private var clubs: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_grid)
        // With no extras, the empty bundle yields a null selection and both flags false, so no
        // title and no "no club" entry.
        val args = ClubGridArgs.fromBundle(intent.extras ?: Bundle())
        requireViewById<TextView>(R.id.club_grid_title).visibility = if (args.showHeader) View.VISIBLE else View.GONE
        val grid = requireViewById<RecyclerView>(R.id.club_grid)
        grid.layoutManager = GridLayoutManager(this, 4)
        val labeler = ClubLabeler(ClubLabeler.LabelStyle.short, ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.none)
        // The keys are sorted before formatting, so the grid follows the keys' natural order, not
        // the text order. Each emission of the bag replaces the adapter with a fresh list.
        clubs = FindAllClubsInBag(ClubRepositoryImpl.INSTANCE).invoke()
            .map { bag -> bag.map { it.clubKey }.sorted().map { ClubMappingKt.formatClubKey(it) to labeler.getDisplayLabel(it, resources) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { bag ->
                val items = if (args.showUnavailable) listOf<Pair<String?, String>>(null to getString(R.string.no_club)) + bag else bag
                grid.adapter = ClubGridAdapter(items, args.selectedClubName) { pick(it) }
            })
    }

    private fun pick(clubKey: String?) {
        // The extra is null for "no club", and parseResult reads it back as null. Leaving with
        // back sets no result, which arrives as RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_CLUB, clubKey))
        finish()
    }

    override fun onDestroy() {
        // Stops the load if it is still running when the activity goes away.
        clubs?.dispose()
        super.onDestroy()
    }

    /** One button a club (key text, label); the selected club's button is shown selected. */
    private class ClubGridAdapter(
        private val items: List<Pair<String?, String>>,
        private val selected: String?,
        private val onPick: (String?) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each cell is a plain Button made in code, without a layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(Button(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (key, label) = items[position]
            (holder.itemView as Button).apply {
                text = label
                // Keys are compared as text, and a null selection marks the "no club" button as
                // selected.
                isSelected = key == selected
                setOnClickListener { onPick(key) }
            }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val RESULT_CLUB = "club"

        /** The picked club's key text, or null for "no club". */
        @JvmStatic
        fun parseResult(data: Intent): String? = data.getStringExtra(RESULT_CLUB)
    }
}
