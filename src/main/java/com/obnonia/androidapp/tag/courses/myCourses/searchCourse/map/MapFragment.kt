/*
 * Shows search-result courses as markers on a Google map and reports map readiness and
 * search-button taps to its presenter as observables. When the child SupportMapFragment delivers
 * the map, onMapReady stores it, pads it for the bottom overlay and emits on mapReadySubject.
 * showCourses uses the lateinit googleMap directly, so calling it before that moment would throw.
 * showCourses also fills courseByMarker, which a tap on a marker's info window uses to find the
 * course and open its details screen. An OK result from the details screen is passed on to the
 * host activity, which then finishes without animation.
 */
package com.obnonia.androidapp.tag.courses.myCourses.searchCourse.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import app.io.DimensionUtils
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivity
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseDetailsActivityArgs
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.shared.core.LayoutPresenterFragment
import com.welratix.shared.location.Location
import io.reactivex.Observable

class MapFragment : LayoutPresenterFragment<CourseSearchMapBasePresenter, CourseSearchMapView>(
    R.layout.fragment_map
    ),CourseSearchMapView {

    private lateinit var googleMap: GoogleMap
    /**
     * Cleared and rebuilt on every showCourses call, and only courses with both coordinates get an
     * entry.
     */
    private val courseByMarker = HashMap<Marker,CourseView>()
    /**
     * A PublishRelay delivers only to current subscribers, so a subscriber added after the map is
     * ready misses the emission.
     */
    private val mapReadySubject = PublishRelay.create<Any>()

    private fun openCourseDetails(course: CourseView) {
        val activity = this.activity as AppCompatActivity

        // Looked up in the host activity's view hierarchy rather than in this fragment's view.
        val clubLogo = requireActivity().findViewById<View>(R.id.logo_tag_heuer)
        val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            clubLogo,
            "logo"
        )

        val intent = Intent(requireContext(), CourseDetailsActivity::class.java)
        intent.putExtras(CourseDetailsActivityArgs(course.toJson()).toBundle())
        detailsLauncher.launch(intent, transitionActivityOptions)
    }
    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, before it starts.
     */
    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        handleDetailsResult(activityResult)
    }

    /**
     * Any result other than RESULT_OK is ignored, and the user stays on the map.
     */
    private fun handleDetailsResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK, activityResult.data)

            // Passing zero for both animations suppresses the transition when the activity
            // finishes.
            activity.overridePendingTransition(0, 0)
            activity.finish()
        }
    }
    private fun onMarkerClick(marker: Marker) {
        val course = courseByMarker[marker]
        if (course != null) {
            openCourseDetails(course)
        }
    }
    private val mapReadyCallback = OnMapReadyCallback { map ->
        this@MapFragment.onMapReady(map)
    }
    /**
     * Fires when a marker's info window is tapped, not when the marker itself is tapped.
     */
    private val cameraListener = GoogleMap.OnInfoWindowClickListener { marker ->
                                            onMarkerClick(marker)
    }
    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap.setOnInfoWindowClickListener(cameraListener)
        // Uses the overlay's height at this moment, so if layout has not happened yet the height
        // is zero and no padding is applied.
        val bottomOverlay = view!!.findViewById<View>(R.id.mapBottomOverlay)
        googleMap.setPadding(0,0,0,bottomOverlay.height)
        mapReadySubject.accept(Any())
    }
    /**
     * The Unit parameter only matches the element type of the clicks() stream. The result is the
     * current camera target.
     */
    private fun getMapCenterLocation(it: Unit): Location {
        val latlng = googleMap.cameraPosition.target
        return Location.create(latlng.latitude, latlng.longitude)
    }
    override fun onMapReady(): Observable<Any> = mapReadySubject

    override fun showCourses(courses: List<CourseView>) {
        courseByMarker.clear()
        googleMap.clear()

        // With an empty list, the map is left cleared and the camera does not move.
        if (courses.isEmpty()) return

        val boundsBuilder = LatLngBounds.builder()
        var hasPosition = false
        courses.forEach { course ->
            if (course.clubLat == null || course.clubLng == null) {
                return@forEach
            }

            val position = LatLng(course.clubLat, course.clubLng)

            // For example, a name of "North", a clubName of "Club" and a holesCount of 18 give
            // "North - " followed by the plural string for 18.
            var holeCount = ""
            if (course.name != null && course.name != course.clubName) {
                holeCount += course.name + " - "
            }
            if (course.holesCount != null) {
                val nbHoles = course.holesCount
                holeCount += resources.getQuantityString(
                    R.plurals.hole_count,
                    nbHoles, nbHoles
                )
            }

            val markerOptions = MarkerOptions()
                .position(position)
                .title(course.clubName)
                .snippet(holeCount)
            val marker = googleMap.addMarker(markerOptions)
            // Lets onMarkerClick map the tapped marker back to its course.
            courseByMarker[marker] = course
            boundsBuilder.include(position)
            hasPosition = true
        }

        // Bounds cannot be built without at least one included position
        if (!hasPosition) return

        val markerBounds = boundsBuilder.build()

        // newLatLngBounds takes its padding in pixels, so the 32 dp value is converted first.
        val boundsPadding = DimensionUtils.dpToPx(32, resources)
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(markerBounds, boundsPadding)

        // Animates over 300 ms with no completion callback.
        googleMap.animateCamera(cameraUpdate, 300, null)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val map =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives asynchronously, so mapReadyCallback may run after onViewCreated returns.
        map.getMapAsync(mapReadyCallback)
    }
    override fun createPresenter(): CourseSearchMapPresenter {
        return CourseSearchMapPresenter(this)
    }
    override fun onSearchClicked(): Observable<Location> {
        val searchButton = view!!.findViewById<View>(R.id.searchButton)
        // Clicks made before the map is ready are dropped, so getMapCenterLocation never reads an
        // uninitialized googleMap.
        return searchButton.clicks().filter { ::googleMap.isInitialized }.map { getMapCenterLocation(it) }
    }
}
