/*
 * Shows a course's details from a serialized course passed in the launch arguments, lets the user
 * download it with live progress, and, once downloaded, starts a round on it. onCreate fills the
 * text rows and calls setupActions(false), so the download button starts downloadCourse. A
 * successful download calls refreshCourse, which calls setupActions(true) to switch that button to
 * playCourse. The running download's Disposable is kept in a field and disposed in onDestroy. The
 * presenter gets the same parsed course and reads delete clicks through getDeleteClicks.
 */
package com.obnonia.androidapp.tag.courses.myCourses.details

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.course.Course
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.data.CourseRepository
import com.obnonia.androidapp.manager.LocationManager
import com.obnonia.androidapp.model.CourseIdentity
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivity
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsActivityArgs
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsMode
import com.obnonia.androidapp.utils.NavigationIntents
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.shared.core.PresenterActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class CourseDetailsActivity : PresenterActivity<CourseDetailsBasePresenter, CourseDetailsView>(0), CourseDetailsView {

  /**
   * Lazily reads the serialized course string from the launch arguments; the `!!` throws on first
   * access if the intent has no extras.
   */
  private val courseId: String? by lazy { CourseDetailsActivityArgs.fromBundle(intent.extras!!).serializedCourse }

  /**
   * Both createPresenter and onCreate parse the same JSON into this field, so reading it before
   * either has run throws UninitializedPropertyAccessException.
   */
  private lateinit var course: CourseView

  /**
   * Holds only the most recent download; onDestroy disposes it so a late result does not update
   * views of a finished activity.
   */
  private var downloadSubscription: Disposable? = null

  override fun getDeleteClicks(): Observable<Unit> = findViewById<Button>(R.id.delete_course_button).clicks()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_course_details)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    course = CourseView.fromJson(courseId!!)

    with(findViewById<TextView>(R.id.golf_name)) {
      text = course.clubName
    }

    with(findViewById<TextView>(R.id.course_details)) {
      text = CourseTextKt.getHolesSummary(course, resources)
    }

    with(findViewById<TextView>(R.id.course_location)) {
      text = CourseTextKt.buildDescription(course)
      // Clickable only when isDownloadable is true; setupActions adds the directions listener
      // under the same check, so the two stay consistent.
      isClickable = CourseTextKt.isDownloadable(course)
      isFocusable = isClickable
    }

    with(findViewById<TextView>(R.id.course_website)) {
      // The website row is only shown or hidden here; its label comes from the layout.
      if (course.clubWeb.isNullOrEmpty()) {
        ViewExtensionsKt.gone(this)
      } else {
        ViewExtensionsKt.show(this)
      }
    }

    with(findViewById<TextView>(R.id.course_phone)) {
      if (course.clubPhone.isNullOrEmpty()) {
        ViewExtensionsKt.gone(this)
      } else {
        text = course.clubPhone
        ViewExtensionsKt.show(this)
      }
    }

    // Hidden until downloadCourse shows it for a running download.
    findViewById<Button>(R.id.cancel_download_button).visibility = View.GONE
    setupActions(false)
  }

  override fun createPresenter(): CourseDetailsBasePresenter {
    course = CourseView.fromJson(courseId!!)
    return CourseDetailsPresenter(this, course)
  }

  /**
   * Called from the download success path to switch to the downloaded state: play label, full
   * progress (100), the play listener, and a visible delete button.
   */
  override fun refreshCourse() {
    findViewById<TextView>(R.id.download_button_text).setText(R.string.play_this_course)
    findViewById<Button>(R.id.cancel_download_button).visibility = View.GONE
    findViewById<ProgressBar>(R.id.progress_bar).progress = 100
    setupActions(true)
    findViewById<Button>(R.id.delete_course_button).visibility = View.VISIBLE
  }

  override fun close() {
    finish()
  }

  override fun onDestroy() {
    downloadSubscription?.dispose()
    super.onDestroy()
  }

  /**
   * Each call replaces the download button's listener, so calling with true swaps downloadCourse
   * for playCourse. The true branch leaves the delete button's visibility alone; refreshCourse
   * shows it.
   */
  private fun setupActions(isDownloaded: Boolean) {
    val progressBar = findViewById<View>(R.id.progress_bar) as ProgressBar

    if (!isDownloaded) {
      findViewById<Button>(R.id.delete_course_button).visibility = View.GONE
      findViewById<FrameLayout>(R.id.download_button).setOnClickListener { view -> downloadCourse(view, progressBar) }
    } else {
      findViewById<FrameLayout>(R.id.download_button).setOnClickListener { view -> playCourse(view) }
    }

    if (CourseTextKt.isDownloadable(course)) {
      findViewById<TextView>(R.id.course_location).setOnClickListener { view -> openDirections(view) }
    }

    // The website and phone listeners are set unconditionally, because openWebsite and dialPhone
    // skip empty values themselves.
    findViewById<TextView>(R.id.course_website).setOnClickListener { view -> openWebsite(view) }

    findViewById<TextView>(R.id.course_phone).setOnClickListener { view -> dialPhone(view) }
  }

  private fun downloadCourse(view: View, progressBar: ProgressBar) {
    findViewById<Button>(R.id.cancel_download_button).visibility = View.VISIBLE
    findViewById<TextView>(R.id.download_button_text).setText(R.string.downloading)
    // The repository callback pushes each progress value into the bar as an Int while the Single
    // runs.
    val subscription = subscribeToDownload(CourseRepository.download(course.uuid) { progress ->
      progressBar.progress = progress.toInt()
    }, progressBar)
    downloadSubscription = subscription
    // The cancel button aborts the running download
    findViewById<Button>(R.id.cancel_download_button).setOnClickListener { clicked -> onViewClick(subscription, progressBar, clicked) }
  }

  /**
   * Restores the pre-download UI. The download button keeps its downloadCourse listener, so the
   * user can start again.
   */
  private fun onViewClick(subscription: Disposable, progressBar: ProgressBar, view: View) {
    subscription.dispose()
    findViewById<TextView>(R.id.download_button_text).setText(R.string.download_course)
    progressBar.progress = 0
    findViewById<Button>(R.id.cancel_download_button).visibility = View.GONE
  }

  private fun subscribeToDownload(download: Single<Course>, progressBar: ProgressBar): Disposable {
    // On error the label and progress go back to their idle state and the error message is shown
    // and logged. On success a CourseIdentity is built only to take its club name for analytics,
    // then refreshCourse switches to play mode.
    return download.subscribeBy(
      onError = {
        findViewById<TextView>(R.id.download_button_text).setText(R.string.download_course)
        progressBar.progress = 0
        Toast.makeText(this, "Download error: ${it.message}", Toast.LENGTH_SHORT).show()
        Timber.e(it, "Failed to download course")
      },
      onSuccess = { downloaded ->
        val identity = CourseIdentity(downloaded.clubName, downloaded.clubLocalName, downloaded.name, downloaded.localName).clubName
        Analytics.trackCourseDownloaded(identity)
        refreshCourse()
      }
    )
  }

  private fun playCourse(view: View) {
    startRoundSettings(course)
  }

  /**
   * Each view is paired with a transition name for the shared-element animation into round
   * settings. The course is passed on as JSON in CreateRound mode.
   */
  fun startRoundSettings(clickedCourse: CourseView) {

    val options = ActivityOptionsCompat
      .makeSceneTransitionAnimation(
        this,
        Pair<View, String>(findViewById(R.id.logo_tag_heuer), "logo"),
        Pair<View, String>(findViewById(R.id.details_content), "details_content"),
        Pair<View, String>(findViewById(R.id.golf_name), "golf_name"),
        Pair<View, String>(findViewById(R.id.course_name), "course_name"),
        Pair<View, String>(findViewById(R.id.course_details), "course_details"),
        Pair<View, String>(findViewById(R.id.course_location), "course_location"),
        Pair<View, String>(findViewById(R.id.course_website), "course_website"),
        Pair<View, String>(findViewById(R.id.course_phone), "course_phone"),
        Pair<View, String>(findViewById(R.id.download_button), "download_to_play_button")
      )

    val intent = Intent(this, RoundSettingsActivity::class.java)
    val args = RoundSettingsActivityArgs(clickedCourse.toJson(), null, RoundSettingsMode.CreateRound)

    // Any result that RoundSettingsActivity sets goes to the activity that started this one, since
    // this screen finishes.
    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    intent.putExtras(args.toBundle())

    startActivity(intent, options.toBundle())
    // Finishes this screen once the exit transition completes, instead of leaving it on the back
    // stack.
    finishAfterTransition()

    Analytics.trackCourseRoundStarted()
  }

  private fun openDirections(view: View) {
    // The local copy gives a stable reference for the coordinate null checks before openInMaps
    // receives them.
    val course = course
    if (course.clubLat != null && course.clubLng != null) {
      CourseTextKt.openInMaps(this, course.clubLat, course.clubLng, LocationManager.getLastLocation())
    }

    // The click is tracked even when coordinates are missing and no map opens.
    Analytics.trackCourseDetailsClicked("direction")
  }

  private fun openWebsite(view: View) {
    val website = course.clubWeb
    // An empty or null website opens nothing, but the click is still tracked below.
    if (!website.isNullOrEmpty()) {
      NavigationIntents.openUrl(this, website)
    }

    Analytics.trackCourseDetailsClicked("website")
  }

  private fun dialPhone(view: View) {
    val phone = course.clubPhone
    // An empty or null phone number dials nothing, but the click is still tracked below.
    if (!phone.isNullOrEmpty()) {
      NavigationIntents.dialNumber(this, phone)
    }

    Analytics.trackCourseDetailsClicked("call")
  }
}
