/*
 * Lets the user set up a new golf round or edit an existing one. The navigation argument mode
 * picks the presenter, and it also hides or shows several rows. Widget clicks, toggles and text
 * edits are exposed as Rx streams for the presenter to subscribe to. The presenter then calls the
 * setter methods back to render the course, scoring, game form, handicap settings and players.
 * Three relays carry events that no single widget produces: tee picks from player rows, taps on a
 * downloadable course description, and round info returned by the players screen. Each picker
 * dialog is wrapped in Observable.create inside flatMap, so every row click opens a fresh dialog
 * that emits at most one choice.
 */
package com.obnonia.androidapp.tag.rounds.roundSettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.navigation.navArgs
import com.obnonia.androidapp.application.Analytics
import com.obnonia.androidapp.tag.courses.myCourses.details.CourseTextKt
import com.obnonia.androidapp.tag.courses.myCourses.searchCourse.CourseView
import com.obnonia.androidapp.tag.players.PlayersActivity
import com.obnonia.androidapp.tag.players.PlayersArgs
import com.obnonia.androidapp.tag.players.PlayersState
import com.obnonia.androidapp.utils.ToggleState
import com.obnonia.androidapp.utils.NavigationIntents
import com.obnonia.androidapp.utils.ToggleStateKt
import com.obnonia.fungolf.shared.golf.Golf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.welratix.golf.R
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.shared.core.PresenterActivity
import com.welratix.shared.location.Location
import io.reactivex.Observable
import app.resources.ResourceStringProvider
import app.resources.StringProvider
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Serves as both the host and the view of its presenter, so the presenter talks to the screen only
 * through the RoundSettingsView methods below.
 */
class RoundSettingsActivity :
    PresenterActivity<RoundSettingsBasePresenter, RoundSettingsView>(0), RoundSettingsView {
    /**
     * Each widget is looked up lazily on first access and then cached, so no field may be read
     * before onCreate has called setContentView; an earlier read would cache a missing view.
     */
    private val add_players_button by lazy { findViewById<View>(R.id.add_players_button) }
    private val competition_mode_button by lazy { findViewById<Switch>(R.id.competition_mode_button) }
    private val submit_button by lazy { findViewById<Button>(R.id.submit_button) }
    private val submit_button_container by lazy { findViewById<View>(R.id.submit_button_container) }
    private val world_handicap_system_playing_conditions by lazy { findViewById<View>(R.id.world_handicap_system_playing_conditions) }
    private val playing_conditions_divider by lazy { findViewById<View>(R.id.playing_conditions_divider) }
    private val playing_conditions_value by lazy { findViewById<TextView>(R.id.playing_conditions_value) }
    private val round_name_edit_text by lazy { findViewById<EditText>(R.id.round_name_edit_text) }
    private val round_name_layout by lazy { findViewById<View>(R.id.round_name_layout) }
    private val i_m_playing_with_title_layout by lazy { findViewById<View>(R.id.i_m_playing_with_title_layout) }
    private val im_playing_with_divider by lazy { findViewById<View>(R.id.im_playing_with_divider) }
    private val i_m_playing_with_layout by lazy { findViewById<LinearLayout>(R.id.i_m_playing_with_layout) }
    private val gross_button by lazy { findViewById<Button>(R.id.gross_button) }
    private val net_button by lazy { findViewById<Button>(R.id.net_button) }
    private val to_par_button by lazy { findViewById<Button>(R.id.to_par_button) }
    private val course_name by lazy { findViewById<TextView>(R.id.course_name) }
    private val course_summary by lazy { findViewById<TextView>(R.id.course_summary) }
    private val course_description by lazy { findViewById<TextView>(R.id.course_description) }
    private val course_phone by lazy { findViewById<TextView>(R.id.course_phone) }
    private val course_website by lazy { findViewById<TextView>(R.id.course_website) }
    private val course_details by lazy { findViewById<View>(R.id.course_details) }
    private val round_date_button by lazy { findViewById<Button>(R.id.round_date_button) }
    private val competition_mode_hint by lazy { findViewById<TextView>(R.id.competition_mode_hint) }
    private val handicap_system_value by lazy { findViewById<TextView>(R.id.handicap_system_value) }
    private val handicap_system_layout by lazy { findViewById<View>(R.id.handicap_system_layout) }
    private val game_form_value by lazy { findViewById<TextView>(R.id.game_form_value) }
    private val game_form_layout by lazy { findViewById<View>(R.id.game_form_layout) }
    private val handicap_calculation_toggle by lazy { findViewById<Switch>(R.id.handicap_calculation_toggle) }
    private val handicap_calculation_hint by lazy { findViewById<TextView>(R.id.handicap_calculation_hint) }
    private val handicap_calculation_toggle_layout by lazy { findViewById<View>(R.id.handicap_calculation_toggle_layout) }
    /**
     * A new provider wrapping the current resources is built on every call.
     */
    override fun getStringProvider(): StringProvider = ResourceStringProvider(resources)

    /**
     * Carries a player paired with the tee picked for them in the dialog opened from that player's
     * row in showPlayersAndTees. A PublishRelay replays nothing, so picks made before the
     * presenter subscribes are lost.
     */
    private val playerTeeRelay: PublishRelay<Pair<RoundPlayerInfo, TeeInfo>> = PublishRelay.create()
    private val refreshRelay: PublishRelay<Any> = PublishRelay.create()
    /**
     * Receives round info parsed from the players screen result, see playersLauncher.
     */
    private val roundInfoRelay: PublishRelay<RoundInfo> = PublishRelay.create()

    /**
     * Arguments are read from the launching intent's extras on first access.
     */
    private val args: RoundSettingsActivityArgs by navArgs()


    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the result API requires. Only a RESULT_OK result with non-null data is parsed
     * and forwarded; a cancelled result or one without data is dropped without any event.
     */
    private val playersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                PlayersActivity.parseRoundSettings(data).let { roundInfo ->
                    roundInfoRelay.accept(roundInfo)
                }
            }
        }
    }

    /**
     * The row is shown only when the caller asks for it and the screen is in edit mode. In every
     * other case it is hidden and the displayed value is reset to HandicapAdjustment.ZERO, so a
     * hidden row never keeps a stale number. Example: create mode with WORLD selected still takes
     * the else branch.
     */
    private fun updatePlayingConditions(visible: Boolean) {
        if (visible && args.mode == RoundSettingsMode.EditRound) {
            ViewExtensionsKt.show(world_handicap_system_playing_conditions)
            ViewExtensionsKt.show(playing_conditions_divider)
        } else {
            ViewExtensionsKt.gone(world_handicap_system_playing_conditions)
            playing_conditions_value.text = HandicapAdjustment.ZERO.value.toString()
            ViewExtensionsKt.gone(playing_conditions_divider)
        }
    }

    /**
     * The course, if any, is deserialized from JSON first. Create mode requires that course and
     * edit mode requires a round uuid, and a missing one throws IllegalArgumentException while the
     * presenter is being built. Edit mode passes the course on even when it is null.
     */
    override fun createPresenter(): RoundSettingsBasePresenter =
        args.run {
            val course = serializedCourse?.let { CourseView.fromJson(it) }
            when (mode) {
                RoundSettingsMode.CreateRound -> CreateRoundSettingsPresenter(
                    view = this@RoundSettingsActivity,
                    courseView = course ?: throw IllegalArgumentException("serializedCourse is null")
                )
                RoundSettingsMode.EditRound -> RoundSettingsPresenter(
                    this@RoundSettingsActivity,
                    course,
                    roundUuid ?: throw IllegalArgumentException("roundUuid is null")
                )
            }
        }

    override fun observeNextClicks(): Observable<Unit> =
        add_players_button.clicks()


    /**
     * The checked value goes through toSwitchState and is then inverted, undoing the inversion
     * that setSwitchState applies. rxbinding's checkedChanges emits the current state on
     * subscribe, and setting isChecked in code also emits.
     */
    override fun observeSwitchChanges(): Observable<ToggleState> =
        competition_mode_button.checkedChanges().map { ToggleStateKt.invert(RoundSettingsHelpersKt.toSwitchState(it)) }

    /**
     * The relay itself is returned, so anything holding it can both observe it and push into it.
     */
    override fun observeRefreshRequests(): PublishRelay<Any> = refreshRelay

    override fun observeCancelClicks(): Observable<Unit> =
        submit_button.clicks()

    override fun showEventName(clubPhone: String) {
        NavigationIntents.dialNumber(this, clubPhone)
    }


    /**
     * The dialog items are labelled with each adjustment's value, and the tapped index maps back
     * into the same values() array. The emitter completes right after one pick, so the inner
     * stream ends. A dialog dismissed without a pick emits nothing.
     */
    override fun observeHandicapAdjustments(): Observable<HandicapAdjustment> =
        world_handicap_system_playing_conditions.clicks()
            .flatMap {
                Observable.create<HandicapAdjustment> {
                    val options = HandicapAdjustment.values()
                    val dialog = MaterialAlertDialogBuilder(this@RoundSettingsActivity)
                        .setTitle(R.string.dialog_playing_conditions_title)
                        .setItems(options.map { it.value.toString() }.toTypedArray()) { _, i ->
                            it.onNext(options[i])
                            it.onComplete()
                        }
                        .create()
                    showDialog(dialog)
                }
            }

    /**
     * setText on the edit text also fires its text watcher, so observeEventNameChanges emits this
     * name again after its debounce.
     */
    override fun showCourseName(roundName: String) {
        round_name_edit_text.setText(roundName)
    }

    override fun showRoundSettings() {
        ViewExtensionsKt.gone(submit_button_container)
    }

    override fun setHandicapAdjustment(playingCondition: HandicapAdjustment) {
        playing_conditions_value.text = playingCondition.value.toString()
    }

    /**
     * Hides the three "playing with" views: the title, the divider and the player list.
     */
    override fun resetHandicapAdjustment() {
        ViewExtensionsKt.gone(i_m_playing_with_title_layout)
        ViewExtensionsKt.gone(im_playing_with_divider)
        ViewExtensionsKt.gone(i_m_playing_with_layout)
    }


    /**
     * Scoring values other than gross, net and toPar are skipped by return@forEach, which behaves
     * like continue. toHide is applied after toShow, so a value in both sets ends up hidden.
     * Example: gross in toShow and in toHide leaves gross_button GONE.
     */
    override fun setScoringOptions(
        toShow: Set<Golf.RoundScoring>,
        toHide: Set<Golf.RoundScoring>
    ) {
        toShow.forEach {
            when (it) {
                Golf.RoundScoring.gross -> gross_button
                Golf.RoundScoring.net -> net_button
                Golf.RoundScoring.toPar -> to_par_button
                else -> return@forEach
            }
                .also { button -> button.visibility = View.VISIBLE }
        }
        toHide.forEach {
            when (it) {
                Golf.RoundScoring.gross -> gross_button
                Golf.RoundScoring.net -> net_button
                Golf.RoundScoring.toPar -> to_par_button
                else -> return@forEach
            }
                .also { button -> button.visibility = View.GONE }
        }
    }

    override fun showCourseSearchResult(course: CourseView) {
        course_name.text = course.clubName
        course_summary.text = CourseTextKt.getHolesSummary(course, resources)
    }

    /**
     * Taps on the phone text are reported as done clicks.
     */
    override fun observeDoneClicks(): Observable<Unit> = course_phone.clicks()


    override fun setCourse(course: CourseView) {
        course_description.text = CourseTextKt.buildDescription(course)
        // Calling setOnClickListener also makes the view clickable, so this branch only has to set
        // focusability.
        if (CourseTextKt.isDownloadable(course)) {
            // Tapping the description of a downloadable course asks the presenter for directions
            // through refreshRelay.
            course_description.setOnClickListener { refreshRelay.accept(Any()) }
            course_description.isFocusable = true
        } else {
            course_description.isClickable = false
            course_description.isFocusable = false
        }

        // Only visibility follows clubWeb; this method never sets the website view's text.
        if (course.clubWeb.isNullOrEmpty()) {
            ViewExtensionsKt.gone(course_website)
        } else {
            ViewExtensionsKt.show(course_website)
        }

        // The phone text is written only when there is a number to show. A null or empty number
        // just hides the view.
        if (course.clubPhone.isNullOrEmpty()) {
            ViewExtensionsKt.gone(course_phone)
        } else {
            course_phone.text = course.clubPhone
            ViewExtensionsKt.show(course_phone)
        }
    }

    /**
     * The three button streams are merged, so selections arrive in tap order, each mapped to the
     * scoring its button stands for.
     */
    override fun observeScoringSelections(): Observable<Golf.RoundScoring> {
        val gross = gross_button.clicks().map { Golf.RoundScoring.gross }
        val net = net_button.clicks().map { Golf.RoundScoring.net }
        val toPar = to_par_button.clicks().map { Golf.RoundScoring.toPar }
        return Observable.merge(gross, net, toPar)
    }

    /**
     * Ends the screen with RESULT_OK and the round uuid in the created_round_uuid extra for the
     * caller to read.
     */
    override fun showEventNameError(roundUuid: String) {
        val result = Intent().apply {
            putExtra("created_round_uuid", roundUuid)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun showPlayerName(courseUuid: String, roundSettingsInfo: String) {
        // The view with id logo_tag_heuer is shared with the players screen under the transition
        // name "logo" for the scene transition.
        val options =
            ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                    this@RoundSettingsActivity,
                    findViewById<View>(R.id.logo_tag_heuer),
                    "logo"
                )
        // The players screen opens in its round player list state, and its result comes back
        // through playersLauncher into roundInfoRelay.
        playersLauncher.launch(
            Intent(this, PlayersActivity::class.java).apply {
                putExtras(
                    PlayersArgs(
                        roundSettingsInfo,
                        PlayersState.ROUNDPLAYER_LIST_STATE
                    ).toBundle()
                )
            },
            options
        )
    }

    override fun setRoundDate(startedAtValue: Date) {
        // The date and time are formatted for the device locale, and the button is made visible in
        // case it was hidden.
        val roundDate = DateUtils.formatDateTime(this, startedAtValue.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        round_date_button.apply {
            text = roundDate
            ViewExtensionsKt.show(this)
        }
    }


    override fun setSwitchState(state: ToggleState) {
        // The switch shows the inverted competition mode state
        val switchState = ToggleStateKt.invert(state)
        competition_mode_button.isChecked = switchState.enabled
        // The hint follows the inverted value. Example: an enabled state gives switchState
        // disabled, the switch is unchecked, and the hint is competition_mode_hint_enabled.
        competition_mode_hint.setText(if (switchState.enabled) {
            R.string.competition_mode_hint_disabled
        } else {
            R.string.competition_mode_hint_enabled
        })
    }

    override fun showError(url: String) {
        NavigationIntents.openUrl(this, url)
    }

    /**
     * The transition names are cleared so these views are not matched as shared elements when the
     * screen closes. RESULT_CANCELED is set before super so the caller sees a cancel.
     */
    override fun onBackPressed() {
        ViewCompat.setTransitionName(course_name, "")
        ViewCompat.setTransitionName(course_summary, "")
        ViewCompat.setTransitionName(course_details, "")
        ViewCompat.setTransitionName(course_description, "")
        ViewCompat.setTransitionName(course_website, "")
        ViewCompat.setTransitionName(course_phone, "")
        ViewCompat.setTransitionName(submit_button, "")
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Taps on the website view are reported as back presses.
     */
    override fun observeBackPresses(): Observable<Unit> = course_website.clicks()

    override fun setCourseLocation(lat: Double, lng: Double, location: Location) {
        CourseTextKt.openInMaps(this, lat, lng, location)
    }

    override fun observeRoundInfo(): PublishRelay<RoundInfo> = roundInfoRelay

    /**
     * The raw enum name is displayed. Playing conditions become visible only for WORLD, and
     * updatePlayingConditions also requires edit mode.
     */
    override fun setHandicapSystem(handicapSystem: Golf.HandicapSystem) {
        handicap_system_value.text = handicapSystem.name
        updatePlayingConditions(handicapSystem == Golf.HandicapSystem.WORLD)
    }

    /**
     * At most one button ends up selected. A scoring value outside these three leaves all of them
     * unselected.
     */
    override fun setRoundScoring(scoring: Golf.RoundScoring) {
        gross_button.isSelected = scoring == Golf.RoundScoring.gross
        net_button.isSelected = scoring == Golf.RoundScoring.net
        to_par_button.isSelected = scoring == Golf.RoundScoring.toPar
    }

    override fun setRoundGame(game: Golf.RoundGame) {
        // The when must cover every game as an expression, so a new RoundGame constant would not
        // compile until it gets a label here.
        game_form_value.text = getString(when (game) {
            Golf.RoundGame.strokePlay -> R.string.game_stroke_play
            Golf.RoundGame.matchPlay -> R.string.game_match_play
            Golf.RoundGame.stableford -> R.string.game_stableford
        })
    }

    override fun hideKeyboard() {
        ViewExtensionsKt.gone(course_details)
    }

    /**
     * The same relay instance is returned on every call, so all subscribers share the tee picks.
     */
    override fun observeTeeAndPlayerSelections(): PublishRelay<Pair<RoundPlayerInfo, TeeInfo>> {
        return playerTeeRelay
    }

    override fun showPlayersAndTees(roundPlayers:  List<RoundPlayerInfo>, courseTees: List<TeeInfo>) {
        // The list is rebuilt on every call: old rows are removed, then each player gets a row
        // followed by a divider, including the last player. An empty player list leaves the layout
        // empty.
        i_m_playing_with_layout.run {
            removeAllViews()
            roundPlayers.forEach { roundPlayer ->
                addRoundPlayerRow(roundPlayer) {
                    // The tee picker lists courseTees as given when the rows were built, and the
                    // chosen tee is paired with the player whose row was tapped.
                    showDialog(this@RoundSettingsActivity.createTeePickerDialog(courseTees) { tee ->
                        playerTeeRelay.accept(Pair(roundPlayer, tee))
                    })
                }
                // The divider is inflated with attachToRoot false so it gets this layout's params,
                // then added explicitly.
                LayoutInflater.from(context)
                    .inflate(R.layout.divider, this, false)
                    .also { addView(it) }
            }
        }
    }

    /**
     * rxbinding's textChanges emits the current text on subscribe, and debounce keeps only text
     * left unchanged for one second. debounce with a time unit runs on RxJava's computation
     * scheduler, so values arrive off the main thread unless the subscriber switches threads.
     */
    override fun observeEventNameChanges(): Observable<String> =
        round_name_edit_text.textChanges()
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .map { it.toString() }


    override fun observeHandicapSystems(): Observable<Golf.HandicapSystem> =
        handicap_system_layout.clicks()
            .flatMap {
                Observable.create<Golf.HandicapSystem> {
                    // The nine systems are labelled by enum name, and the tapped index picks the
                    // matching pair's system.
                    val options =
                        listOf(
                            Golf.HandicapSystem.USGA.name to Golf.HandicapSystem.USGA,
                            Golf.HandicapSystem.EGA1.name to Golf.HandicapSystem.EGA1,
                            Golf.HandicapSystem.EGA2.name to Golf.HandicapSystem.EGA2,
                            Golf.HandicapSystem.EGA3.name to Golf.HandicapSystem.EGA3,
                            Golf.HandicapSystem.CONGU.name to Golf.HandicapSystem.CONGU,
                            Golf.HandicapSystem.RCGA.name to Golf.HandicapSystem.RCGA,
                            Golf.HandicapSystem.AGU.name to Golf.HandicapSystem.AGU,
                            Golf.HandicapSystem.SAGA.name to Golf.HandicapSystem.SAGA,
                            Golf.HandicapSystem.WORLD.name to Golf.HandicapSystem.WORLD
                        )
                    val dialog = MaterialAlertDialogBuilder(this@RoundSettingsActivity)
                        .setTitle(R.string.handicap_system)
                        .setItems(options.map { option -> option.first }.toTypedArray()) { _, i ->
                            it.onNext(options[i].second)
                            it.onComplete()
                        }
                        .create()
                    showDialog(dialog)
                }
            }

    override fun observeRoundGames(): Observable<Golf.RoundGame> =
        game_form_layout.clicks()
            .flatMap {
                Observable.create<Golf.RoundGame> {
                    // Labels are resolved with getString from each pair's resource id, and the
                    // tapped index maps to that pair's game.
                    val options =
                        listOf(
                            R.string.game_stroke_play to Golf.RoundGame.strokePlay,
                            R.string.game_match_play to Golf.RoundGame.matchPlay,
                            R.string.game_stableford to Golf.RoundGame.stableford
                        )
                    val dialog = MaterialAlertDialogBuilder(this@RoundSettingsActivity)
                        .setTitle(R.string.game_form)
                        .setItems(options.map { option -> getString(option.first) }.toTypedArray()) { _, i ->
                            it.onNext(options[i].second)
                            it.onComplete()
                        }
                        .create()
                    showDialog(dialog)
                }
            }


    /**
     * Unlike the competition switch, this toggle shows the state as given, without inversion.
     * Setting isChecked here also makes observeLadiesTeeChanges emit.
     */
    override fun setLadiesTee(state: ToggleState) {
        handicap_calculation_toggle.isChecked = state.enabled
        handicap_calculation_hint.setText(
            if (state.enabled) {
                R.string.handicap_calculation_hint_enabled
            } else {
                R.string.handicap_calculation_hint_disabled
            }
        )
    }


    /**
     * This is a direct mapping with no inversion, and it emits the current value on subscribe.
     */
    override fun observeLadiesTeeChanges(): Observable<ToggleState> =
        handicap_calculation_toggle.checkedChanges().map { RoundSettingsHelpersKt.toSwitchState(it) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy widget field is read.
        setContentView(R.layout.activity_round_settings)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // In create mode the round name row and the handicap calculation toggle row are hidden for
        // the life of the screen.
        if (args.mode == RoundSettingsMode.CreateRound) {
            ViewExtensionsKt.gone(round_name_layout)
            ViewExtensionsKt.gone(handicap_calculation_toggle_layout)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the activity becomes visible again, for example after returning
        // from the players screen, so in create mode the event is tracked on each start.
        if (args.mode == RoundSettingsMode.CreateRound) {
            Analytics.trackRoundCreationOpened()
        }
    }
}
