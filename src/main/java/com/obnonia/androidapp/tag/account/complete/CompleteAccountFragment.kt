/*
 * Collects the data needed to finish a user account: first and last name, birth date, gender,
 * country and an optional handicap. The values are kept in fields that are filled from the form's
 * picker dialogs and the handicap wheels, or prefilled by showIncompleteUser. createClicked turns
 * each create-button click into a FormData, but only after the form passes validation, and shows
 * the button's loading state as it does so. showError hides that loading state again, and finish
 * moves to StartActivity. Opening the handicap field shows a picker panel, which isAccepted, the
 * name fields and the handicap switch close again.
 */
package com.obnonia.androidapp.tag.account.complete

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import date.format.DateFormatter
import app.geo.EmptyTextWatcher
import app.domain.account.user.IncompleteUser
import app.domain.account.user.User
import app.resources.navigation.AcceptanceAware
import app.resources.ui.ToolbarNavigationKt
import app.resources.ui.NavigationIcon
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.tag.StartActivity
import com.obnonia.androidapp.utils.DatePickers
import com.obnonia.androidapp.utils.country.CountryProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.DatePickerKt
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.golf.ui.common.view.LoadingButton
import com.welratix.shared.core.LayoutPresenterFragment
import io.reactivex.Observable
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputLayout
import java.time.LocalDate
import java.util.Locale

class CompleteAccountFragment :
    LayoutPresenterFragment<BaseCompleteAccountPresenter, CompleteAccountView>(R.layout.fragment_complete_account),
    CompleteAccountView, AcceptanceAware {

    // The fragment_complete_account views this screen reads (they were synthetic view properties)
    private val field_first_name: EditText get() = requireView().requireViewById(R.id.field_first_name)
    /**
     * Each getter looks the view up again on every access through requireView. Reading any of them
     * before onViewCreated, or after the view is destroyed, throws.
     */
    private val field_last_name: EditText get() = requireView().requireViewById(R.id.field_last_name)
    private val birth_date_field: EditText get() = requireView().requireViewById(R.id.birth_date_field)
    private val gender: EditText get() = requireView().requireViewById(R.id.gender)
    private val location: EditText get() = requireView().requireViewById(R.id.location)
    private val handicap: EditText get() = requireView().requireViewById(R.id.handicap)
    private val field_first_name_layout: TextInputLayout get() = requireView().requireViewById(R.id.field_first_name_layout)
    private val field_last_name_layout: TextInputLayout get() = requireView().requireViewById(R.id.field_last_name_layout)
    private val birth_date_field_layout: TextInputLayout get() = requireView().requireViewById(R.id.birth_date_field_layout)
    private val country_field_layout: TextInputLayout get() = requireView().requireViewById(R.id.country_field_layout)
    private val genderLayout: TextInputLayout get() = requireView().requireViewById(R.id.genderLayout)
    private val handicapLayout: View get() = requireView().requireViewById(R.id.handicapLayout)
    private val handicapPickerLayout: View get() = requireView().requireViewById(R.id.handicapPickerLayout)
    private val handicapWhole: NumberPicker get() = requireView().requireViewById(R.id.handicapWhole)
    private val handicapDecimal: NumberPicker get() = requireView().requireViewById(R.id.handicapDecimal)
    private val no_handicap_switch: SwitchCompat get() = requireView().requireViewById(R.id.no_handicap_switch)
    private val create_button: LoadingButton get() = requireView().requireViewById(R.id.create_button)
    private val scrollView: android.widget.ScrollView get() = requireView().requireViewById(R.id.scrollView)
    private val toolbar: androidx.appcompat.widget.Toolbar get() = requireView().requireViewById(R.id.toolbar)

    /**
     * Number of plus-handicap entries that come before zero on the whole-number wheel. Wheel index
     * minus this gives the signed whole part, so index 7 gives -3, shown as "+3".
     */
    private val handicapOffset = 10
    /**
     * Labels for the handicapWhole wheel, built in onViewCreated. An index here is the wheel's
     * value.
     */
    private var handicapValues: Array<String> = emptyArray()

    private val args: CompleteAccountFragmentArgs by navArgs()

    /**
     * Resolved once from the navigation argument on first access. It is then reused by
     * getLoginMethod and onStart.
     */
    private val analyticsMethod: Analytics.LoginMethod? by lazy { AnalyticsLoginMethodKt.toAnalyticsMethod(args.loginMethod) }

    override fun getLoginMethod(): Analytics.LoginMethod? = analyticsMethod

    private var selectedCountry: String? = null
    /**
     * Default birth date used to seed the date dialog until the user picks one or
     * showIncompleteUser supplies one.
     */
    private var selectedDate: LocalDate = LocalDate.now().minusYears(20)
    private var selectedGender: User.Gender = User.Gender.OTHER
    /**
     * Signed handicap from the wheels or the loaded user, with plus handicaps stored as negative
     * values (for example "+3.5" is -3.5). It stays null until one of those sets it.
     */
    private var selectedHcp: Float? = null
    private val minimumAge: Int = 16

    /**
     * Fixed order matters: the gender dialog's item index maps straight back into this list to get
     * the enum.
     */
    private val genderOptions: List<Pair<User.Gender, String>> by lazy {
        listOf(
            User.Gender.FEMALE to getString(R.string.Lady),
            User.Gender.MALE to getString(R.string.Man),
            User.Gender.OTHER to getString(R.string.gender_other)
        )
    }

    override fun createPresenter(): CompleteAccountPresenter {
        return CompleteAccountPresenter(this, null, null, 6, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancel) {
            // Navigates away on cancel but still falls through to super, so the result returned is
            // whatever the base class returns.
            findNavController().navigate(CompleteAccountDirections.Companion(null).actionCancel())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each click is checked inside filter. Invalid clicks are dropped, so subscribers only ever
     * see complete FormData.
     */
    override fun createClicked(): Observable<FormData> {
        return create_button.clicks()
            .filter {
                // Earlier errors are cleared first, so a field fixed since the last click no
                // longer shows its message.
                field_first_name_layout.isErrorEnabled = false
                field_last_name_layout.isErrorEnabled = false
                birth_date_field_layout.isErrorEnabled = false
                country_field_layout.isErrorEnabled = false

                val birthDate = selectedDate

                // Only the first failing field shows an error
                when {
                    field_first_name.text.isNullOrBlank() -> {
                        field_first_name_layout.error = getString(R.string.enter_first_name)
                    }
                    field_last_name.text.isNullOrBlank() -> {
                        field_last_name_layout.error = getString(R.string.enter_last_name)
                    }
                    birth_date_field.text!!.isEmpty() -> {
                        birth_date_field_layout.error = getString(R.string.enter_birth_date)
                    }
                    // Runs only when the date text is present. It checks the stored selectedDate,
                    // not the text, against minimumAge.
                    !DateFormatter.isOlderThanYears(minimumAge, birthDate) -> {
                        birth_date_field_layout.error = getString(R.string.you_must_be_at_least_sixteen)
                    }
                    selectedCountry == null -> {
                        country_field_layout.error = getString(R.string.enter_your_country)
                    }
                }

                // The when block shows a message but decides nothing. This condition, recomputed
                // separately, is what lets the click through.
                val isValid = !field_first_name.text.isNullOrBlank() &&
                    !field_last_name.text.isNullOrBlank() &&
                    !birth_date_field.text.isNullOrBlank() &&
                    DateFormatter.isOlderThanYears(minimumAge, birthDate) &&
                    selectedCountry != null

                return@filter isValid
            }
            .map {
                // Puts the button into its loading state before emitting. Only showError turns it
                // off again in this class.
                showLoading()
                // The handicap is sent only while no_handicap_switch is checked. Otherwise it is
                // null, even if selectedHcp holds a value.
                val hcp = if (no_handicap_switch.isChecked) selectedHcp else null
                FormData(
                    field_first_name.text.toString(),
                    field_last_name.text.toString(),
                    selectedDate,
                    selectedGender,
                    selectedCountry!!,
                    hcp
                )
            }
    }

    /**
     * If the handicap picker panel is open, closes it and reports true. Otherwise it changes
     * nothing and reports false.
     */
    override fun isAccepted(): Boolean {
        if (handicapPickerLayout.visibility == View.VISIBLE) {
            handicapPickerLayout.visibility = View.GONE
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Tracks the prompt with the login method when one was resolved, and falls back to the
        // plain prompt event when it is null.
        analyticsMethod?.let { Analytics.trackProfilePromptWithMethod(it) } ?: Analytics.trackProfilePrompt()
    }

    override fun showIncompleteUser(incompleteUser: IncompleteUser) {
        field_first_name.setText(incompleteUser.firstName)
        field_last_name.setText(incompleteUser.lastName)
        // The raw code is kept even if the country list has no match. In that case the location
        // text is set to empty while selectedCountry stays non-null.
        selectedCountry = incompleteUser.countryCode
        val country =  CountryProvider().countries.firstOrNull { it.code == incompleteUser.countryCode }
        location.setText(country?.name ?: "")
        country?.let {
            location.setText(it.name)
            selectedCountry = it.code
        }
        // A null birth date leaves selectedDate and the field text as they were.
        incompleteUser.birthDate?.let {
            selectedDate = it
            birth_date_field.setText(DateFormatter.formatLocalDate(selectedDate))
        }
        selectedHcp = incompleteUser.handicapIndex
        // A loaded handicap also checks the switch. That switch's listener then shows the handicap
        // row, so the value is included on create.
        incompleteUser.handicapIndex?.let {
            no_handicap_switch.isChecked = true
            handicap.setText(RoundPlayer.companion.formatHandicap(it))
        }
        incompleteUser.gender?.let {
            selectedGender = it
            // Looks the display label up in genderOptions; first throws if the gender is not in
            // that list.
            gender.setText(genderOptions.first { option -> option.first == incompleteUser.gender }.second)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.showToolbar) {
            // The toolbar is either given back navigation or hidden entirely, depending on the
            // navigation argument.
            ToolbarNavigationKt.configureToolbarNavigation(this, toolbar, NavigationIcon.BACK)
        } else {
            ViewExtensionsKt.gone(toolbar)
        }

        // These fields open pickers instead of the keyboard
        handicap.setRawInputType(InputType.TYPE_NULL)
        // TYPE_NULL keeps the soft keyboard from opening. Clicks on these fields open the matching
        // picker instead.
        birth_date_field.setRawInputType(InputType.TYPE_NULL)
        gender.setRawInputType(InputType.TYPE_NULL)
        location.setRawInputType(InputType.TYPE_NULL)

        // 10 + 54 = 64 is the highest index, matching the 65 labels built below (from -10 to 54
        // inclusive).
        handicapWhole.maxValue = handicapOffset + 54
        handicapWhole.wrapSelectorWheel = false
        // Plus handicaps come first, shown as "+10" down to "+1"
        handicapValues = emptyArray()
        // Index equals i + 10. Index 0 is "+10", index 10 is "0" and index 64 is "54".
        for (i in -handicapOffset..54) {
            val value = if (i < 0) "+${-i}" else i.toString()
            handicapValues += value
        }
        handicapWhole.displayedValues = handicapValues
        // The wheel starts at the last label, "54", until the user scrolls it.
        handicapWhole.value = handicapValues.lastIndex
        // The decimal wheel starts fixed at 0 because the whole wheel starts at an end value.
        handicapDecimal.maxValue = 0

        handicapLayout.visibility = View.GONE

        no_handicap_switch.setOnCheckedChangeListener { _, isChecked ->
            val parent = handicapLayout.parent as ViewGroup
            // Animates the row appearing or disappearing inside its parent.
            TransitionManager.beginDelayedTransition(parent)
            if (isChecked) {
                handicapLayout.visibility = View.VISIBLE
                handicap.requestFocus()
            } else {
                handicapLayout.visibility = View.GONE
                // Turning the switch off also closes the open picker panel, not just the input
                // row.
                hideHandicapPanel()
            }
        }

        val countries = CountryProvider().countries
        // Preselects the country whose code matches the device locale's region. If none matches,
        // the field stays empty and selectedCountry stays null.
        val defaultCountry = countries.firstOrNull { it.code == Locale.getDefault().country }

        defaultCountry?.let {
            location.setText(it.name)
            selectedCountry = it.code
        }

        birth_date_field.setOnClickListener {
            // Inflated with the fragment's root as parent for layout params only (attach is
            // false). The result is then given to the dialog.
            val dialogView = LayoutInflater.from(it.context).inflate(R.layout.date_picker_dialog, requireView() as ViewGroup, false) as DatePicker
            DatePickerKt.setDate(dialogView, selectedDate)
            MaterialAlertDialogBuilder(it.context)
                .setPositiveButton(R.string.ok) { _, _ ->
                    selectedDate = DatePickerKt.getDate(dialogView)
                    // selectedDate and the text only change on OK, so cancelling keeps the
                    // previous choice.
                    birth_date_field.setText(DateFormatter.formatLocalDate(selectedDate))
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                }
                .setView(dialogView)
                .show()
        }

        location.setOnClickListener {
            val countryList = countries.map { it.name }.toTypedArray()

            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.country)
                .setItems(countryList) { _, index ->
                    location.setText(countries[index].name)
                    // The dialog lists names in the same order as countries, so the tapped index
                    // picks the matching code.
                    selectedCountry = countries[index].code
                }
                .show()
        }

        gender.setOnClickListener {
            val genders = genderOptions.map { it.second }.toTypedArray()

            MaterialAlertDialogBuilder(it.context)
                .setTitle(R.string.gender)
                .setItems(genders) { _, index ->
                    gender.setText(genderOptions[index].second)
                    selectedGender = genderOptions[index].first
                    // Clears any error on the gender field once a choice is made.
                    genderLayout.isErrorEnabled = false
                }
                .show()
        }

        handicap.setOnClickListener {
            activity?.let {
                // Closes the keyboard left open by a name field before showing the wheels.
                DatePickers.hideKeyboard(it)
                handicapPickerLayout.visibility = View.VISIBLE
                // Posted so the scroll runs after the newly visible panel has been laid out,
                // letting the scroll reach the bottom.
                handicapPickerLayout.post {
                    scrollView.smoothScrollTo(scrollView.x.toInt(), scrollView.height)
                }
            }
        }

        handicapWhole.setOnValueChangedListener { _, _, newVal ->
            handicapDecimal.maxValue = if (newVal == 0 || newVal == handicapValues.lastIndex) 0 else 9
            val number = newVal - handicapOffset
            val decimal = handicapDecimal.value.toFloat() / 10
            // For plus values the sign is applied after adding the tenths. For example index 6
            // with decimal 4 gives number -4 and -(4 + 0.4) = -4.4, which stands for "+4.4".
            selectedHcp = if (newVal - handicapOffset < 0) -(-number.toFloat() + decimal) else (number.toFloat() + decimal)
            selectedHcp?.let { handicap.setText(RoundPlayer.companion.formatHandicap(it)) }
        }

        handicapDecimal.setOnValueChangedListener { _, _, newVal ->
            val number = handicapWhole.value - handicapOffset
            val decimal = newVal.toFloat() / 10
            // Same sign rule as the whole-number listener, using the current whole index. For
            // example index 20 and decimal 3 give 10.3.
            selectedHcp = if (number < 0) -(-number.toFloat() + decimal) else number.toFloat() + decimal
            selectedHcp?.let { handicap.setText(RoundPlayer.companion.formatHandicap(it)) }
        }

        field_first_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) hideHandicapPanel()
        }

        field_last_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) hideHandicapPanel()
        }

        field_first_name.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing into a field removes its error at once, without waiting for the next
                // create click.
                field_first_name_layout.isErrorEnabled = false
            }
        })

        field_last_name.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                field_last_name_layout.isErrorEnabled = false
            }
        })

        birth_date_field.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                birth_date_field_layout.isErrorEnabled = false
            }
        })

        location.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                country_field_layout.isErrorEnabled = false
            }
        })
    }

    override fun showError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
        // Turns the button's loading state back off so the user can try again after a failed
        // create.
        hideLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu so only create_account_menu's items show.
        menu.clear()
        inflater.inflate(R.menu.create_account_menu, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun finish() {
        activity?.let {
            // Restarts at StartActivity, passing on the data URI of the intent that opened this
            // activity, then closes this activity. Nothing happens if the fragment is not
            // attached.
            startActivity(Intent(it, StartActivity::class.java).setData(it.intent.data))
            it.finish()
        }
    }

    private fun showLoading() {
        create_button.setLoading(true)
    }

    private fun hideLoading() {
        create_button.setLoading(false)
    }

    private fun hideHandicapPanel() {
        if (handicapPickerLayout.visibility == View.VISIBLE) {
            handicapPickerLayout.visibility = View.GONE
        }
    }
}
