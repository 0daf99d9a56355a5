/*
 * Lets the user view and edit their account profile: name, birth date, gender, country, golf
 * handicap and profile picture. The presenter pushes the stored profile in through showUserInfo,
 * and the dialogs, pickers and the photo chooser write the user's choices back into the views and
 * into fields of this activity. When a toolbar menu item is clicked or back is pressed,
 * observeUserInfo runs validateForm and then collectUserInfo, and emits a UserInfo to the
 * presenter. The handicap is edited with two NumberPickers, one for the whole part and one for the
 * tenth. Plus handicaps are held as negative numbers in selectedHcp.
 */
package com.obnonia.androidapp.tag.account.myAccount

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.application.WelraTixGolfApp
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.network.GlideRequestsProvider
import com.obnonia.androidapp.tag.players.PlayerPictures
import com.obnonia.androidapp.utils.DatePickers
import com.obnonia.androidapp.utils.country.CountryProvider
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.golf.ui.common.util.DatePickerKt
import com.welratix.shared.core.PresenterActivity

import date.format.DateFormatter
import app.domain.account.user.User
import app.resources.sanitizePictureId
import app.geo.EmptyTextWatcher

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.util.UUID

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.truncate

class MyAccountActivity : PresenterActivity<BaseMyAccountPresenter, MyAccountView>(0), MyAccountView {

    private val remoteApi = RemoteApi.INSTANCE
    /**
     * Set either by showUserInfo or by a dialog choice, and read in collectUserInfo.
     */
    private lateinit var gender: User.Gender
    /**
     * Set either by showUserInfo or by confirming the date dialog. Each of these also fills
     * field_birth_date, so non-empty text in that field means this lateinit value is safe to read.
     */
    private lateinit var birthDate: LocalDate
    /**
     * Becomes true once either handicap picker is moved, and only then does collectUserInfo report
     * the analytics event.
     */
    private var hcpUpdated = false
    /**
     * The handicap as a number, negative for plus handicaps. For example "+2.4" is stored as -2.4.
     */
    private var selectedHcp: Float? = null
    /**
     * Becomes true after a picked photo is saved. From then on, showUserInfo no longer replaces
     * pictureUuid or the profile image.
     */
    private var newPicture = false
    private var pictureUuid: String? = null

    /**
     * Lazy, so getString runs on first use, after the activity has its resources. The list order
     * is also the order of the dialog items, so onGenderSelected can index it directly.
     */
    private val genderOptions: List<Pair<User.Gender, String>> by lazy {
        listOf<Pair<User.Gender, String>>(
                User.Gender.FEMALE to getString(R.string.Lady),
                User.Gender.MALE to getString(R.string.Man),
                User.Gender.OTHER to getString(R.string.gender_other)
        )
    }
    /**
     * Number of plus-handicap entries above "+0" in the whole-number picker. Indexes 0 to 10 show
     * "+10" to "+0", and index 11 shows "0".
     */
    private val handicapOffset = 10
    /**
     * Filled in onCreate with 66 labels, indexes 0 to 65. lastIndex 65 is "54".
     */
    private var displayedValues = arrayOf<String>()
    /**
     * Emits when back is pressed, so leaving the screen also submits the form through
     * observeUserInfo.
     */
    private val onBackPressedRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    /**
     * The event is ignored. The handicap is only sent when the switch is checked; otherwise hcp is
     * null. The country name in the field is looked up in CountryProvider by exact name to get its
     * code.
     */
    private fun collectUserInfo(event: Any): UserInfo {
        val hcp = if (requireViewById<SwitchCompat>(R.id.no_handicap_switch).isChecked) selectedHcp else null
        if (hcpUpdated && hcp != null) {
            Analytics.trackSettingsHcpUpdated(hcp.toDouble())
        }
        return UserInfo(
                requireViewById<TextView>(R.id.email).text.toString(),
                requireViewById<EditText>(R.id.field_first_name).text.toString(),
                requireViewById<EditText>(R.id.field_last_name).text.toString(),
                birthDate,
                gender,
                CountryProvider().countries.find { it.name == requireViewById<TextView>(R.id.field_country).text.toString() }!!.code,
                pictureUuid,
                newPicture,
                hcp
        )
    }

    /**
     * Makes the picker's first child invisible rather than gone, so the picker keeps its layout
     * space.
     */
    private fun hideHandicapPickerDivider() {
        requireViewById<NumberPicker>(R.id.hcp_integer_picker).getChildAt(0).visibility = View.INVISIBLE
    }

    /**
     * Closes the handicap picker overlay, if it is shown, when a name field takes focus.
     */
    private fun hideOverlay() {
        requireViewById<FrameLayout>(R.id.layout_hcp_picker).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Must run after setContentView. Every view is looked up by id, and requireViewById throws if
     * an id is missing.
     */
    private fun setupListeners() {
        requireViewById<SwitchCompat>(R.id.no_handicap_switch).setOnCheckedChangeListener { compoundButton, isChecked -> onHandicapSwitchChanged(compoundButton, isChecked) }


        requireViewById<LinearLayout>(R.id.layout_birth_date).setOnClickListener { showBirthDatePicker(it) }

        requireViewById<LinearLayout>(R.id.layout_gender).setOnClickListener { showGenderDialog(it) }

        requireViewById<LinearLayout>(R.id.layout_country).setOnClickListener { showCountryDialog(it) }

        requireViewById<LinearLayout>(R.id.layout_hcp).setOnClickListener { scrollToHandicap(it) }

        requireViewById<TextView>(R.id.field_hcp).setOnFocusChangeListener { v, hasFocus -> onFocusHideKeyboard(v, hasFocus) }

        hideHandicapPickerDivider()

        requireViewById<NumberPicker>(R.id.hcp_integer_picker).setOnValueChangedListener { picker, oldVal, newVal -> onHandicapWholeChanged(picker, oldVal, newVal) }

        requireViewById<NumberPicker>(R.id.hcp_decimal_picker).setOnValueChangedListener { picker, oldVal, newVal -> onHandicapDecimalChanged(picker, oldVal, newVal) }

        requireViewById<EditText>(R.id.field_first_name).setOnFocusChangeListener { v, hasFocus -> onFirstNameFocusChanged(v, hasFocus) }

        requireViewById<EditText>(R.id.field_last_name).setOnFocusChangeListener { v, hasFocus -> onLastNameFocusChanged(v, hasFocus) }

        // Typing in a name field removes the error background that validateForm sets on its
        // container.
        requireViewById<EditText>(R.id.field_first_name).addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireViewById<LinearLayout>(R.id.layout_first_name).background = null
            }
        })
        requireViewById<EditText>(R.id.field_last_name).addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                requireViewById<LinearLayout>(R.id.layout_last_name).background = null
            }
        })


        requireViewById<ImageView>(R.id.image_profile).setOnClickListener { onPickPhotoClicked(it) }
    }

    /**
     * The root layout is passed only for layout parameters (attachToRoot false). The dialog then
     * takes the inflated DatePicker as its view.
     */
    private fun showBirthDatePicker(it: View) {
        val view = LayoutInflater.from(it.context).inflate(R.layout.date_picker_dialog, requireViewById<ConstraintLayout>(R.id.root_layout), false)
        val datePicker = view as DatePicker
        // No date later than the one given by minimumAgeMillis can be picked.
        datePicker.maxDate = MinimumAgeKt.minimumAgeMillis()
        val birthDateText = requireViewById<TextView>(R.id.field_birth_date).text
        // The lateinit birthDate is read only when the field shows a date, because reading it
        // unset would throw.
        if (birthDateText.isNotEmpty()) {
            DatePickerKt.setDate(datePicker, birthDate)
        }
        AlertDialog.Builder(it.context)
                .setPositiveButton(R.string.ok, { dialog, which -> onBirthDateConfirmed(datePicker, dialog, which) })
                .setNegativeButton(R.string.cancel, { dialog, which -> onBirthDateCancel(dialog, which) })
                .setView(datePicker).show()
    }

    private fun onBirthDateCancel(dialog: DialogInterface, which: Int) {
    }

    private fun onBirthDateConfirmed(datePicker: DatePicker, dialog: DialogInterface, which: Int) {
        // The field text is updated together with the field, which keeps the non-empty-text rule
        // that showBirthDatePicker and validateForm rely on.
        birthDate = DatePickerKt.getDate(datePicker)
        requireViewById<TextView>(R.id.field_birth_date).text = DateFormatter.formatLocalDate(birthDate)
    }

    private fun showGenderDialog(it: View) {
        AlertDialog.Builder(it.context)
                .setTitle(R.string.gender)
                .setItems(genderOptions.map { it.second }.toTypedArray(), { dialog, which -> onGenderSelected(dialog, which) })
                .show()
    }

    private fun onGenderSelected(dialog: DialogInterface, which: Int) {
        // which is the position of the tapped item, which matches genderOptions order. Tapping
        // "Man" gives which 1, so MALE.
        requireViewById<TextView>(R.id.field_gender).text = genderOptions[which].second
        gender = genderOptions[which].first
    }

    private fun showCountryDialog(it: View) {
        // The list is built fresh each time. The name written to the field is mapped back to a
        // code later by name.
        val countries: Array<String> = CountryProvider().countries.map { it.name }.toTypedArray()
        AlertDialog.Builder(it.context)
                .setTitle(R.string.country)
                .setItems(countries, { dialog, which -> onCountrySelected(countries, dialog, which) })
                .show()
    }

    private fun onCountrySelected(countries: Array<String>, dialog: DialogInterface, which: Int) {
        requireViewById<TextView>(R.id.field_country).text = countries[which]
    }

    /**
     * Hides the keyboard, shows the picker overlay, and scrolls to twice the scroll view's y plus
     * twice the field's y. For example, y 100 and field y 300 scroll to 800.
     */
    private fun scrollToHandicap(it: View) {
        DatePickers.hideKeyboard(this)
        requireViewById<FrameLayout>(R.id.layout_hcp_picker).visibility = View.VISIBLE
        val scrollView = requireViewById<ScrollView>(R.id.scroll_view)
        scrollView.smoothScrollTo(scrollView.x.toInt(), scrollView.y.toInt() * 2 + 2 * requireViewById<TextView>(R.id.field_hcp).y.toInt())
    }

    /**
     * field_hcp has raw input type 0 from onCreate, and this also hides the keyboard whenever it
     * gains focus.
     */
    private fun onFocusHideKeyboard(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            DatePickers.hideKeyboard(this)
        }
    }

    /**
     * Index 0 ("+10") and the last index ("54") allow no tenths, so the decimal picker's max
     * becomes 0. Setting maxValue before reading value matters: NumberPicker clamps the current
     * value down to the new max.
     */
    private fun onHandicapWholeChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        hcpUpdated = true
        requireViewById<NumberPicker>(R.id.hcp_decimal_picker).apply {
            maxValue = if (newVal != 0 && newVal != displayedValues.lastIndex) 9 else 0

            // Indexes 0 to 10 give a negative result. For example, index 3 with decimal 4 gives
            // -(7 + 0.4) = -7.4, shown as "+7". Higher indexes subtract 11. For example, index 23
            // with decimal 3 gives 12.3.
            selectedHcp = if (newVal - handicapOffset <= 0) -((-(newVal - handicapOffset)).toFloat() + value.toFloat() / 10)
            else (newVal - handicapOffset - 1).toFloat() + value.toFloat() / 10
            selectedHcp?.let { this@MyAccountActivity.requireViewById<TextView>(R.id.field_hcp).text = RoundPlayer.companion.formatHandicap(it) }
        }
    }

    private fun onHandicapDecimalChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        hcpUpdated = true
        // Same mapping as onHandicapWholeChanged, but it uses the new tenth with the current
        // whole-number index.
        selectedHcp = if (requireViewById<NumberPicker>(R.id.hcp_integer_picker).value - handicapOffset <= 0) -((-(requireViewById<NumberPicker>(R.id.hcp_integer_picker).value - handicapOffset)).toFloat() + newVal.toFloat() / 10)
        else (requireViewById<NumberPicker>(R.id.hcp_integer_picker).value - handicapOffset - 1).toFloat() + newVal.toFloat() / 10
        selectedHcp?.let { requireViewById<TextView>(R.id.field_hcp).text = RoundPlayer.companion.formatHandicap(it) }
    }

    private fun onFirstNameFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlay()
        }
    }

    private fun onLastNameFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            hideOverlay()
        }
    }

    private fun onPickPhotoClicked(view: View) {
        EasyImage.openChooserWithGallery(this, getString(R.string.choose_photo), 0)
    }

    /**
     * The delayed transition on the parent animates the row showing or hiding. Checking the switch
     * shows the handicap row and focuses field_hcp, which hides the keyboard.
     */
    private fun onHandicapSwitchChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        TransitionManager.beginDelayedTransition(requireViewById<LinearLayout>(R.id.layout_hcp).parent as ViewGroup)
        if (isChecked) {
            requireViewById<LinearLayout>(R.id.layout_hcp).visibility = View.VISIBLE
            requireViewById<TextView>(R.id.field_hcp).requestFocus()
        } else {
            requireViewById<LinearLayout>(R.id.layout_hcp).visibility = View.GONE
        }
    }

    /**
     * Every check runs, with no early return, so both name containers can show the error
     * background at once. Empty country or birth date fails the check without any visual mark.
     */
    private fun validateForm(event: Any): Boolean {
        var valid = true
        val firstName = requireViewById<EditText>(R.id.field_first_name).text
        if (firstName.isEmpty()) {
            valid = false
            requireViewById<LinearLayout>(R.id.layout_first_name).setBackgroundResource(R.drawable.background_rounded_edit_text_error)
        }
        val lastName = requireViewById<EditText>(R.id.field_last_name).text
        if (lastName.isEmpty()) {
            valid = false
            requireViewById<LinearLayout>(R.id.layout_last_name).setBackgroundResource(R.drawable.background_rounded_edit_text_error)
        }
        val country = requireViewById<TextView>(R.id.field_country).text
        if (country.isEmpty()) {
            valid = false
        }
        val birthdate = requireViewById<TextView>(R.id.field_birth_date).text
        if (birthdate.isEmpty()) {
            valid = false
        }
        return valid && firstName.isNotEmpty() && lastName.isNotEmpty() && country.isNotEmpty() && birthdate.isNotEmpty()
    }

    /**
     * Save clicks are taken from the button with id sign_out_button.
     */
    override fun observeSaveClicks(): Observable<Unit> {
        val saveButton = requireViewById<Button>(R.id.sign_out_button)
        return saveButton.clicks()
    }

    override fun createPresenter(): MyAccountPresenter {
        return MyAccountPresenter(this, null, null, null, 14, null)
    }

    /**
     * Writes each stored value into its view. The date is also formatted into field_birth_date,
     * and that is what makes birthDate readable later.
     */
    override fun showUserInfo(user: UserInfo) {
        requireViewById<TextView>(R.id.email).text = user.email
        requireViewById<EditText>(R.id.field_first_name).setText(user.firstName)
        requireViewById<EditText>(R.id.field_last_name).setText(user.lastName)
        this.birthDate = user.birthDate
        this.gender = user.gender
        requireViewById<TextView>(R.id.field_birth_date).text = DateFormatter.formatLocalDate(user.birthDate)
        // An unknown gender leaves the gender field empty. An unknown country code leaves the
        // country field as it was.
        requireViewById<TextView>(R.id.field_gender).text = genderOptions.firstOrNull { it.first == user.gender }?.second
        val countryName = CountryProvider().countries.firstOrNull { it.code == user.countryCode }?.name
        countryName?.let { requireViewById<TextView>(R.id.field_country).text = countryName }

        user.hcp?.let {
            selectedHcp = it
            requireViewById<TextView>(R.id.field_hcp).text = RoundPlayer.companion.formatHandicap(it)
            requireViewById<SwitchCompat>(R.id.no_handicap_switch).isChecked = true
            // Reverses the picker mapping. For 12.3: 10 + 12 + 1 = 23 ("12"), tenth 3. For -2.4:
            // 10 - 2 + 0 = 8 ("+2"), tenth 4. Values from -0.01 upward count as the non-plus side.
            requireViewById<NumberPicker>(R.id.hcp_integer_picker).value = handicapOffset + truncate(it).toInt() + if (it < -0.01f) 0 else 1
            requireViewById<NumberPicker>(R.id.hcp_decimal_picker).value = (abs(it) % 1 * 10).roundToInt()
        } ?: run {
            // With no handicap, the pickers start at 54.0, and the switch is off so
            // collectUserInfo sends null.
            selectedHcp = 54.0f
            requireViewById<TextView>(R.id.field_hcp).text = "54.0"
            requireViewById<SwitchCompat>(R.id.no_handicap_switch).isChecked = false
            requireViewById<LinearLayout>(R.id.layout_hcp).visibility = View.GONE
            // Index of "54": the "+" side takes indexes 0 to handicapOffset, so "0" sits one above it.
            requireViewById<NumberPicker>(R.id.hcp_integer_picker).value = 54 + handicapOffset + 1
        }

        // Repeats the tenth rule of onHandicapWholeChanged for the value just set, because a
        // programmatic value change does not fire that listener.
        requireViewById<NumberPicker>(R.id.hcp_integer_picker).apply {
            if (value == 0 || value == displayedValues.lastIndex) this@MyAccountActivity.requireViewById<NumberPicker>(R.id.hcp_decimal_picker).maxValue = 0
            else this@MyAccountActivity.requireViewById<NumberPicker>(R.id.hcp_decimal_picker).maxValue = 9
        }

        // Skipped after a new photo has been picked, so a later refresh from the presenter does
        // not overwrite it. With no usable picture id, url is null.
        if (!newPicture) {
            pictureUuid = user.pictureUuid
            val url = sanitizePictureId(pictureUuid)?.let { remoteApi.getPictureUrl(it) }
            GlideRequestsProvider.requestFor(this)
                    .load(url)
                    .circleCrop()
                    .placeholder(R.drawable.ic_cap)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(requireViewById<ImageView>(R.id.image_profile))
        }
    }

    override fun showLoading() {
        // Starts a background sync on the application instance. No loading view is shown here.
        WelraTixGolfApp.requireInstance().syncInBackground()
    }

    override fun close() {
        finish()
    }

    /**
     * Menu item clicks and back presses both count as a submit. Invalid forms are dropped by the
     * filter and emit nothing.
     */
    override fun observeUserInfo(): Observable<UserInfo> =
            Observable
                    .merge(requireViewById<Toolbar>(R.id.toolbar).itemClicks(), onBackPressedRelay)
                    .filter { validateForm(it) }
                    .map { collectUserInfo(it) }

    /**
     * EasyImage interprets the result of the chooser opened by onPickPhotoClicked with request
     * type 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagesPicked(imageFile: MutableList<File>, source: EasyImage.ImageSource, type: Int) {
                // Only the first picked file is used.
                imageFile.firstOrNull()?.let { file ->
                    Single.fromCallable {
                        // submit().get() blocks until Glide delivers a 300x300 circle-cropped
                        // bitmap, which is why this callable runs on the io scheduler.
                        val bitmap = GlideRequestsProvider.requestFor(this@MyAccountActivity)
                                .asBitmap()
                                .load(file)
                                .circleCrop()
                                .submit(300, 300)
                                .get()
                        // A new random UUID names the saved file and becomes pictureUuid, which is
                        // sent through collectUserInfo with newPicture true.
                        val uuid = UUID.randomUUID().toString()
                        val targetFile = PlayerPictures.INSTANCE.getPictureFile(uuid)
                        FileOutputStream(targetFile)
                                .use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
                        bitmap to uuid
                    }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                    onSuccess = object : (Pair<Bitmap, String>) -> Unit {
                                        override fun invoke(result: Pair<Bitmap, String>) {
                                            val (bitmap, uuid) = result
                                            // Clears the current drawable before Glide loads the
                                            // new bitmap.
                                            requireViewById<ImageView>(R.id.image_profile).setImageDrawable(null)
                                            GlideRequestsProvider.requestFor(requireViewById<ImageView>(R.id.image_profile).context)
                                                    .load(bitmap)
                                                    .circleCrop()
                                                    .into(requireViewById<ImageView>(R.id.image_profile))
                                            pictureUuid = uuid
                                            newPicture = true
                                        }
                                    },
                                    onError = object : (Throwable) -> Unit {
                                        override fun invoke(error: Throwable) {
                                            // A failed picture import is ignored
                                        }

                                    }
                            )
                }
            }
        })
    }

    /**
     * While the handicap overlay is visible, back only hides it. Otherwise the relay emits before
     * super finishes the activity, so observeUserInfo can still read the views.
     */
    override fun onBackPressed() {
        val overlay = requireViewById<FrameLayout>(R.id.layout_hcp_picker)
        if (overlay.visibility == View.VISIBLE) {
            overlay.visibility = View.GONE
        } else {
            onBackPressedRelay.accept(Unit)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        setSupportActionBar(requireViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Input type 0 means the field opens no text input; it is edited only through the pickers.
        requireViewById<TextView>(R.id.field_hcp).setRawInputType(0)
        // 65 is the last index of the 66 labels built below, with minValue at its default of 0.
        // wrapSelectorWheel false stops the wheel jumping from "54" to "+10".
        requireViewById<NumberPicker>(R.id.hcp_integer_picker).maxValue = handicapOffset + 55
        requireViewById<NumberPicker>(R.id.hcp_integer_picker).wrapSelectorWheel = false
        requireViewById<NumberPicker>(R.id.hcp_decimal_picker).maxValue = 9
        // Plus handicaps from "+10" down to "+0", followed by "0" up to "54"
        val displayedValuePositives = (0..+10).map { "+$it" }.reversed()
        // Maps 10 to 64 onto "0" to "54", giving 55 labels after the 11 plus labels.
        val displayedValueNegatives = (10..64).map { (it - 10).toString() }
        displayedValues = (displayedValuePositives + displayedValueNegatives).toTypedArray()
        requireViewById<NumberPicker>(R.id.hcp_integer_picker).displayedValues = displayedValues
        // Photos taken with the camera are not copied to the public gallery, but picked images
        // are.
        EasyImage.configuration(this).apply {
            setCopyTakenPhotosToPublicGalleryAppFolder(false)
            setCopyPickedImagesToPublicGalleryAppFolder(true)
        }
        // Listeners are attached last, after the pickers' ranges and labels are set.
        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the menu. Clicks on its items reach observeUserInfo through the
        // toolbar.
        menuInflater.inflate(R.menu.my_account, menu)
        return true
    }
}
