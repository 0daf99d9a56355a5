/*
 * Runs a user profile screen: name, handicap, round count and picture, the ongoing-round or
 * new-round controls, a marketing widget and a tabbed stats list. A presenter from createPresenter
 * drives it through the MeView methods. The presenter subscribes to the click Observables and
 * relays returned here, and calls back the show, hide and navigate methods. Swipe-to-refresh, the
 * widget, its popup menu and the end-round dialog push into private relays that the presenter
 * reads. Navigation goes through MainActivity, the nav controller or system intents.
 */
package com.obnonia.androidapp.tag.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.model.dao.CompleteRound
import com.obnonia.androidapp.network.GlideRequestsProvider
import com.obnonia.androidapp.tag.MainActivity
import com.obnonia.androidapp.tag.me.stats.StatsListFragment
import com.obnonia.androidapp.tag.me.support.EndRoundDialog
import com.obnonia.androidapp.utils.NavigationIntents
import com.obnonia.androidapp.utils.RoundShareIntents
import com.welratix.golf.R
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import android.view.animation.LinearInterpolator
import com.welratix.golf.ui.video.FullScreenVideoArgs
import com.welratix.shared.core.LayoutPresenterFragment
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import app.resources.sanitizePictureId
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout

/**
 * Acts as its own EndRoundDialog listener, so the dialog's answers reach the presenter through the
 * relays below.
 */
class MeFragment : LayoutPresenterFragment<ProfileBasePresenter, MeView>(R.layout.fragment_me), MeView,
    EndRoundDialog.EndRoundDialogListener {


    // The fragment_me views this screen reads
    private val new_round_button: View get() = requireView().requireViewById(R.id.new_round_button)
    /**
     * Each getter calls requireView(), so it throws if used before onCreateView or after the view
     * is destroyed.
     */
    private val end_round_button: View get() = requireView().requireViewById(R.id.end_round_button)
    private val resume_round_button: View get() = requireView().requireViewById(R.id.resume_round_button)
    private val cancel_downloading_course: View get() = requireView().requireViewById(R.id.cancel_downloading_course)
    private val widget_marketing: View get() = requireView().requireViewById(R.id.widget_marketing)
    private val widget_marketing_image: ImageView get() = requireView().requireViewById(R.id.widget_marketing_image)
    private val widget_marketing_title: TextView get() = requireView().requireViewById(R.id.widget_marketing_title)
    private val widget_marketing_action: TextView get() = requireView().requireViewById(R.id.widget_marketing_action)
    private val widget_marketing_menu: View get() = requireView().requireViewById(R.id.widget_marketing_menu)
    private val swipe_refresh_layout: SwipeRefreshLayout get() = requireView().requireViewById(R.id.swipe_refresh_layout)
    private val ongoing_round_layout: View get() = requireView().requireViewById(R.id.ongoing_round_layout)
    private val downloading_course_layout: View get() = requireView().requireViewById(R.id.downloading_course_layout)
    private val user_name: TextView get() = requireView().requireViewById(R.id.user_name)
    private val handicap: TextView get() = requireView().requireViewById(R.id.handicap)
    private val rounds_count: TextView get() = requireView().requireViewById(R.id.rounds_count)
    private val profile_image: ImageView get() = requireView().requireViewById(R.id.profile_image)
    private val tabs: TabLayout get() = requireView().requireViewById(R.id.tabs)

    private val remoteApi: RemoteApi = RemoteApi.INSTANCE

    /**
     * PublishRelays never terminate and do not replay, so events pushed while nothing is
     * subscribed are dropped.
     */
    private val refreshSubject = PublishRelay.create<Any>()
    private val endRoundSubject = PublishRelay.create<Any>()
    private val resumeRoundSubject = PublishRelay.create<Any>()
    private val widgetActionSubject = PublishRelay.create<Unit>()
    private val widgetCloseSubject = PublishRelay.create<Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed before onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items other menu contributors added, leaving only me_menu's items.
        menu.clear()
        inflater.inflate(R.menu.me_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> (activity as MainActivity).openSettings()
        }
        // The settings case still returns the base result, so the item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun onNewRoundClicked(): Observable<Unit> {
        return new_round_button.clicks()
    }

    /**
     * Relay sources: refreshSubject gets swipe-to-refresh, endRoundSubject gets dialog confirm,
     * resumeRoundSubject gets dialog cancel, widgetActionSubject gets widget taps and its popup
     * action, widgetCloseSubject gets the popup close item.
     */
    override fun onRoundsClicked(): PublishRelay<Any> = refreshSubject

    override fun onSettingsClicked(): PublishRelay<Any> = endRoundSubject

    override fun onLogoutClicked(): PublishRelay<Any> = resumeRoundSubject

    override fun onPicture(): PublishRelay<Unit> = widgetActionSubject
    override fun onEndRoundClicked(): Observable<Unit> = end_round_button.clicks()
    override fun onWidgetImageClicked(): Observable<Unit> = widget_marketing_image.clicks()
    override fun onCancelDownloadClicked(): Observable<Unit> = cancel_downloading_course.clicks()
    override fun onResumeRoundClicked(): Observable<Unit> = resume_round_button.clicks()
    override fun onProfileClicked(): PublishRelay<Unit> = widgetCloseSubject

    /**
     * Fills and shows the widget; calling it again replaces the popup listener set before.
     */
    override fun showWidgetVideo(video: WidgetVideo) {
        widget_marketing_title.text = video.title
        widget_marketing_action.text = video.action
        widget_marketing_image.setImageResource(video.preview)
        widget_marketing_menu.setOnClickListener {
            ViewExtensionsKt.showPopupMenu(it, R.menu.widget_marketing) { item ->
                val subject = when (item.itemId) {
                    // Popup items other than these two return early and emit nothing.
                    R.id.widget_action -> widgetActionSubject
                    R.id.widget_close -> widgetCloseSubject
                    else -> return@showPopupMenu Unit
                }
                subject.accept(Unit)
                Unit
            }
        }
        ViewExtensionsKt.show(widget_marketing)
    }

    override fun resetView() {
        // The widget is marked gone only in the fade's callback, after the animation.
        ViewExtensionsKt.fadeOut(widget_marketing, 200, 0, LinearInterpolator()) { ViewExtensionsKt.gone(it) }
    }

    /**
     * Swaps the round controls for the course download layout; showOngoingRound hides that layout
     * again.
     */
    override fun hideVideos() {
        ongoing_round_layout.visibility = View.GONE
        new_round_button.visibility = View.GONE
        downloading_course_layout.visibility = View.VISIBLE
    }

    /**
     * Always stops the refresh spinner; a non-null value is read as a string resource id and shown
     * as a toast, for example a failure message.
     */
    override fun setHandicap(integer: Int?) {
        swipe_refresh_layout.isRefreshing = false
        integer?.let { Toast.makeText(activity, getString(it), Toast.LENGTH_LONG).show() }
    }

    override fun showRoundCount(count: Int) {
        rounds_count.text = count.toString()
    }

    override fun showPicture(videoUrl: String) {
        // Opens full-screen playback of the given URL in landscape with FIT_CROP scaling.
        findNavController().navigate(VideoNavigation.companion.toNavigationRequest(FullScreenVideoArgs(videoUrl,
                FullScreenVideoArgs.Orientation.LANDSCAPE, FullScreenVideoArgs.ScaleType.FIT_CROP, true)))
    }

    override fun showMessage(url: String) {
        NavigationIntents.openUrl(requireActivity(), url)
    }

    override fun showUserInfo(user: UserInfo) {
        user_name.text = user.name
        // A missing handicap shows the empty_field string rather than a formatted number.
        if (user.handicap == null) {
            handicap.setText(R.string.empty_field)
        } else {
            handicap.text = RoundPlayer.companion.formatHandicap(user.handicap)
        }
        // If sanitizePictureId returns null, url stays null and Glide shows the ic_cap error
        // drawable.
        val url = sanitizePictureId(user.pictureUuid)?.let { remoteApi.getPictureUrl(it) }
        GlideRequestsProvider.requestsFor(this)
                .load(url)
                .circleCrop()
                .error(R.drawable.ic_cap)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(profile_image)
    }

    override fun showEmptyState() {
        findNavController().navigate(R.id.action_global_newsletterSignUpFragment)
    }

    override fun showLoading() {
        // The dialog answers through onConfirm and onCancel below.
        EndRoundDialog(this).show(childFragmentManager, "EndRoundDialogFragment")
    }

    override fun onConfirm() {
        endRoundSubject.accept(Any())
    }

    override fun onCancel() {
        resumeRoundSubject.accept(Any())
    }

    override fun showMenuItem(round: CompleteRound, index: Int) {
        // Returns without sharing if the fragment is no longer attached to a context.
        val context = context ?: return
        startActivity(RoundShareIntents.instance.createShareIntent(context, round, index))
    }

    override fun onStart() {
        super.onStart()
        // Tapping anywhere on the widget emits the same event as the popup's action item; errors
        // are only logged.
        addToStopDisposables(widget_marketing.clicks().subscribeBy(
                onError = { timber.log.Timber.d("Error watching widget_marketing clicks") },
                onNext = { widgetActionSubject.accept(Unit) }))
    }

    /**
     * Any other RoundState leaves both round controls as they were, yet still hides the download
     * layout.
     */
    override fun showOngoingRound(layoutState: RoundState) {
        if (layoutState is RoundState.OngoingRound) {
            ongoing_round_layout.visibility = View.VISIBLE
            new_round_button.visibility = View.GONE
        } else if (layoutState is RoundState.NoOngoingRound) {
            ongoing_round_layout.visibility = View.GONE
            new_round_button.visibility = View.VISIBLE
        }
        downloading_course_layout.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_refresh_layout.setColorSchemeResources(R.color.green)
        // Each pull emits into refreshSubject; the spinner is stopped later by setHandicap.
        swipe_refresh_layout.setOnRefreshListener { refreshSubject.accept(Any()) }

        // After recreation the child manager has already restored the stats fragment, so it is
        // reused by tag rather than added twice.
        val restored = childFragmentManager.findFragmentByTag("StatsListFragment") as? StatsListFragment
        val fragment = restored ?: StatsListFragment()
        if (restored == null) {
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.stat_fragment_container, fragment, "StatsListFragment")
                    .commit()
        }
        // Tab order must match StatsTabListener's positions: 0 all time, 1 last 20, anything else
        // last 5.
        tabs.addTab(tabs.newTab().setText(R.string.all_time))
        tabs.addTab(tabs.newTab().setText(R.string.last_20))
        tabs.addTab(tabs.newTab().setText(R.string.last_5))
        // Added after the tabs, so the automatic selection of the first added tab does not reach
        // the listener.
        tabs.addOnTabSelectedListener(StatsTabListener(fragment))

        // The name and the picture both open the account screen.
        user_name.setOnClickListener { openProfile() }

        profile_image.setOnClickListener { openProfile() }
    }

    override fun createPresenter() = MePresenterImpl(this)

    override fun showRound(roundUuid: String) {
        (activity as MainActivity).openRound(roundUuid)
    }

    override fun navigateToMainScreen() {
        // Analytics is logged before the tab switch.
        Analytics.trackMainScreenNavigation()
        (activity as MainActivity).selectMeTab()
    }

    override fun openMyCourses() = (activity as MainActivity).openMyCourses()

    fun openProfile() {
        (activity as MainActivity).openMyAccount()
    }

}
