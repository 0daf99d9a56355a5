/*
 * Lists the locally stored golf clubs and courses and lets the user open round settings, course
 * selection, club details or search. Three view model flows are combined into one stream, and each
 * emission updates the list and the download and update-all controls together. The listener is
 * taken from the host on attach and cleared on detach, so each outward call is skipped while the
 * fragment is detached. Club details open through the navigation graph, while every other screen
 * is opened by the host activity.
 */
package com.welratix.golf.ui.golfclub.local.places

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import bindings.viewBinding
import com.obnonia.androidapp.databinding.FragmentGolfPlaceSelectionBinding
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.CourseAdapter
import com.welratix.golf.ui.golfclub.GolfPlaceListItem
import com.welratix.golf.ui.golfclub.UiGolfPlace.UiCourse
import com.welratix.golf.ui.golfclub.UiGolfPlace.UiGolfClub
import com.welratix.golf.ui.golfclub.detail.SourceArg
import config.BuildFlags
import flows.collectIn
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import viewmodels.GolfPlaceViewModelFactory
import views.hide
import views.show

class GolfPlaceSelectionFragment :
    GolfPlaceBaseFragment(R.layout.fragment_golf_place_selection) {
    @Inject
    lateinit var viewModelFactory: GolfPlaceViewModelFactory
    private val viewModel: GolfPlaceSelectionViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding { FragmentGolfPlaceSelectionBinding.bind(requireView()) }
    private var listener: Listener? = null

    private val courseAdapter =
        CourseAdapter(this::onGolfClubItemClicked, this::openRoundSettingsScreen, this::openGolfClubInfoScreen)


    /**
     * Clearing the reference keeps a detached activity from being called; the listener?.… calls
     * become no-ops.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coursesRecycler.adapter = courseAdapter
        val overlay = binding.gradientOverlay
        binding.coursesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has moved off its top, so the
                // gradient shows only when content sits under it.
                overlay.isVisible = recyclerView.canScrollVertically(-1)
            }
        })

        binding.searchButton.setOnClickListener {
            openSearchScreen()
        }
        binding.updateAllButton.setOnClickListener {
            refreshCourses()
        }

        // combine emits only after all three flows have emitted at least once, then again on any
        // change. The third value is passed on as the downloading flag.
        combine(
            viewModel.combinedItems,
            viewModel.count,
            viewModel.hasCourses
        ) { list, count, downloading ->
            showCourses(binding, list)
            showGolfClubNames(binding, list.isEmpty(), downloading, count)
        }.collectIn(viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host does not implement Listener.
        listener = context as Listener
    }

    private fun onGolfClubItemClicked(golfClub: UiGolfClub) {
        listener?.onCourseSelected(golfClub.uuid)
    }

    private fun openRoundSettingsScreen(uiCourse: UiCourse) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity,
            requireActivity().findViewById(R.id.logo_tag_heuer), "logo"
        )
        listener?.onOptionSelected(uiCourse, options)
    }

    private fun openGolfClubInfoScreen(golfClubUuid: String) {
        // An unknown uuid makes the lookup return null, so nothing happens; navigation passes the
        // club's id, not its uuid.
        viewModel.findGolfClub(golfClubUuid)?.let {
            findNavController().navigate(
                GolfPlaceSelectionFragmentDirections.actionToGolfClubDetails(
                    golfClubId = it.id, source = SourceArg.MY_COURSES
                )
            )
        }
    }

    private fun openSearchScreen() {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity,
            requireActivity().findViewById(R.id.logo_tag_heuer), "logo"
        )
        listener?.openSearchGolfClub(options)
    }

    private fun refreshCourses() {
        viewModel.updateLocalGolfClubs()
    }

    private fun showCourses(binding: FragmentGolfPlaceSelectionBinding, list: List<GolfPlaceListItem>) {
        courseAdapter.submitList(list)
        // The loading layout is hidden on the first combined emission, whatever the list holds.
        binding.loadingLayout.hide()
        if (list.isEmpty()) {
            binding.emptyLayout.show()
        } else {
            binding.emptyLayout.hide()
            binding.coursesRecycler.show()
        }
    }

    private fun showGolfClubNames(
        binding: FragmentGolfPlaceSelectionBinding,
        empty: Boolean,
        downloading: Boolean,
        count: Int
    ) {
        // Example: downloading false and count 3 shows the progress layout; downloading true or
        // count 0 hides it.
        binding.downloadingInProgressLayout.isVisible = !downloading && count > 0 // Downloading golf clubs
        // The count text is filled only when the build flag is on; otherwise it is empty.
        binding.downloadingCountText.text = if (BuildFlags.isEnabled) {
            count.toString()
        } else ""

        // Example: progress shown (count 3, not downloading) hides the button; count 0 with a
        // non-empty list shows it.
        binding.updateAllButton.isVisible = !(binding.downloadingInProgressLayout.isVisible || empty)
    }

    /**
     * Implemented by the host activity, which launches the matching screen for each call.
     */
    interface Listener {
        fun onOptionSelected(uiCourse: UiCourse, options: ActivityOptionsCompat)
        fun onCourseSelected(golfClubUuid: String)
        fun openSearchGolfClub(options: ActivityOptionsCompat)
    }
}
