/*
 * Hosts the course hole screen as the view of CourseHolePresenter. The presenter is created with
 * the round uuid and a zero-based starting hole. It pushes course, hole and drive data in through
 * showHole and showPlayers, and reads user input back through the Observables for note, back and
 * hole selection. Hole selection merges picker changes with indexes pushed by selectHole, so
 * bottom-bar steps reach the presenter the same way as picker swipes. A single lazily built
 * SatelliteFragment is swapped into map_container for 3D mode, and the chosen mode is kept in
 * AppPreferences.displayMode.
 */
package com.obnonia.androidapp.tag.course

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.navArgs
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.courseviewer.courseviewer.PlayerPositionProvider
import com.obnonia.androidapp.courseviewer.views.DriveShotModel
import com.obnonia.androidapp.courseviewer.views.DriveTouchListener
import com.obnonia.androidapp.manager.LocationManager
import com.obnonia.androidapp.model.dao.Drive
import com.obnonia.androidapp.tag.course.bottombar.BottomBarFragment
import com.obnonia.androidapp.tag.course.bottombar.BottomBarFragmentArgs
import com.obnonia.androidapp.tag.course.drivedetails.DriveDetailsDialog
import com.obnonia.androidapp.tag.course.satellite.SatelliteFragment
import com.obnonia.androidapp.tag.course.satellite.SatelliteFragmentArgs
import com.obnonia.androidapp.tag.notes.NotesActivity
import com.obnonia.androidapp.tag.notes.NotesActivityArgs
import com.obnonia.androidapp.utils.ChinaBuildInfo
import com.obnonia.fungolf.shared.server.models.LatLngRemote
import com.google.gson.GsonBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.golf.ui.common.util.FragmentTransactionsKt
import app.ids.AppPreferences
import app.course.Course
import app.course.TargetIndicatorController
import app.round.ShotRepository
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import android.widget.ImageView
import com.obnonia.androidapp.courseviewer.courseviewer.HoleView
import com.wefika.horizontalpicker.HorizontalPicker

class CourseActivity : MvpActivityBase<CourseHolePresenter, CourseView>(0), CourseView {
  /**
   * Views are looked up lazily on first use, so none may be touched before setContentView in
   * onCreate.
   */
  private val hole_view by lazy { findViewById<HoleView>(R.id.hole_view) }
  private val hole_picker by lazy { findViewById<HorizontalPicker>(R.id.hole_picker) }
  private val note_button by lazy { findViewById<ImageView>(R.id.note_button) }
  private val map_button by lazy { findViewById<ImageView>(R.id.map_button) }
  private val driving_button by lazy { findViewById<ImageView>(R.id.driving_button) }
  private val target_selection_button by lazy { findViewById<ImageView>(R.id.target_selection_button) }
  private val back by lazy { findViewById<View>(R.id.back) }
  private val main_layout by lazy { findViewById<View>(R.id.main_layout) }
  private val mapPlaceholder by lazy { findViewById<View>(R.id.mapPlaceholder) }

  private val args: CourseActivityArgs by navArgs()

  /**
   * One instance for the activity's life: showThreeDFragment re-adds this same fragment, and
   * showHole and the hole change listener call into it only in 3D mode.
   */
  private val satelliteFragment: SatelliteFragment by lazy {
    SatelliteFragment().apply {
      arguments = SatelliteFragmentArgs(args.roundUuid).toBundle()
    }
  }

  /**
   * Read once when the activity is built; 0 is FRAGMENT_2D and 1 is FRAGMENT_3D, and the value is
   * written back whenever the mode switches.
   */
  private var displayMode: Int = AppPreferences.displayMode.get()

  override
  fun onNoteClicks(): Observable<Unit> = note_button.clicks()

  override
  fun showHole(course: Course, holeNumber: Int) {

    hole_view.apply {
      setCourse(course)
      setHoleNumber(holeNumber)
    }

    // The picker lists hole numbers as text, so a course of 18 holes gives "1" to "18" and picker
    // index equals hole number minus 1.
    hole_picker.setValues((1..course.getHoleCount()).map { it.toString() }.toTypedArray())

    // A new bottom bar replaces the old one on every call; holeLoaded tells it whether the hole
    // view has bounds to draw.
    val bottomBarFragment = BottomBarFragment().apply {
      val holeLoaded = hole_view.hasHoleBounds()
      arguments = BottomBarFragmentArgs(course.course_uuid, holeNumber, args.roundUuid, holeLoaded).toBundle()
    }
    FragmentTransactionsKt.replaceFragment(this, bottomBarFragment, "BottomBar", false)

    // Without hole bounds the placeholder takes the hole view's place.
    if (hole_view.hasHoleBounds()) {
      hole_view.visibility = View.VISIBLE
      mapPlaceholder.visibility = View.GONE
    } else {
      hole_view.visibility = View.GONE
      mapPlaceholder.visibility = View.VISIBLE
    }

    if (displayMode == FRAGMENT_3D) {
      // Refresh the 3D map if it is already attached, otherwise show it.
      if (satelliteFragment.isAdded()) {
        satelliteFragment.updateMap()
      } else {
        showThreeDFragment()
      }
    }

    // Keeps the target button's selected state equal to the hole view's tracking state, both now
    // and on every later change.
    hole_view.setOnTrackingChangedListener { tracking ->
      setSatelliteSelected(tracking)
    }
    setSatelliteSelected(hole_view.isTrackingActive)
  }

  override
  fun showPlayers(drives: List<Drive>) {
    hole_view.setDrives(DriveShotModel.companion.fromDrives(drives))
  }

  /**
   * Null while the hole has no bounds, so callers must handle a hole that has not loaded.
   */
  fun getHoleInteraction(): TargetIndicatorController? = if (hole_view.hasHoleBounds()) {
    hole_view.holeInteraction
  } else {
    null
  }

  fun getHoleView(): PlayerPositionProvider = hole_view

  override
  fun onBackClicks(): Observable<Unit> = back.clicks()

  override
  fun close() {
    finishAfterTransition();
  }

  override
  /**
   * startingHole is one-based and the presenter takes an index, so hole 1 becomes 0, matching the
   * picker selection set in onCreate.
   */
  fun createPresenter() = CourseHolePresenter(this, args.roundUuid, args.startingHole - 1, ShotRepository.instance)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_course)

    // Moves the top inset into main_layout's top margin and returns consumed insets, so the inset
    // is applied once, as margin only.
    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
      (main_layout.layoutParams as ConstraintLayout.LayoutParams).let {
        it.topMargin = insets.systemWindowInsetTop
        main_layout.layoutParams = it
      }
      insets.consumeSystemWindowInsets()
    }

    hole_picker.setSelectedItem(args.startingHole - 1)
    hole_view.initInteractiveView(this, args.roundUuid)

    Analytics.trackMapOpened()

    // The map button is offered only when both ChinaBuildInfo checks are false; otherwise it is
    // hidden and a stored 3D mode is reset.
    if (!ChinaBuildInfo.isChinaBuild() && !ChinaBuildInfo.isCountryChina()) {
      map_button.setOnClickListener {
        // From 2D the 3D fragment is added, and from any other value the 2D map is restored; the
        // new mode is saved at once.
        displayMode = when {
          displayMode == FRAGMENT_2D -> {
            showThreeDFragment()
            FRAGMENT_3D
          }
          else -> {
            showSatelliteMap()
            FRAGMENT_2D
          }
        }
        AppPreferences.displayMode.set(displayMode)
      }
    } else {
      ViewExtensionsKt.gone(map_button)
      if (displayMode == FRAGMENT_3D) {
        // Fall back to the 2D map.
        displayMode = FRAGMENT_2D
        showSatelliteMap()
        AppPreferences.displayMode.set(displayMode)
      }
    }

    ViewExtensionsKt.show(driving_button)
    // Drives start shown, matching the selected state, and each click flips both together.
    driving_button.isSelected = true
    driving_button.setOnClickListener {
      it.isSelected = !it.isSelected
      hole_view.setDisplayDrivesEnabled(it.isSelected)
    }

    hole_view.holeChangeListener = {
      if (displayMode == FRAGMENT_3D) {
        satelliteFragment.resetOverlays()
      }
    }

    hole_view.setOnDriveTouchListener(object : DriveTouchListener {
      // At most one details dialog is open: a new selection dismisses the previous one, and
      // lifting the touch dismisses the current one.
      private var detailsDialog: DriveDetailsDialog? = null

      override fun onTouchEnd() {
        detailsDialog?.dismiss()
      }

      override fun onDriveSelect(drive: Drive) {
        detailsDialog?.dismiss()
        detailsDialog = DriveDetailsDialog(drive).also {
          it.show(supportFragmentManager, DRIVE_DIALOG_FRAGMENT_TAG)
        }
      }
    })

    // Flips automatic tracking; the button's look follows through the tracking listener set in
    // showHole.
    target_selection_button.setOnClickListener {
      hole_view.setAutomaticTrackingEnabled(!hole_view.isTrackingActive)
    }
  }

  override
  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only the first result is checked, and only for LOCATION_PERMISSION_REQUEST; a grant resumes
    // LocationManager and a denial does nothing.
    if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
      if (requestCode == LOCATION_PERMISSION_REQUEST &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        LocationManager.INSTANCE.resume()
      }
    }
  }

  override
  fun onResume() {
    super.onResume()
    // Set again on each resume to hide the navigation bar and lay content out beneath it, with
    // sticky immersive behaviour.
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
          View.SYSTEM_UI_FLAG_IMMERSIVE or
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
  }

  override
  /**
   * Asks for fine location; the answer arrives in onRequestPermissionsResult under
   * LOCATION_PERMISSION_REQUEST.
   */
  fun showProgress() {
    ActivityCompat.requestPermissions(
      this,
      arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
      LOCATION_PERMISSION_REQUEST)
  }

  override fun showMapLocation(latitude: Double, longitude: Double, courseUuid: String) {
    val intent = Intent(this, NotesActivity::class.java)
    // The point goes to NotesActivity as a Gson JSON string of LatLngRemote, alongside the course
    // uuid.
    val latlng = GsonBuilder().create().toJson(LatLngRemote(latitude, longitude))
    intent.putExtras(NotesActivityArgs(courseUuid, latlng).toBundle())
    startActivity(intent)
  }

  override
  fun hideProgress() {
    LocationManager.INSTANCE.checkLocationSettings(this)
  }

  override
  fun showNoData() {
    // showNoData marks the note button selected and refreshView clears it again.
    note_button.isSelected = true
  }

  override
  fun refreshView() {
    note_button.isSelected = false
  }

  override
  /**
   * Picker swipes and holeSteps both emit zero-based indexes, so the presenter sees both sources
   * alike.
   */
  fun onHoleSelected(): Observable<Int> = Observable.merge(hole_picker.selectedItem(), holeSteps)

  // Holes chosen on the bottom bar (next / previous), as picker indexes; numbers past either end are ignored.
  private val holeSteps = PublishRelay.create<Int>()

  /** Back to the scorecard that opened this screen, which selects the hole ("hole_number"). */
  fun showScorecard(holeNumber: Int) {
    setResult(android.app.Activity.RESULT_OK, Intent().putExtra("hole_number", holeNumber))
    finish()
  }

  /**
   * Takes a one-based number: with 18 holes, 3 moves the picker to index 2 and emits 2, while 0 or
   * 19 changes nothing.
   */
  fun selectHole(number: Int) {
    if (number in 1..hole_picker.values.size) {
      hole_picker.setSelectedItem(number - 1)
      holeSteps.accept(number - 1)
    }
  }

  /**
   * Removes the 3D map fragment and shows the satellite icon on the map button.
   */
  private fun showSatelliteMap() {
    map_button.setImageResource(R.drawable.ic_satellite)
    supportFragmentManager.findFragmentById(R.id.map_container)?.let {
      supportFragmentManager.beginTransaction().remove(it).commit()
    }
  }

  /**
   * Shows the 3D map fragment.
   */
  private fun showThreeDFragment() {
    map_button.setImageResource(R.drawable.ic_3d)
    supportFragmentManager.beginTransaction().replace(R.id.map_container, satelliteFragment).commit()
  }

  /**
   * Sets the selected state of the target selection button.
   */
  private fun setSatelliteSelected(selected: Boolean) {
    target_selection_button.isSelected = selected
  }

  companion object {
    /**
     * These values are what AppPreferences.displayMode stores, so changing them changes how saved
     * preferences are read.
     */
    private const val FRAGMENT_2D = 0
    private const val FRAGMENT_3D = 1
    private const val LOCATION_PERMISSION_REQUEST = 1
    private const val DRIVE_DIALOG_FRAGMENT_TAG = "DriveDetailsDialogFragment"
  }

}
