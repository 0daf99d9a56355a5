/*
 * Acts as the passive view for a presenter that completes a social sign-in. User actions (clicks
 * on the birth date field, dates confirmed in a picker dialog, submit clicks) go out as Rx
 * Observables. The presenter answers through setters that fill the date label, toggle the submit
 * button, recolor the tip text, show a snackbar or finish the activity. The presenter is bound in
 * onStart and unbound in onStop, so it only talks to the view while the fragment is started.
 * onViewCreated runs before onStart, so the colors and spans are in place before the first
 * presenter call.
 */
package com.welratix.golf.ui.sign.social.completion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.resources.ui.FontsKt
import app.resources.ui.SnackbarUtilsKt
import app.resources.ui.ToolbarNavigationKt
import com.obnonia.androidapp.databinding.FragmentSignInSocialCompletionBinding
import com.obnonia.androidapp.tag.StartActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratix.golf.R
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.ui.common.util.DatePickerKt
import com.welratix.golf.ui.common.util.FragmentViewScopedPropertyKt
import com.welratix.golf.ui.common.util.TextWithClickAction
import com.welratix.golf.ui.common.util.setClickableSpans
import com.welratix.golf.ui.legals.privacypolicy.PrivacyPolicyFragmentArgs
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import java.time.LocalDate
import javax.inject.Inject

class SocialSignInCompletionFragment :
    HiltBaseFragment(R.layout.fragment_sign_in_social_completion), SocialSignInCompletionView {

    @Inject
    lateinit var presenter: SocialSignInCompletionPresenter

    /**
     * The binding is built from requireView(), so reading it before onCreateView or after the view
     * is destroyed throws.
     */
    private val binding by FragmentViewScopedPropertyKt.viewScoped(this) { FragmentSignInSocialCompletionBinding.bind(requireView()) }

    /**
     * Captured in onViewCreated, so hideBirthDateError restores the tip's original color rather
     * than a fixed one.
     */
    private var defaultTextColor: Int = 0
    private var errorTextColor: Int = 0

    // Emits the date picked in the birth date dialog
    private val birthDateSubject: PublishSubject<LocalDate> = PublishSubject.create()

    override fun onBirthDateViewClicked(): Observable<Unit> = binding.birthDateEdit.clicks()

    override fun onBirthDateSelected(birthDate: LocalDate) {
        // Despite the name, this opens a picker preset to birthDate. The container supplies layout
        // params, but the picker is not attached because the dialog becomes its parent.
        val pickerView = LayoutInflater.from(context)
            .inflate(
                R.layout.date_picker_dialog,
                view?.findViewById<ViewGroup>(R.id.updateProfilePageView),
                false
            ) as DatePicker

        DatePickerKt.setDate(pickerView, birthDate)

        // Only the OK button emits, with the picker's current date. Cancel and dismiss emit
        // nothing.
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.ok) { _, _ ->
                birthDateSubject.onNext(DatePickerKt.getDate(pickerView))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setView(pickerView)
            .show()
    }

    /**
     * A PublishSubject does not replay, so a date confirmed while the presenter is unbound is
     * lost.
     */
    override fun onBirthDateChanged(): Observable<LocalDate> = birthDateSubject

    override fun setBirthDateLabel(birthDate: String) {
        binding.birthDateEdit.setText(birthDate)
    }

    override fun onSubmit(): Observable<Unit> = binding.signIn.clicks()

    override fun finish() {
        // Does nothing if the fragment is detached. Otherwise the incoming intent's data URI is
        // carried to StartActivity before this activity closes.
        activity?.let {
            val intent = Intent(it, StartActivity::class.java)
                .setData(it.intent.data)
            startActivity(intent)

            it.finish()
        }
    }

    override fun showSubmitError() {
        SnackbarUtilsKt.showSnackbar(this, getString(R.string.sign_in_social_completion_error))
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
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding comes before super.onStop so that no presenter callback touches a view that is
        // stopping.
        presenter.unbind()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defaultTextColor = binding.proTip.currentTextColor
        errorTextColor = ContextCompat.getColor(requireContext(), R.color.red)


        // The privacy policy span navigates with PrivacyPolicyFragmentArgs(false).
        binding.disclaimer.setClickableSpans(
            R.string.sign_in_disclaimer_privacy_policy,
            arrayOf(TextWithClickAction(getString(R.string.privacy_policies)) {
                findNavController().navigate(
                    R.id.action_global_privacyPolicyFragment, PrivacyPolicyFragmentArgs(false).toBundle()
                )
            }),
            false,
            FontsKt.getSemiboldTypeface(view.context)
        )

        ToolbarNavigationKt.configureToolbarNavigationDefaults(this, binding.bindingToolbar.toolbar, null, 2, null)
    }
}
