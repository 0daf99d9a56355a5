package com.welratix.golf.ui.sign.social.completion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.resources.ui.configureToolbarNavigation
import app.resources.ui.getSemiboldTypeface
import app.resources.ui.showSnackbar
import com.obnonia.androidapp.databinding.FragmentSignInSocialCompletionBinding
import com.obnonia.androidapp.tag.StartActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.TextWithClickAction
import com.welratix.golf.ui.common.util.getDate
import com.welratix.golf.ui.common.util.setClickableSpans
import com.welratix.golf.ui.common.util.setDate
import com.welratix.golf.ui.common.util.viewScoped
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject
import com.obnonia.androidapp.R as ResR

class SocialSignInCompletionFragment :
    HiltBaseFragment(R.layout.fragment_sign_in_social_completion), SocialSignInCompletionView {

    @Inject
    lateinit var presenter: SocialSignInCompletionPresenter

    /**
     * Binds to requireView(), so it is only usable between onViewCreated and view destruction.
     */
    private val binding by viewScoped(this) { FragmentSignInSocialCompletionBinding.bind(requireView()) }

    private var defaultTextColor: Int = 0
    private var errorTextColor: Int = 0

    // Emits the date picked in the birth date dialog
    private val birthDateSubject: PublishSubject<LocalDate> = PublishSubject.G0()

    override fun birthDateClicks(): Observable<Unit> = e.f.a.d.a.a(binding.birthDateEdit)

    override fun onBirthDateSelected(birthDate: LocalDate) {
        // Not attached to the parent. The parent only supplies layout params and may be null if
        // the view is gone.
        val pickerView = LayoutInflater.from(context)
            .inflate(
                R.layout.date_picker_dialog,
                view?.findViewById<ViewGroup>(ResR.id.updateProfilePageView),
                false
            ) as DatePicker

        pickerView.setDate(birthDate)

        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.ok) { _, _ ->
                birthDateSubject.e(pickerView.getDate())
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setView(pickerView)
            .show()
    }

    override fun birthDateChanges(): Observable<LocalDate> = birthDateSubject

    override fun setBirthDateLabel(birthDate: String) {
        binding.birthDateEdit.setText(birthDate)
    }

    override fun submitClicks(): Observable<Unit> = e.f.a.d.a.a(binding.signIn)

    override fun finish() {
        // The activity is null once the fragment is detached, and then nothing happens.
        activity?.let {
            val intent = Intent(it, StartActivity::class.java)
                .setData(it.intent.data)
            startActivity(intent)

            // Finished only after the new activity is started, so Back does not return to this
            // screen.
            it.finish()
        }
    }

    override fun showSubmitError() {
        showSnackbar(this, getString(R.string.sign_in_social_completion_error))
    }

    override fun disableSubmit() {
        binding.signIn.isEnabled = false
    }

    override fun enableSubmit() {
        binding.signIn.isEnabled = true
    }

    override fun hideBirthDateError() {
        binding.proTip.setTextColor(defaultTextColor)
    }

    override fun showBirthDateError() {
        binding.proTip.setTextColor(errorTextColor)
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so presenter callbacks only reach a started
        // view.
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before any error colour is applied, so hideBirthDateError restores the layout's
        // original colour.
        defaultTextColor = binding.proTip.currentTextColor
        errorTextColor = ContextCompat.getColor(requireContext(), R.color.red)


        binding.disclaimer.setClickableSpans(
            R.string.sign_in_disclaimer_privacy_policy,
            TextWithClickAction(getString(R.string.privacy_policies)) {
                findNavController().navigate(
                    SocialSignInCompletionFragmentDirections.actionToSignedIn()
                )
            },
            underline = false,
            semiboldTypeface = view.context.getSemiboldTypeface()
        )

        configureToolbarNavigation(binding.bindingToolbar.toolbar)
    }
}
