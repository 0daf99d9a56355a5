/*
 * A fragment that lists stat rows in a RecyclerView under an optional title bar, and serves as the
 * StatView for a ScoreStatsPresenter it creates itself. Rows arrive through showStats and go
 * straight into the adapter, while column indices passed to selectColumn are pushed onto a relay
 * exposed by observeSelection. setScreenTitle only stores the title, so it shows only if called
 * before onViewCreated runs.
 */
package com.obnonia.androidapp.tag.me.stats

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obnonia.androidapp.tag.MainActivity
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.shared.core.LayoutPresenterFragment
import com.jakewharton.rxrelay2.PublishRelay

open class StatsListFragment : LayoutPresenterFragment<StatBasePresenter, StatView>(R.layout.fragment_stats_list), StatView, StatClickListener {

    /**
     * Read once in onViewCreated; null there hides the whole title layout.
     */
    private var title: String? = null

    private val adapter: StatsAdapter by lazy {
        StatsAdapter()
    }

    /**
     * A PublishRelay does not replay, so an index sent before anything subscribes is lost.
     */
    private val indexSubject: PublishRelay<Int> = PublishRelay.create<Int>()

    override fun onStatClicked(stat: StatViewModel) {

        if (stat is RoundStatViewModel) {

            // Only round stats with a uuid open a summary, in MainActivity. In another host (the
            // saved-round details, which already show that round) nothing opens.
            stat.roundUuid?.let { (activity as? MainActivity)?.openRoundSummary(it) }

        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(R.id.stats_recycler_view) as RecyclerView).adapter = adapter.apply {
            // The fragment is the click listener, so row taps come back to onStatClicked.
            setListener(this@StatsListFragment)
        }

        if (title != null) {
            ViewExtensionsKt.show(this.view?.findViewById<View>(R.id.title_layout)!!)
            (this.view?.findViewById<View>(R.id.title_text) as TextView).text = title
        } else ViewExtensionsKt.gone(this.view?.findViewById<View>(R.id.title_layout)!!)

    }

    override fun createPresenter(): StatBasePresenter {
        return ScoreStatsPresenter(this)
    }

    override fun showStats(statList: List<StatViewModel>) {
        adapter.submitList(statList)
    }

    override fun observeSelection(): PublishRelay<Int> = indexSubject

    /**
     * Falls back to 0 when the fragment has no context, such as when it is detached.
     */
    override fun getColor(color: Int): Int {
        return context?.let { ContextCompat.getColor(it, color) }
                ?: 0
    }

    fun setScreenTitle(title: String) {
        this.title = title
    }


    fun selectColumn(index: Int) {
        indexSubject.accept(index)
    }

}
