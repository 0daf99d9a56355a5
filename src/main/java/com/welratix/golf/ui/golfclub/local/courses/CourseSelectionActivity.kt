/*
 * Hosts course selection for a single golf club and starts a round with the chosen course. The
 * club uuid arrives as an intent extra set by createIntent, and onCreate passes it to the view
 * model. When the fragment reports a course, the activity launches the start-round settings
 * screen. If that screen returns OK with a valid result intent, the activity passes the same data
 * on as its own result and finishes.
 */
package com.welratix.golf.ui.golfclub.local.courses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.welratix.golf.R
import com.welratix.golf.ui.round.settings.start.StartRoundSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import intents.ResultIntentUtils
import com.welratix.golf.ui.golfclub.UiGolfPlace.UiCourse

@AndroidEntryPoint
class CourseSelectionActivity :
    AppCompatActivity(), CourseSelectionFragment.CourseSelectionListener {

    private val viewModel: CourseSelectionViewModel by viewModels()

    /**
     * It is registered as a field initializer so registration happens before the activity starts,
     * as the Activity Result API requires. A canceled or invalid result leaves this activity open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                result.data?.let { ResultIntentUtils.isValidResult(it) } == true) {
                setResult(Activity.RESULT_OK, result.data!!)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_selection)

        // If the extra is missing this is null, and the view model is not given a selection.
        val golfClubUuid = getGolfClubUuid(intent)
        if (golfClubUuid != null) {
            viewModel.selectCourse(golfClubUuid)
        }
    }

    override fun onOptionSelected(course: UiCourse, options: ActivityOptionsCompat?) {
        val intent = StartRoundSettingsActivity.createIntent(this, course)
        resultLauncher.launch(intent, options)
    }

    companion object {
        private const val EXTRA_GOLF_CLUB_UUID = "extra_golf_club_uuid"

        fun createIntent(context: Context, golfClubUuid: String): Intent {
            return Intent(context, CourseSelectionActivity::class.java).putExtra(EXTRA_GOLF_CLUB_UUID, golfClubUuid)
        }

        private fun getGolfClubUuid(intent: Intent): String? = intent.getStringExtra(EXTRA_GOLF_CLUB_UUID)
    }
}
