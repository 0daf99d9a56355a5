/*
 * Runs the form for creating or editing a player, or a player taking part in a round, with the
 * presenter chosen from the navigation mode. The presenter fills the screen through showPlayer,
 * showTees and showProgress. It listens for the toolbar done item, and each click emits a
 * PlayerInfo read from the views at that moment. The handicap is entered with two NumberPickers,
 * one for whole units and one for tenths, and the handicap field mirrors their value. A chosen
 * photo is saved under a random UUID. In the round-player modes the result goes back as JSON in an
 * Intent extra, which callers decode with parseRoundPlayer.
 */
package com.obnonia.androidapp.tag.players.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.navArgs
import app.resources.ResourceStringProvider
import app.resources.StringProvider
import app.resources.formatNameOrFallback
import app.resources.sanitizePictureId
import app.resources.ui.FontsKt
import app.geo.EmptyTextWatcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obnonia.androidapp.model.RoundPlayer
import com.obnonia.androidapp.network.GlideRequestsProvider
import com.obnonia.androidapp.tag.players.PlayerPictures
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundPlayerInfo
import com.obnonia.androidapp.tag.rounds.roundSettings.TeeInfo
import com.obnonia.androidapp.tag.rounds.roundSettings.RoundSettingsHelpersKt
import com.obnonia.androidapp.tag.rounds.roundSettings.setTeeColor
import com.obnonia.androidapp.utils.DatePickers
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.view.clicks
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.golf.data.common.remote.RemoteApi
import com.welratix.shared.core.PresenterActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.Switch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import timber.log.Timber
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

class PlayerDetailsActivity : PresenterActivity<BasePlayerPresenter, PlayerDetailsView>(0), PlayerDetailsView {
    private val field_first_name by lazy { findViewById<EditText>(R.id.field_first_name) }
    private val field_last_name by lazy { findViewById<EditText>(R.id.field_last_name) }
    private val et_notes by lazy { findViewById<EditText>(R.id.et_notes) }
    private val et_handicap by lazy { findViewById<EditText>(R.id.et_handicap) }
    private val act_handicap_switch by lazy { findViewById<Switch>(R.id.act_handicap_switch) }
    private val ll_tees_container by lazy { findViewById<LinearLayout>(R.id.ll_tees_container) }
    private val ll_handicap by lazy { findViewById<LinearLayout>(R.id.ll_handicap) }
    private val hc_1 by lazy { findViewById<NumberPicker>(R.id.hc_1) }
    private val hc_10 by lazy { findViewById<NumberPicker>(R.id.hc_10) }
    private val me_photo by lazy { findViewById<ImageView>(R.id.me_photo) }
    private val delete_button by lazy { findViewById<Button>(R.id.delete_button) }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    private val rl_aim_and_shot by lazy { findViewById<View>(R.id.rl_aim_and_shot) }
    private val sv by lazy { findViewById<ScrollView>(R.id.sv) }

    /**
     * disposables holds subscriptions that live from onStart to onStop. pictureDisposables holds
     * photo saves and is disposed only in onDestroy, so a save started before onStop can still
     * finish.
     */
    private val remoteApi = RemoteApi.INSTANCE
    private val disposables = CompositeDisposable()
    private val pictureDisposables = CompositeDisposable()

    // Index of the zero handicap in the units picker
    private val handicapOffset = 10

    /**
     * Filled in onCreate with 65 labels, one for each index 0..64 of hc_1; until then lastIndex is
     * -1.
     */
    private var handicapValues: Array<String> =
        arrayOf()

    /**
     * These fields carry the state read by readPlayerInput; the views supply only the names and
     * notes.
     */
    private var isDoneEnabled = false
    /**
     * Signed handicap, where negative values are plus handicaps; it is set from the pickers, from
     * showPlayer, or to 54.0 as the default.
     */
    private var handicap: Float? = null
    private var pictureUuid: String? = null
    private var isPictureChanged: Boolean = false
    private var selectedTee: TeeInfo? = null

    private val viewModel: PlayerDetailsActivityArgs by navArgs()

    companion object {
        // Extra key shared by returnRoundPlayer, which writes it, and parseRoundPlayer, which
        // reads it.
        private const val resultKey = "round_player"

        // The intent must carry the extra, or the !! throws; only a result set by
        // returnRoundPlayer has it.
        fun parseRoundPlayer(intent: Intent): RoundPlayerInfo {
            val jsonRp = intent.getStringExtra(resultKey)
            return RoundPlayerInfo.Companion.fromJson(jsonRp!!)
        }
    }

    /**
     * Each of these values is read from the navigation arguments once, on first use.
     */
    private val screenMode: PlayerDetailsMode by lazy {
        viewModel.state
    }

    private val courseUuid: String? by lazy {
        viewModel.courseUuid
    }

    private val playerUuid: String? by lazy {
        viewModel.playerUuid
    }

    private val roundPlayerUuid: String? by lazy {
        viewModel.roundPlayerUuid
    }

    private val roundPlayerJson: String? by lazy {
        viewModel.roundPlayer
    }

    /**
     * The handicap is stored only when the switch is on, and the third value is the display name
     * built from both name fields with a flag for the "me" player.
     */
    private fun readPlayerInput() =
        PlayerInfo(
            field_first_name.text.toString(),
            field_last_name.text.toString(),
            getSystemResources().formatNameOrFallback(field_first_name.text.toString(), field_last_name.text.toString(), playerUuid == "me"),
            et_notes.text.toString(),
            if (act_handicap_switch.isChecked) handicap else null,
            pictureUuid,
            isPictureChanged,
            selectedTee
        )

    @SuppressLint("NewApi", "SetTextI18n")
    override fun showTees(tees: List<TeeInfo>?) {
        // A null list leaves the container as it is; a non-null list, even an empty one, shows the
        // container and rebuilds every row.
        if (tees != null) {
            ll_tees_container.visibility = View.VISIBLE
            ll_tees_container.removeAllViews()

            tees.forEach { t ->
                val view = layoutInflater.inflate(R.layout.tag_tee_row, ll_tees_container, false) as ViewGroup
                // The color circle is shown only when the tee has a color value.
                val color = RoundSettingsHelpersKt.getHexColorInt(t)

                if (color == null) {
                    ViewExtensionsKt.gone(view.findViewById<View>(R.id.tee_color_layout))
                } else {
                    ViewExtensionsKt.show(view.findViewById<View>(R.id.tee_color_layout))
                    view.findViewById<ImageView>(R.id.tee_color_circle).setTeeColor(color)
                }

                view.findViewById<TextView>(R.id.tee_name).text = t.getName()

                // Check if it corresponds to the round tee
                if (t.getName() == selectedTee?.getName()) {
                    view.findViewById<TextView>(R.id.tee_name).apply {
                        typeface = FontsKt.getBoldTypeface(context)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    }

                    view.findViewById<ImageView>(R.id.selected_tee_circle).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.tee_name).apply {
                        typeface = FontsKt.getSemiboldTypeface(context)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }

                    view.findViewById<ImageView>(R.id.selected_tee_circle).visibility = View.GONE
                }
                view.findViewById<TextView>(R.id.sss_slope_label).text = RoundSettingsHelpersKt.formatTeeLabel(t)

                // A click stores the tee and then rebuilds the whole list, so the old selection
                // loses its bold style and check circle.
                view.setOnClickListener {
                    showSelectedTee(t)
                    showTees(tees)
                }

                ll_tees_container.addView(view)
            }
        }
    }

    /**
     * The tee is only stored here; the rows change only when showTees runs again.
     */
    override fun showSelectedTee(teeInfo: TeeInfo?) {
       selectedTee = teeInfo
    }

    override fun showPlayer(player: PlayerInfo) {
        tv_title.text = player.getFullName()
        field_first_name.setText(player.getFirstName())
        field_last_name.setText(player.getLastName())
        // The notes field is filled from the player's email value.
        et_notes.setText(player.getEmail())

        if (player.getHcp() != null) {
            handicap = player.getHcp()!!
            et_handicap.setText(RoundPlayer.companion.formatHandicap(player.getHcp()!!))
            act_handicap_switch.isChecked = true
            // The units index is the whole part plus the offset, and the tenths come from the
            // fraction. For -7.5 that gives index 3 ("+7") and tenths 5; for 12.3 it gives index
            // 22 and tenths 3.
            hc_1.value = player.getHcp()!!.toInt() + handicapOffset
            hc_10.value = (abs(player.getHcp()!!) % 1 * 10).roundToInt()
        } else {
            // With no handicap the form falls back to 54.0 with the switch off, so the stored
            // value is not saved.
            handicap = 54.0f
            et_handicap.setText("54.0")
            act_handicap_switch.isChecked = false
            hc_1.value = 54 + handicapOffset
        }

        // At either end of the range (+10 or 54) the tenths picker is limited to 0, so values
        // beyond these ends cannot be picked.
        if (hc_1.value != 0 && hc_1.value != handicapValues.lastIndex) {
            hc_10.maxValue = 9
        } else {
            hc_10.maxValue = 0
        }

        showSelectedTee(player.getTee())

        // Picture
        pictureUuid = player.getPictureUuid()
        // If the id does not pass sanitizePictureId, url is null and Glide shows the placeholder.
        val url = sanitizePictureId(player.getPictureUuid())?.let { remoteApi.getPictureUrl(it) }
        GlideRequestsProvider.requestsFor(this)
            .load(url)
            .circleCrop()
            .placeholder(R.drawable.ic_cap)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(me_photo)

        // This runs last so the done item matches the names just put into the fields.
        updateDoneState()
    }

    override fun onCloseClicked(): Observable<Unit> {
        return delete_button.clicks()
    }

    override fun getSystemResources(): StringProvider = ResourceStringProvider(resources)

    /**
     * The round player is returned as JSON under resultKey with RESULT_OK, and then the screen
     * closes.
     */
    override fun returnRoundPlayer(roundPlayer: RoundPlayerInfo) {
        val data = Intent()
        data.putExtra(resultKey, roundPlayer.toJson())
        setResult(Activity.RESULT_OK, data)
        close()
    }

    /**
     * Each mode needs its own arguments to be non-null, such as playerUuid for EDIT_PLAYER, or the
     * !! throws when the presenter is created.
     */
    override fun createPresenter(): BasePlayerPresenter =
        when (screenMode) {
            PlayerDetailsMode.NEW_PLAYER ->
                SavePlayerPresenter(this)
            PlayerDetailsMode.EDIT_PLAYER ->
                PlayerDetailPresenter(this, playerUuid!!)
            PlayerDetailsMode.NEW_PLAYER_RETURN_ROUND_PLAYER ->
                PlayerTeesPresenter(this, courseUuid!!)
            PlayerDetailsMode.EDIT_PLAYER_RETURN_ROUND_PLAYER ->
                EditPlayerReturnRoundPlayerPresenter(this, courseUuid!!, RoundPlayerInfo.Companion.fromJson(roundPlayerJson!!))
            PlayerDetailsMode.EDIT_ROUND_PLAYER ->
                RoundPlayerDetailPresenter(this, courseUuid!!, roundPlayerUuid!!)
        }

    override fun close() {
        finish()
    }

    override fun setSaveEnabled(enab: Boolean) {
        // The "me" player never shows the button. For other players the flag picks between the
        // remove-from-round label and the delete label.
        if (playerUuid == "me") {
            delete_button.visibility = View.GONE
        } else {
            if (enab) delete_button.setText(R.string.remove_from_round) else delete_button.setText(R.string.delete)
        }
    }

    /**
     * A snapshot is taken at each click of the done item, so edits made after a click are not part
     * of an earlier emission.
     */
    override fun onSavePlayerClicked(): Observable<PlayerInfo> {
        return findViewById<Toolbar>(R.id.toolbar).itemClicks()
            .filter { it.itemId == R.id.action_add_done }
            .map {
                readPlayerInput()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EasyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : DefaultCallback() {
                override fun onImagesPicked(
                    imagesFiles: List<File>,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    // Only the first picked file is used. It is decoded and saved on the io
                    // scheduler under a fresh UUID, and the result is applied on the main thread.
                    imagesFiles.firstOrNull()?.let { file ->
                        pictureDisposables += Single.fromCallable {
                            val bitmap = PlayerPictureKt.loadBitmap(this@PlayerDetailsActivity, file)
                            val picUuid = UUID.randomUUID().toString()
                            PlayerPictureKt.saveBitmap(PlayerPictures.INSTANCE, picUuid, bitmap)
                            Pair(bitmap, picUuid)
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { Timber.e(it) },
                                    onSuccess = { (bitmap, picUuid) ->
                                        me_photo.setImageDrawable(null)
                                        pictureUuid = picUuid
                                        isPictureChanged = true
                                        GlideRequestsProvider.requestFor(me_photo.context)
                                                .load(bitmap)
                                                .circleCrop()
                                                .into(me_photo)
                                    }
                                )
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Back first closes the handicap overlay if it is open, and only then leaves the screen.
        if (rl_aim_and_shot.visibility == View.VISIBLE) {
            rl_aim_and_shot.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_player_menu, menu)
        // The item's state and its green or grey title come from isDoneEnabled, so a change there
        // shows only after invalidateOptionsMenu rebuilds the menu.
        menu.findItem(R.id.action_add_done).apply {
            isEnabled = isDoneEnabled
            title = SpannableString(getString(R.string.done)).apply {
                setSpan(
                    if (isDoneEnabled) {
                        ForegroundColorSpan(ContextCompat.getColor(
                            this@PlayerDetailsActivity,
                            R.color.green
                        ))
                    } else {
                        ForegroundColorSpan(ContextCompat.getColor(
                            this@PlayerDetailsActivity,
                            R.color.grey
                        ))

                    }, 0, length, 0
                )
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    fun updateDoneState() {
        // Done is enabled when at least one of the two names has text.
        isDoneEnabled = (field_first_name.text.isNotEmpty() || field_last_name.text.isNotEmpty())
        invalidateOptionsMenu()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed here and cleared in onStop, so the photo click is handled only while the
        // screen is started.
        disposables += me_photo.clicks().subscribeBy(
            onError = { Timber.e(it, "Error while observing me photo click") },
            onNext = {
                EasyImage.openChooserWithGallery(this, getString(R.string.choose_photo), 0)
            }
        )
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        pictureDisposables.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_details)
        // Initial setup and view binding
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        ll_handicap.visibility = View.GONE
        // Raw input type 0 is InputType.TYPE_NULL, so this field takes no typed input; values come
        // from the pickers.
        et_handicap.setRawInputType(0)

        // The maximum is index 64, which shows 54; the labels below set the text for all 65
        // indices.
        hc_1.maxValue = 54 + handicapOffset
        hc_1.wrapSelectorWheel = false
        hc_10.maxValue = 9

        // Units picker labels from +10 to 54, negative values shown as plus handicaps
        for (i in -10..54) {
            // For example, i = -10 gives "+10" at index 0 and i = 54 gives "54" at index 64.
            if (i < 0) handicapValues += "+${-i}" else handicapValues += i.toString()
        }

        // The label array must have exactly maxValue - minValue + 1 entries, which is 65 here.
        hc_1.displayedValues = handicapValues

        // Set up Image picker
        EasyImage.configuration(this@PlayerDetailsActivity)
                .setCopyTakenPhotosToPublicGalleryAppFolder(false)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)

        bindListeners()
    }

    private fun bindListeners() {
        // Both name watchers recompute the done state on each edit.
        field_first_name.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateDoneState()
            }
        })
        field_last_name.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateDoneState()
            }
        })
        // The delayed transition animates the handicap row as it appears or disappears. Focusing
        // the field also hides the keyboard through its focus listener.
        act_handicap_switch.setOnCheckedChangeListener { _, b ->
            TransitionManager.beginDelayedTransition(ll_handicap.parent as ViewGroup)
            if (b) {
                ll_handicap.visibility = View.VISIBLE
                et_handicap.requestFocus()
            } else {
                ll_handicap.visibility = View.GONE
            }
        }

        // A tap hides the keyboard, opens the picker overlay and scrolls down toward the field.
        et_handicap.setOnClickListener {
            DatePickers.hideKeyboard(this)
            rl_aim_and_shot.visibility = View.VISIBLE
            sv.smoothScrollTo(sv.x.toInt(), sv.y.toInt() * 2 + et_handicap.y.toInt() * 2)
        }

        et_handicap.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                DatePickers.hideKeyboard(this)
            }
        }
        hideFirstPickerChild()

        // Moving the units picker first sets the tenths range and then rebuilds the signed value.
        // For n = 3 with tenths 5 this gives -(7 + 0.5) = -7.5; for n = 25 with tenths 3 it gives
        // 15.3.
        hc_1.setOnValueChangedListener { _, _, n ->
            hc_10.maxValue = when (n) {
                0, handicapValues.lastIndex -> 0
                else -> 9
            }
            handicap = if (n - handicapOffset < 0) {
                -(-(n - handicapOffset).toFloat() + hc_10.value.toFloat() / 10)
            } else {
                (n - handicapOffset).toFloat() + hc_10.value.toFloat() / 10
            }
            handicap?.let { et_handicap.setText(RoundPlayer.companion.formatHandicap(it)) }
        }

        // The same formula uses the new tenths and the current units index. With index 3 (+7) and
        // tenths 2 the handicap becomes -7.2, so the tenths move away from zero in both signs.
        hc_10.setOnValueChangedListener { _, _, n ->
            handicap = if (hc_1.value - handicapOffset < 0) {
                -(-(hc_1.value - handicapOffset).toFloat() + n.toFloat() / 10)
            } else {
                (hc_1.value - handicapOffset).toFloat() + n.toFloat() / 10
            }
            handicap?.let { et_handicap.setText(RoundPlayer.companion.formatHandicap(it)) }
        }

        // Focusing any text field closes the handicap overlay.
        field_first_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hidePhotoOverlay()
            }
        }

        field_last_name.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hidePhotoOverlay()
            }
        }

        et_notes.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hidePhotoOverlay()
            }
        }
    }

    // Hides the first child view of the units picker
    fun hideFirstPickerChild() {
        // Only the view at child index 0 of the units picker is hidden; which part of the picker
        // that is depends on how the NumberPicker builds its children.
        hc_1.getChildAt(0).visibility = View.INVISIBLE
    }

    fun hidePhotoOverlay() {
        // The overlay is hidden only if it is currently shown.
        if (rl_aim_and_shot.isVisible) {
            rl_aim_and_shot.visibility = View.GONE
        }
    }

    override fun showProgress(enabled: Boolean) {
        // While in progress the form shows new-player defaults: the new-player title, no delete
        // button and handicap 54.0 with the switch off. When progress ends, the delete button is
        // shown again.
        if (enabled) {
            tv_title.setText(R.string.new_player)
            delete_button.visibility = View.GONE

            // Default handicap
            handicap = 54.0f
            et_handicap.setText("54.0")
            act_handicap_switch.isChecked = false
            hc_1.value = 54 + handicapOffset
        } else {
            delete_button.visibility = View.VISIBLE
        }
    }
}
