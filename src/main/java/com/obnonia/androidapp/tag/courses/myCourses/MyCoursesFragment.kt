/*
 * Shows the user's courses in a list, switches between loading, empty and filled states, and opens
 * course details, course adding and round setup screens. Everything the fragment opens goes
 * through one shared result launcher. The argument type picks which presenter drives the fragment.
 * That presenter pushes lists into showCourses, which refills the list the adapter reads. It also
 * listens to the update button, the add button and the adapter's click relay, so the adapter must
 * exist before the presenter asks for it. A returned round uuid either opens that round in
 * MainActivity or is handed back to whatever activity hosts this fragment.
 */
package com.obnonia.androidapp.tag.courses.myCourses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.obnonia.androidapp.tag.MainActivity
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivity
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivityArgs
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.AddCourseActivity
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivity
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivityArgs
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsMode
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.shared.core.LayoutPresenterFragment
import io.reactivex.Observable

class MyCoursesFragment : LayoutPresenterFragment<CourseListBasePresenter, CourseListView>(
    R.layout.fragment_my_courses
),
    CourseListView {

    /**
     * Registered while the fragment is being constructed, before it is created, as
     * registerForActivityResult requires. The details, add and round settings screens all launch
     * through it, so a round uuid returned by any of them reaches handleActivityResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }

    private fun handleActivityResult(result: ActivityResult) {
        // Acts only on an OK result that carries "created_round_uuid". Canceled results and
        // results without that extra do nothing.
        if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra(
                "created_round_uuid"
            ) == true
        ) {
            // Inside MainActivity the Me tab is selected and the round opened there.
            if (activity is MainActivity) {
                (activity as MainActivity).selectMeTab()
                (activity as MainActivity).openRound(
                    result.data!!.getStringExtra("created_round_uuid")!!
                )
            } else {
                // When hosted by another activity, the same intent is forwarded as that activity's
                // OK result before it finishes, so its own caller receives the uuid.
                requireActivity().setResult(Activity.RESULT_OK, result.data)
                requireActivity().finish()
            }
        }
    }

    private lateinit var adapter: CourseListAdapter
    /**
     * Read on first use, because the arguments are only available after the fragment is attached.
     * requireArguments throws if none were set.
     */
    private val fragmentType: MyCoursesFragmentType by lazy {
        val args = MyCoursesFragmentArgs.fromBundle(requireArguments())
        args.type
    }

    /**
     * The adapter is given this same instance, so showCourses changes it in place rather than
     * building a new adapter.
     */
    private val courses = arrayListOf<CourseView>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun showCourseDetails(clickedCourse: CourseView) {
        var options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity, requireActivity().findViewById(R.id.logo_tag_heuer),
            "logo"
        )
        val intent = Intent(context, CourseDetailsActivity::class.java)
        intent.putExtras(CourseDetailsActivityArgs(clickedCourse.toJson()).toBundle())
        activityLauncher.launch(intent, options)
    }

    override fun showLoading() {
        var options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity, requireActivity().findViewById(R.id.logo_tag_heuer),
            "logo"
        )
        val intent = Intent(context, AddCourseActivity::class.java)

        activityLauncher.launch(intent, options)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is only assigned here. showCourses, courseSelections and notifyCourseChanged
        // touch the lateinit field and throw if called before onViewCreated.
        adapter = CourseListAdapter(courses)
        view.findViewById<RecyclerView>(R.id.courses_recycler_view).adapter = adapter
        val localEvolvementView = view.findViewById<ImageView>(R.id.scroll_shadow)
        val favoritesView = view.findViewById<RecyclerView>(R.id.courses_recycler_view)
        favoritesView.addOnScrollListener(ScrollListener(localEvolvementView))

    }

    // Shows the image only while the list is scrolled away from its top.
    class ScrollListener(private val view: ImageView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Returns true when there is content above the first visible row. Scrolled back to the
            // top it returns false, and the shadow is removed.
            val canScrollUp = recyclerView.canScrollVertically(-1)
            view.visibility = if (canScrollUp) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun createPresenter(): CourseListPresenter {
        // The when covers every enum value, so a new fragment type has to be given a presenter
        // here before the code compiles.
        return when (fragmentType) {
            MyCoursesFragmentType.SETUP_ROUND -> MyCoursesPresenter(this)
            MyCoursesFragmentType.SEARCH_TAB -> MyCoursesDownloadPresenter(this)
        }
    }

    override fun showCourses(courses: List<CourseView>) {
        this.courses.clear()
        this.courses.addAll(courses)
        adapter.setLoading(false)
        adapter.notifyDataSetChanged()
        requireView().findViewById<LinearLayout>(R.id.loading_layout).visibility = View.GONE
        // An empty list shows the no-courses text and hides the update button. A non-empty list
        // reverses both and also makes the recycler visible.
        if (this.courses.size == 0) {
            requireView().findViewById<TextView>(R.id.no_courses_text).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.update_all_button).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.no_courses_text).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.courses_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.update_all_button).visibility = View.VISIBLE
        }

    }

    /**
     * Each click emits the shared list as it is at that moment, so it reflects the latest
     * showCourses call.
     */
    override fun observeCourses(): Observable<List<CourseView>> {
        return requireView().findViewById<View>(R.id.update_all_button)
            .clicks()
            .map { courses }
    }

    override fun courseSelections(): com.jakewharton.rxrelay2.Relay<CourseView> {
        // The double-bang throws if the adapter's relay is null.
        return adapter.courseClicks!!
    }

    override fun showCourseOptions(course: CourseView) {
        // Posting queues the update behind the recycler's pending work, so the item change is not
        // signalled in the middle of a layout or scroll pass.
        requireView().findViewById<RecyclerView>(R.id.courses_recycler_view).post {
            notifyCourseChanged(course)
        }
    }

    /**
     * Opens round settings in create mode for the clicked course. A round created there comes back
     * through activityLauncher.
     */
    override fun hideCourse(clickedCourse: CourseView) {

        var options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity as AppCompatActivity, requireActivity().findViewById(R.id.logo_tag_heuer),
            "logo"
        )
        val intent = Intent(context, RoundSettingsActivity::class.java)
        intent.putExtras(
            RoundSettingsActivityArgs(
                clickedCourse.toJson(),
                null,
                RoundSettingsMode.CreateRound
            ).toBundle()
        )
        activityLauncher.launch(intent, options)
    }


    override fun loadMoreRequests(): Observable<Unit> {
        return requireView().findViewById<View>(R.id.add_course_fab).clicks()
    }

    private fun notifyCourseChanged(course: CourseView) {
        // The row is looked up by the course uuid. The payload lets the adapter rebind that row
        // partially instead of fully.
        adapter.notifyItemChanged(adapter.indexOfCourse(course.uuid), 42)
    }
}
