/*
 * Shows the courses of one golf club from the activity-scoped view model and hands a tapped course
 * to the host activity. On view creation it binds the adapter and collects the club-name and
 * course-list flows against the view lifecycle. The first course emission removes the loading
 * state. A click builds a shared-element transition on the activity's logo and passes it to the
 * host through the listener, which the host context must implement.
 */
package com.welratix.golf.ui.golfclub.local.courses

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import com.obnonia.androidapp.databinding.FragmentCourseSelectionBinding
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.UiGolfPlace
import flows.launchInWithLifecycle
import kotlinx.coroutines.flow.onEach
import viewbinding.viewBinding
import views.hide
import views.show

class CourseSelectionFragment :
    BaseCourseFragment(R.layout.fragment_course_selection) {

    /**
     * Scoped to the hosting activity, so calls to selectCourse on that activity's instance change
     * what this fragment shows.
     */
    private val vm: CourseSelectionViewModel by activityViewModels()

    private val binding by viewBinding { FragmentCourseSelectionBinding.bind(requireView()) }
    /**
     * Built once per fragment instance, so it survives view recreation and is reattached to each
     * new recycler in onViewCreated.
     */
    private val adapter: CourseAdapter = CourseAdapter(::onCourseClicked)

    private var listener: CourseSelectionListener? = null

    fun interface CourseSelectionListener {
        fun onOptionSelected(
            selectedGolfPlace: UiGolfPlace.UiCourse,
            activityOptionsCompat: ActivityOptionsCompat?
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement CourseSelectionListener.
        listener = context as CourseSelectionListener
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again here because onDestroyView clears it while the fragment stays attached, and a
        // recreated view gets no new onAttach.
        listener = requireContext() as CourseSelectionListener
        binding.coursesRecycler.adapter = adapter

        vm.golfClubNames.onEach(::updateGolfClubNames).launchInWithLifecycle(viewLifecycleOwner)
        vm.courseList.onEach(::updateCourseList).launchInWithLifecycle(viewLifecycleOwner)
    }

    private fun onCourseClicked(course: UiGolfPlace.UiCourse) {
        val appCompatActivity = activity as AppCompatActivity
        // Looked up in the activity, not the fragment, because the logo lives in the activity
        // layout.
        val logo = requireActivity().findViewById<View>(R.id.logo_tag_heuer)
        // The "logo" transition name must match the shared element in the target screen.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(appCompatActivity, logo, "logo")
        listener?.onOptionSelected(course, options)
    }

    private fun updateCourseList(courses: List<UiGolfPlace.UiCourse>) {
        adapter.submitList(courses)
        // Any emission, even an empty list, ends the loading state.
        binding.loadingLayout.hide()
        if (courses.isEmpty()) {
            binding.emptyText.show()
        } else {
            binding.emptyText.hide()
            // The recycler is only made visible once a non-empty list arrives.
            binding.coursesRecycler.show()
        }
    }

    private fun updateGolfClubNames(golfClubNames: GolfClubNames) {
        binding.golfClubName.text = golfClubNames.first
        with(binding.golfClubDetail) {
            // Clubs without a secondary name hide the detail line.
            if (golfClubNames.second != null) {
                text = golfClubNames.second
                show()
            } else {
                hide()
            }
        }
    }
}
