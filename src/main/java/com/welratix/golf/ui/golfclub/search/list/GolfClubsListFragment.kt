/*
 * Shows a scrollable list of golf clubs and courses supplied by a view model, with search, a map
 * shortcut, and per-item actions that either start a club download or open its courses. List,
 * loading, empty and error flows are collected while the view is at least STARTED and pushed into
 * the adapter and overlay views. Adapter clicks come back into this fragment, which checks the
 * club's progress state before navigating through the host activity (which must implement
 * Navigator) or the nav controller. A SearchController lives as long as an observer registered on
 * the host activity's lifecycle. Its toolbar visibility turns a back-press callback on and off, so
 * Back closes search before leaving the screen.
 */
package com.welratix.golf.ui.golfclub.search.list

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obnonia.androidapp.manager.LocationManager
import com.google.android.material.snackbar.Snackbar
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.ProgressStateView
import com.welratix.golf.ui.golfclub.detail.SourceArg
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentGolfClubsListBinding
import golfplace.CourseAdapter
import golfplace.GolfPlaceListItem
import golfplace.UiGolfPlace
import kotlinx.coroutines.launch
import menu.setupMenu
import viewbinding.viewBinding

@AndroidEntryPoint
class GolfClubsListFragment : Fragment(R.layout.fragment_golf_clubs_list) {

    private val viewModel: GolfClubsListViewModel by viewModels()

    private val binding by viewBinding { FragmentGolfClubsListBinding.bind(requireView()) }

    /**
     * Built as a field so the same adapter survives view recreation; its callbacks are bound to
     * this fragment's private handlers, which is how every row click reaches the view model or the
     * navigator.
     */
    private val courseAdapter = CourseAdapter(
        onGolfClubItemClicked = ::onGolfClubItemClicked,
        onGolfCourseItemClicked = ::onGolfCourseItemClicked,
        onGolfClubInfoClicked = ::onGolfClubInfoClicked,
        onLoadMoreClicked = ::onLoadMoreFooterClicked,
        onRetryClicked = ::onRetryFooterClicked,
    )

    /**
     * Holds the host activity as Navigator; it is null between onDestroyView and the next
     * onViewCreated, so the navigator calls in openCourse and openClubCourses do nothing in that
     * window.
     */
    private var navigator: Navigator? = null

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment reaches CREATED; a denied permission is silently ignored here.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                LocationManager.onPermissionGranted()
            }
        }

    private var searchController: SearchController? = null

    /**
     * When added to an activity that is already created, LifecycleRegistry replays onCreate at
     * once, so adding this observer builds a fresh SearchController; adding the same observer a
     * second time while it is still registered is ignored.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            setupSearch()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            releaseSearch()
        }
    }

    /**
     * Starts disabled so Back behaves normally until onToolbarVisibilityChanged enables it while
     * the search toolbar is shown.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            searchController?.handleBackPress()
        }
    }

    interface Navigator {
        fun openClubCourses(clubId: String)
        fun openCourse(
            course: UiGolfPlace.UiCourse,
            animationOptions: ActivityOptionsCompat,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Navigator.
        navigator = context as Navigator
        (context as? FragmentActivity)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDestroyView() {
        navigator = null
        (context as? FragmentActivity)?.lifecycle?.removeObserver(lifecycleObserver)
        // The observer has just been removed, so the activity's onDestroy would no longer reach
        // releaseSearch; the controller is released here instead, and onViewCreated re-adds the
        // observer to create a new one.
        releaseSearch()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the navigator nulled in onDestroyView, for example when the fragment comes back
        // from the back stack with a new view.
        navigator = requireContext() as Navigator
        (context as? FragmentActivity)?.lifecycle?.addObserver(lifecycleObserver)
        binding.recyclerView.adapter = courseAdapter

        setupMenu(R.menu.course_list_menu) { menuItem ->
            when (menuItem.itemId) {
                R.id.search_menu -> {
                    // Does nothing if the controller has not been created or has already been
                    // released.
                    searchController?.attachSearchView(menuItem.actionView)
                    true
                }

                R.id.map_menu -> {
                    findNavController().navigate(
                        GolfClubsListFragmentDirections.actionToMap()
                    )
                    true
                }

                else -> false
            }
        }

        // Add scroll listener to show gradient overlay only when not at top
        val gradientOverlay = binding.gradientOverlay

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Check if we can scroll up (meaning we're not at the top)
                val canScrollUp = recyclerView.canScrollVertically(-1)

                // Show gradient overlay only when not at top
                gradientOverlay.visibility = if (canScrollUp) View.VISIBLE else View.GONE
            }
        })

        // Each flow gets its own coroutine because collect never returns; repeatOnLifecycle
        // cancels collection on STOP and restarts it on START, so views are only touched while
        // visible.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.golfPlaceListFlow.collect {
                    updateList(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { isLoading ->
                    handleLoadingView(isLoading)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.noResultFlow.collect { handleNoResultView(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessageFlow.collect { showSnackbar(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the owner ties the callback to the fragment's lifecycle, so it is
        // removed automatically when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    private fun onToolbarVisibilityChanged(isVisible: Boolean) {
        backPressedCallback.isEnabled = isVisible
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; after the launch, the requested flag is set, and on later resumes
        // LocationManager decides whether to ask again or just enable location.
        if (LocationManager.isPermissionRequestNeeded()) {
            locationPermissionLauncher.launch(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            LocationManager.setPermissionRequested(true)
        } else {
            activity?.let {
                LocationManager.enableLocation(it)
            }
        }
    }

    private fun handleLoadingView(isLoading: Boolean) {
        binding.loadingLayout.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun handleNoResultView(hasNoResult: Boolean) {
        binding.emptyLayout.visibility = if (hasNoResult) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showSnackbar(message: String) {
        // Safe to call here only because error messages are collected inside the view lifecycle;
        // requireView would throw otherwise.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Calling this more than once just finds a null controller, since both onDestroyView and the
     * activity observer can call it.
     */
    private fun releaseSearch() {
        searchController?.release()
        searchController = null
    }

    private fun updateList(list: List<GolfPlaceListItem>) {
        courseAdapter.submitList(list)
    }

    private fun setupSearch() {
        // requireActivity holds because this runs from the activity-lifecycle observer while
        // attached; typed queries go straight to the view model.
        searchController = SearchController(requireActivity()) { query ->
            onSearchQueryChanged(query)
        }.apply {
            setToolbarVisibilityListener { isVisible ->
                onToolbarVisibilityChanged(isVisible)
            }
        }
    }

    private fun onSearchQueryChanged(query: String) {
        viewModel.setSearchQuery(query)
    }

    private fun onGolfClubInfoClicked(clubId: String) {
        // An id the view model cannot resolve leads to no navigation.
        viewModel.findGolfClub(clubId)
            ?.let {
                val action = GolfClubsListFragmentDirections.actionToNearbyCourses(
                    clubName = it.name,
                    source = SourceArg.NEARBY_COURSES
                )
                navigateToNearbyCourses(action)
            }
    }

    private fun onGolfClubItemClicked(club: UiGolfPlace.UiGolfClub) {
        // Download starts fetching the club; Play or Updated opens it. For example, a club with 3
        // courses opens its course list, a club with 1 course opens that course directly, and a
        // club with 0 courses does nothing. Any other state is ignored.
        when (viewModel.findProgressState(club.id)) {
            ProgressStateView.ProgressState.Download -> {
                viewModel.downloadGolfClub(club.id)
            }

            ProgressStateView.ProgressState.Play,
            ProgressStateView.ProgressState.Updated -> {
                when {
                    club.courses.size > 1 -> openClubCourses(club)
                    club.courses.size == 1 -> openCourse(club.courses[0])
                }
            }

            else -> {}
        }
    }

    private fun onGolfCourseItemClicked(course: UiGolfPlace.UiCourse) {
        // Courses are gated by the progress state of their parent club, looked up with
        // golfClubUuid.
        when (viewModel.findProgressState(course.golfClubUuid)) {
            ProgressStateView.ProgressState.Download -> {
                viewModel.downloadGolfClub(course.golfClubUuid)
            }

            ProgressStateView.ProgressState.Play,
            ProgressStateView.ProgressState.Updated -> {
                openCourse(course)
            }

            else -> {}
        }
    }

    private fun onLoadMoreFooterClicked() {
        viewModel.loadMoreSearchResults()
    }

    private fun onRetryFooterClicked() {
        viewModel.retryLoadMoreSearchResults()
    }

    private fun navigateToNearbyCourses(action: NavDirections) {
        findNavController().navigate(action)
    }

    private fun openClubCourses(club: UiGolfPlace.UiGolfClub) {
        navigator?.openClubCourses(
            clubId = club.id,
        )
    }

    private fun openCourse(course: UiGolfPlace.UiCourse) {
        // Builds a shared-element transition for the activity's logo view under the name "logo";
        // the cast throws if the host is not an AppCompatActivity.
        val animationOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity,
            requireActivity().findViewById(R.id.logo_tag_heuer),
            "logo",
        )
        navigator?.openCourse(
            course = course,
            animationOptions = animationOptions,
        )
    }
}
