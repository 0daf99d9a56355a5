/*
 * Shows the watch onboarding screen and, while resumed, tracks which connected wearable nodes
 * report the "wear_app_installed" capability. onResume fetches connected node ids off the main
 * thread into connectedNodes, and queries and listens for capable ids into capableNodes. onPause
 * disposes the fetch and removes the listener. The manual installation button combines both lists
 * to open the store remotely on nodes lacking the app, and setPaired switches between the pairing
 * layouts.
 */
package com.obnonia.androidapp.tag.watch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.marketing.MarketingVideos
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.tag.MainActivity
import com.obnonia.androidapp.tag.view.ViewPagerIndicatorView
import com.obnonia.androidapp.tag.view.WrapContentViewPager
import com.obnonia.androidapp.utils.NavigationIntents
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.material.button.MaterialButton
import com.google.android.wearable.intent.RemoteIntent
import com.welratix.golf.R
import com.welratix.shared.core.LayoutPresenterFragment
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WatchFragment : LayoutPresenterFragment<WatchBasePresenter, WatchPairingView>(R.layout.fragment_watch), WatchPairingView {

    /**
     * Ids of connected nodes from the last fetch. It stays null until the first fetch completes,
     * and until then openStoreIfMissing does nothing.
     */
    private var connectedNodes: List<String>? = null
        private set(value) {
            field = value
        }

    /**
     * Ids of nodes reporting the capability. It stays null until a capability query or change
     * arrives, and in that state openStoreIfMissing treats every connected node as lacking the
     * app.
     */
    private var capableNodes: List<String>? = null
        private set(value) {
            field = value
        }

    private var subscription: Disposable? = null

    /**
     * Held in a field so the same instance registered in onResume can be removed in onPause.
     */
    private val capabilityListener = CapabilityClient.OnCapabilityChangedListener { capabilityInfo -> onCapabilityChanged(capabilityInfo) }

    private fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        capableNodes = capabilityInfo.nodes.map { it.id }
    }

    /**
     * Does nothing until the first node fetch has set connectedNodes. Each connected node that does
     * not report the capability gets the store page opened remotely.
     */
    private fun openStoreIfMissing() {
        val connected = connectedNodes ?: return
        for (device in connected) {
            // Example: connected [a, b] and capable [a] open the store on b only; if capableNodes
            // is still null, both a and b get it.
            if (capableNodes?.contains(device) == true) {
                continue
            }
            val goToStoreIntent = Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse("market://details?id=com.example.watchapp"))
            RemoteIntent.startRemoteActivity(requireActivity(), goToStoreIntent, null, device)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Emits 0 at once via startWith and once more after two seconds, so nodes are fetched
        // twice per resume, not repeatedly. The blocking fetch runs on the io scheduler and its
        // result is applied on the main thread. Fetch errors are swallowed by the empty onError
        // and end the stream.
        subscription = Flowable.timer(2, TimeUnit.SECONDS, Schedulers.io())
                .startWith(0L).subscribeOn(Schedulers.io())
                .flatMapMaybe { Maybe.fromCallable { fetchNodes() } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {}) {
                    connectedNodes = it.map { node -> node.id }
                    // The manual installation button shows only while at least one node is
                    // connected.
                    requireView().requireViewById<Button>(R.id.manual_installation).visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }


        Wearable.getCapabilityClient(requireContext()).addListener(capabilityListener, "wear_app_installed")
        // The initial query fills capableNodes without waiting for a change event, and FILTER_ALL
        // also includes nodes that are not currently reachable.
        Wearable.getCapabilityClient(requireContext())
            .getCapability("wear_app_installed", CapabilityClient.FILTER_ALL)
            .addOnSuccessListener { onNodesChanged(it) }
    }

    override fun onPause() {
        // Disposing here means a fetch still pending no longer updates the view after the pause.
        subscription?.dispose()
        subscription = null
        Wearable.getCapabilityClient(requireContext()).removeListener(capabilityListener, "wear_app_installed")
        super.onPause()
    }

    /**
     * Blocks until the node list arrives, so it has to run off the main thread, as it does in the
     * onResume stream.
     */
    private fun fetchNodes(): List<Node> = Tasks.await(Wearable.getNodeClient(requireContext()).connectedNodes)

    private fun onNodesChanged(info: CapabilityInfo) {
        capableNodes = info.nodes.map { it.id }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().requireViewById<ImageView>(R.id.watch_image).clipToOutline = true

        // set adapter
        requireView().requireViewById<WrapContentViewPager>(R.id.onboarding_pager).adapter = CarouselPagerAdapter(
            childFragmentManager,
            WatchCarouselKt.getCarouselItems(requireContext())
        )

        // attach view pager to indicator view
        requireView().requireViewById<ViewPagerIndicatorView>(R.id.indicator).setViewPager(requireView().requireViewById(R.id.onboarding_pager))

        requireView().requireViewById<Button>(R.id.manual_installation).setOnClickListener { openStoreIfMissing() }
        requireView().requireViewById<Button>(R.id.discover_tag_heuer).setOnClickListener {
            // The url is opened only while the fragment is attached to an activity, but the
            // analytics event is tracked either way.
            activity?.run { NavigationIntents.openUrl(this, MarketingVideos.getBuyUrl()) }
            Analytics.trackWatchDiscoverClicked()
        }
    }

    override fun createPresenter(): WatchPairingPresenter = WatchPairingPresenter(this)

    /**
     * The paired layout is shown for both values; isPaired only picks the button label and its
     * click action.
     */
    override fun setPaired(isPaired: Boolean) {
        // show paired layout
        requireView().requireViewById<LinearLayout>(R.id.paired_layout).visibility = View.VISIBLE
        requireView().requireViewById<LinearLayout>(R.id.pairing_layout).visibility = View.GONE

        if (isPaired) {
            requireView().requireViewById<MaterialButton>(R.id.pairing_button).setText(R.string.tag_heuer_settings)
            // Casts the host to MainActivity, so this branch assumes that activity hosts the
            // fragment.
            requireView().requireViewById<MaterialButton>(R.id.pairing_button).setOnClickListener {
 (activity as MainActivity).let { activity -> activity.openWatchSettings() }
            }
        } else {
            requireView().requireViewById<MaterialButton>(R.id.pairing_button).setText(R.string.pair_your_tag_heuer)
            // When not paired, the button swaps to the pairing layout instead of navigating away.
            requireView().requireViewById<MaterialButton>(R.id.pairing_button).setOnClickListener {
                // Show pairing layout
                requireView().requireViewById<LinearLayout>(R.id.paired_layout).visibility = View.GONE
                requireView().requireViewById<LinearLayout>(R.id.pairing_layout).visibility = View.VISIBLE
            }
        }
    }
}
