/*
 * Presents a golf club's details in a rounded Material alert dialog and turns the view model's
 * detail stream into visible fields and buttons. onCreateDialog inflates the binding and tells the
 * view model which club the navigation arguments selected. onViewCreated then collects
 * getGolfClubDetails for the view's lifecycle, and each emission flows through
 * updateGolfClubDetails, updateButtonsState and updateMainButton. Taps on cancel, delete and
 * download go back to the view model, while play goes out to the host's Listener.
 */
package com.welratix.golf.ui.golfclub.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.c_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.obnonia.androidapp.manager.LocationManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratix.golf.R
import databinding.GolfClubDetailsBinding
import flows.collectIn
import golfplace.GolfPlaceInfo
import golfplace.UiGolfPlace
import golfplace.address
import golfplace.isLocatable
import intents.IntentExtensions
import kotlinx.coroutines.flow.onEach
import navigation.Navigation
import views.hide
import views.invisible
import views.show

class GolfClubDetailsDialogFragment : BaseDialogFragment() {

    companion object

    private val viewModel: GolfClubDetailsViewModel by viewModels()
    private val navArgs: GolfClubDetailsArgs by navArgs()

    /**
     * Built on first access from the golfClub navigation argument, so navArgs must be readable by
     * then.
     */
    private val selectedClub: UiGolfPlace.UiGolfClub by lazy {
        UiGolfPlace.UiGolfClub.from(navArgs.golfClub)
    }

    private lateinit var binding: GolfClubDetailsBinding

    /**
     * Set in onAttach and cleared in onDestroyView; notifications sent after that are dropped by
     * the safe calls.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onCourseSelected(clubId: String)

        fun onOptionSelected(course: UiGolfPlace.UiCourse, options: c_2?)
    }

    /**
     * Returns the view inflated in onCreateDialog; binding is lateinit, so this relies on
     * onCreateDialog having run first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel
            .getGolfClubDetails()
            .onEach { updateGolfClubDetails(it) }
            .collectIn(viewLifecycleOwner)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = GolfClubDetailsBinding.inflate(layoutInflater)
        viewModel.selectGolfClub(selectedClub)
        return MaterialAlertDialogBuilder(
            requireContext(),
            R.style.App_ThemeOverlay_AlertDialog_Rounded,
        )
            .setView(binding.root)
            .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement Listener; the cast throws otherwise.
        listener = context as Listener
    }

    // MARK: - Actions
    // MARK: Buttons

    private fun onFirstButtonAction() {
        viewModel.cancelGolfClubDownload()
    }

    /**
     * Deletion closes the dialog right away instead of waiting for the next details update.
     */
    private fun onSecondButtonAction() {
        viewModel.deleteGolfClub()
        dismiss()
    }

    /**
     * Each branch sets the click listener again, so no handler from the previous action survives;
     * Ongoing clears it so taps do nothing while downloading.
     */
    private fun updateMainButton(data: UiGolfClubDetails) {
        val action = data.actions.mainAction
        when (action) {
            is GolfClubActions.MainAction.Ongoing -> {
                binding.mainButton.show()
                binding.mainButton.setOnClickListener(null)
                binding.mainButtonLabel.setText(R.string.downloading)
                binding.mainButtonProgress.progress = action.progress
            }
            is GolfClubActions.MainAction.Play -> {
                binding.mainButton.show()
                binding.mainButton.setOnClickListener { handlePlayAction(data.club) }
                binding.mainButtonLabel.setText(
                    if (data.club.courses.size > 1) {
                        R.string.select_course
                    } else {
                        R.string.play_this_course
                    }
                )
                // A ready club shows a full bar, in contrast to the empty bar of the Download
                // case.
                binding.mainButtonProgress.progress = 100
            }
            is GolfClubActions.MainAction.Download -> {
                binding.mainButton.show()
                binding.mainButton.setOnClickListener { retryLoading() }
                binding.mainButtonLabel.setText(R.string.download_course)
                binding.mainButtonProgress.progress = 0
            }
            is GolfClubActions.MainAction.Hidden -> binding.mainButton.invisible()
        }
    }

    /**
     * The cancel and delete buttons follow the canCancel and canDelete flags independently, and
     * the main button is updated afterwards.
     */
    private fun updateButtonsState(data: UiGolfClubDetails) {
        val actions = data.actions
        if (actions.canCancel) {
            binding.firstButton.show()
            binding.firstButton.setOnClickListener { onFirstButtonAction() }
        } else {
            binding.firstButton.hide()
        }

        if (actions.canDelete) {
            binding.secondButton.show()
            binding.secondButton.setOnClickListener { onSecondButtonAction() }
        } else {
            binding.secondButton.hide()
        }

        updateMainButton(data)
    }

    // MARK: - Behavior

    private fun updateGolfClubDetails(data: UiGolfClubDetails?) {
        // A null emission leaves the details already on screen untouched.
        if (data == null) return
        val main = data.club.course
        binding.name.text = main.name
        // Address
        val address = main.address()
        if (address.isEmpty()) {
            binding.address.hide()
        } else {
            binding.address.text = address
            binding.address.isClickable = main.isLocatable
            binding.address.isFocusable = binding.address.isClickable
            binding.address.setOnClickListener { openNavigation(main) }
            binding.address.show()
        }
        // Phone
        val phone = main.phone
        // The phone number itself is never written to the view; the row only acts as a dial
        // button.
        if (!phone.isNullOrEmpty()) {
            binding.phone.show()
            binding.phone.setOnClickListener { dialPhone(phone) }
        } else {
            binding.phone.hide()
        }
        // Site
        val site = main.website
        if (!site.isNullOrEmpty()) {
            binding.website.text = site
            binding.website.show()
            binding.website.setOnClickListener { openWebsite(site) }
        } else {
            binding.website.hide()
        }
        updateButtonsState(data)
    }

    private fun openNavigation(course: GolfPlaceInfo) {
        val lat = course.latitude
        val lng = course.longitude
        // Navigation needs both coordinates as well as isLocatable; otherwise the tap is ignored.
        // The current device location is passed along too.
        if (course.isLocatable && lat != null && lng != null) {
            Navigation.navigate(requireContext(), lat, lng, LocationManager.getCurrentLocation())
        }
    }

    private fun openWebsite(url: String) {
        // Empty strings are ignored here as well as at the caller.
        if (url.isEmpty()) return
        IntentExtensions.openUrl(requireContext(), url)
    }

    private fun dialPhone(phone: String) {
        if (phone.isEmpty()) return
        IntentExtensions.dial(requireContext(), phone)
    }

    private fun handlePlayAction(club: UiGolfPlace.UiGolfClub) {
        // Two or more courses ask the host to let the user choose by club id. Exactly one goes
        // straight to the option callback with that course and null options. An empty course list
        // does nothing.
        if (club.courses.size > 1) {
            notifyCourseSelected(club.id)
        } else if (club.courses.size == 1) {
            notifyOptionSelected(club.courses[0])
        }
    }

    private fun notifyCourseSelected(clubId: String) {
        listener?.onCourseSelected(clubId)
    }

    private fun notifyOptionSelected(course: UiGolfPlace.UiCourse) {
        listener?.onOptionSelected(course, null)
    }

    /**
     * The main button calls this in its Download state to start the club download through the view
     * model.
     */
    private fun retryLoading() {
        viewModel.downloadGolfClub()
    }
}
