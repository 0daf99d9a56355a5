/*
 * Hosts the golf place selection screen and answers the callbacks of the place list, the club
 * details dialog and the course selection fragment. Each callback opens another screen through one
 * shared result launcher. When a launched screen returns OK with valid data, that same intent is
 * passed back to this activity's caller and the activity closes.
 */
package com.welratix.golf.ui.golfclub.local.places

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.welratix.golf.R
import com.welratix.golf.ui.golfclub.UiGolfPlace.UiCourse
import com.welratix.golf.ui.golfclub.detail.GolfClubDetailsDialogFragment
import com.welratix.golf.ui.golfclub.local.courses.CourseSelectionActivity
import com.welratix.golf.ui.golfclub.local.courses.CourseSelectionFragment
import com.welratix.golf.ui.golfclub.search.SearchGolfClubActivity
import com.welratix.golf.ui.round.settings.start.StartRoundSettingsActivity
import intents.isValid

class GolfPlaceSelectionActivity :
    GolfPlaceBaseActivity(),
    GolfClubDetailsDialogFragment.Listener,
    GolfPlaceSelectionFragment.Listener,
    CourseSelectionFragment.CourseSelectionListener {
    // Forwards a valid result of the launched screens to the caller and closes this screen
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled, empty or invalid result is ignored, so the user stays on this screen.
            if (it.resultCode == RESULT_OK && it.data != null && it.data!!.isValid) {
                setResult(RESULT_OK, it.data!!)
                finish()
            }
        }

    override fun onOptionSelected(course: UiCourse, options: ActivityOptionsCompat) {
        // The transition options come from the fragment, which shares the logo view for the
        // animation.
        resultLauncher.launch(StartRoundSettingsActivity.newIntent(this, course), options)
    }

    override fun onCourseSelected(golfClubUuid: String) {
        resultLauncher.launch(CourseSelectionActivity.newIntent(this, golfClubUuid))
    }

    override fun openSearchGolfClub(options: ActivityOptionsCompat) {
        resultLauncher.launch(Intent(this, SearchGolfClubActivity::class.java), options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_golf_place_selection)
    }
}
