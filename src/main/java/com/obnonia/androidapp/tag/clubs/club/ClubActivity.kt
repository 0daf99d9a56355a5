/*
 * Lets the user view and edit one golf club: its kind, number or loft, and carrying distance, with
 * a bag membership switch and a delete button. The presenter calls showClub to load the club's
 * values into the mutable fields. Each tap on a form row opens a NumberPicker through showPicker,
 * whose listeners write the fields through the setters and then call refreshForm. refreshForm
 * fills in per-kind limits and defaults, then redraws the rows from those fields. Saving is a
 * stream of toolbar clicks, each mapped to a new ClubViewModel built from the current fields, and
 * deleting is a relay that the delete button feeds.
 */
package com.obnonia.androidapp.tag.clubs.club

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navArgs
import com.obnonia.androidapp.tag.clubs.clubList.ClubViewModel
import com.welratix.golf.R
import com.welratix.golf.domain.club.ClubKey
import com.welratix.golf.domain.club.ClubKind
import com.welratix.golf.domain.club.ClubKeyKt
import com.welratix.golf.ui.common.util.ViewExtensionsKt
import com.welratix.shared.core.PresenterActivity
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.appcompat.itemClicks
import io.reactivex.Observable
import app.geo.ClubDistances
import app.geo.DistanceFormatter
import app.sync.ClubLabeler

class ClubActivity : PresenterActivity<BaseClubPresenter, ClubView>(0), ClubView {
    /**
     * Chooses which picker showPicker reveals and which listener it binds.
     */
    enum class PickerMode { CLUBS, NUMBER, LOFT, DISTANCE }

    /**
     * Form state shared by the pickers, refreshForm and the save mapping; a null value means not
     * chosen yet, and refreshForm supplies kind-specific defaults for it.
     */
    private var clubKind: ClubKind? = null
    /**
     * Label of the chosen club kind, shown in the kind row and matched by index against the club
     * picker's labels.
     */
    private var unitLabel: String? = null
    private var clubNumber: Int? = null
    private var loft: Double? = null
    /**
     * Editable distance that is saved and shown in the distance row; measuredDistance is only
     * compared against it and is never saved.
     */
    private var recommendedDistance: Int? = null
    private var measuredDistance: Int? = null
    /**
     * Picker bounds, rewritten by every refreshForm call before the number and loft pickers read
     * them.
     */
    private var minLoft: Double? = null
    private var maxLoft: Double? = null
    private var minNumber: Int? = null
    private var maxNumber: Int? = null
    /**
     * When true, refreshForm hides the delete button, and with a full bag showClub shows the
     * switch as off.
     */
    private var readOnly = false
    /**
     * Labeler used for loft text and for the label of the first (WOOD, 1) club-picker entry.
     */
    private val formatter: ClubLabeler = ClubLabeler(ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.none, ClubLabeler.LabelStyle.full)
    /**
     * Navigation arguments; the club key, bagFull and lastClub flags are read from here.
     */
    private val viewModel: ClubActivityArgs by navArgs()
    /**
     * Emits the club key each time the delete button is tapped; exposed through
     * ondeleteClubClicked.
     */
    private val clubSubject: PublishRelay<ClubKey> = PublishRelay.create()

    /**
     * Sets up the toolbar without a title and makes each form row open its matching picker.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club)
        val toolbar: Toolbar = requireViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayShowTitleEnabled(false)
        requireViewById<LinearLayout>(R.id.clubs).setOnClickListener({ showPicker(PickerMode.CLUBS) })
        requireViewById<LinearLayout>(R.id.number_layout).setOnClickListener({ showPicker(PickerMode.NUMBER) })
        requireViewById<LinearLayout>(R.id.loft_layout).setOnClickListener({ showPicker(PickerMode.LOFT) })
        requireViewById<LinearLayout>(R.id.distance_layout).setOnClickListener({ showPicker(PickerMode.DISTANCE) })
    }

    /**
     * Builds the presenter for the club key passed in the navigation arguments.
     */
    override fun createPresenter(): ClubPresenter {
        return ClubPresenter(this, this.viewModel.clubKey, null, 4, null)
    }

    /**
     * Loads the club into the form fields, sets the bag switch and delete button state, then draws
     * the form with refreshForm.
     */
    override fun showClub(club: ClubViewModel, readOnly: Boolean) {
        this.readOnly = readOnly
        // The listener captures this club's key, so a later showClub call rebinds it to the new
        // club.
        requireViewById<Button>(R.id.delete_club_button).setOnClickListener({
            clubSubject.accept(club.club)
        })
        // Uses a labeler with every part set to full, unlike the field formatter.
        unitLabel = ClubLabeler(ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.full).getKindLabel(club.club, resources)
        clubKind = club.club.kind
        // deciLoft is stored in tenths of a degree, so 105 becomes 10.5.
        loft = if (club.club.deciLoft == null) null else (club.club.deciLoft!! / 10.0)
        clubNumber = club.club.number
        // The view model's distance becomes the editable distance, and its recommendedDistance
        // becomes the measured value that refreshForm compares against.
        recommendedDistance = club.distance
        measuredDistance = club.recommendedDistance
        var checked: Boolean = club.isInBag
        // In read-only mode with a full bag, the switch starts off whatever isInBag says.
        if (readOnly && viewModel.bagFull) {
            checked = false
        }
        requireViewById<SwitchCompat>(R.id.properClub).setChecked(checked)
        // For a putter, the switch is enabled only when the putter is out of the bag and the bag
        // is not full. For any other club it is disabled only when this is the last club and the
        // switch is on.
        requireViewById<SwitchCompat>(R.id.properClub).setEnabled(if (ClubKeyKt.isPutter(club.club)) !club.isInBag && !viewModel.bagFull else !viewModel.lastClub || !checked)
        // The last club still in the bag cannot be deleted.
        requireViewById<Button>(R.id.delete_club_button).setEnabled(if (viewModel.lastClub && club.isInBag) false else true)
        // A full bag with the switch off needs the listener that refuses turning it on.
        if (viewModel.bagFull && !checked) {
            bindSwitchListener()
        }
        refreshForm()
    }

    override fun close() {
        finish()
    }

    /**
     * Each done-item click on the toolbar becomes a ClubViewModel built from the fields at that
     * moment; clubKind must be set by then or the !! throws.
     */
    override fun onSaveClubClicked(): Observable<ClubViewModel> {
        return requireViewById<Toolbar>(R.id.toolbar).itemClicks().filter({ item -> item.getItemId() == R.id.action_add_done }).map({ item ->
            val deciLoft: Int? = loft?.let { (it * 10).toInt() }
            ClubViewModel(ClubKey(clubKind!!, clubNumber, deciLoft), recommendedDistance, null, requireViewById<SwitchCompat>(R.id.properClub).isChecked())
        }
        )
    }

    override fun ondeleteClubClicked(): Observable<ClubKey> {
        return clubSubject
    }

    /**
     * Hides every picker, then shows, fills and binds only the one for the mode, and finally
     * animates the picker container into view.
     */
    fun showPicker(type: PickerMode) {
        requireViewById<NumberPicker>(R.id.club_unit_picker).setVisibility(View.GONE)
        requireViewById<NumberPicker>(R.id.number_picker_first).setVisibility(View.GONE)
        requireViewById<TextView>(R.id.dot_separator).setVisibility(View.GONE)
        requireViewById<NumberPicker>(R.id.number_picker_last).setVisibility(View.GONE)
        requireViewById<NumberPicker>(R.id.select_number).setVisibility(View.GONE)
        requireViewById<NumberPicker>(R.id.select_distance).setVisibility(View.GONE)
        when (type) {
            PickerMode.CLUBS -> {
                val labeler: ClubLabeler = ClubLabeler(ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.none, ClubLabeler.LabelStyle.none)
                // Every kind except PUTTER, with no number or loft, so a putter can never be
                // chosen here.
                val clubs: ArrayList<ClubKey> = ArrayList(ClubKind.values().filter({ kind -> kind != ClubKind.PUTTER }).map({ kind -> ClubKey(kind, null, null) }))
                // A (WOOD, 1) entry is put first, so index 0 is that wood and indexes for the
                // other kinds shift by one.
                clubs.add(0, ClubKey(ClubKind.WOOD, 1, null))
                requireViewById<NumberPicker>(R.id.club_unit_picker).setVisibility(View.VISIBLE)
                requireViewById<NumberPicker>(R.id.club_unit_picker).setMinValue(0)
                requireViewById<NumberPicker>(R.id.club_unit_picker).setMaxValue(clubs.size - 1)
                requireViewById<NumberPicker>(R.id.club_unit_picker).setDisplayedValues(clubs.map({ key -> labeler.getDisplayLabel(key, resources) }).toTypedArray())
                // Selects the entry whose label equals unitLabel.
                requireViewById<NumberPicker>(R.id.club_unit_picker).setValue(requireViewById<NumberPicker>(R.id.club_unit_picker).getDisplayedValues().indexOf(unitLabel))
                // Picking a new kind clears loft, number and distance, so refreshForm applies that
                // kind's defaults instead of values left over from the old kind.
                requireViewById<NumberPicker>(R.id.club_unit_picker).setOnValueChangedListener({ picker, oldVal, newVal ->
                    setUnitLabel(requireViewById<NumberPicker>(R.id.club_unit_picker).getDisplayedValues()[newVal])
                    setClubKind(clubs.get(newVal).kind)
                    setLoft(null)
                    setNumber(null)
                    setDistance(null)
                    refreshForm()
                })
            }
            PickerMode.NUMBER -> {
                requireViewById<NumberPicker>(R.id.select_number).setVisibility(View.VISIBLE)
                // Clears the previous text labels before the range changes, so the labels set
                // afterwards always match the new range.
                requireViewById<NumberPicker>(R.id.select_number).setDisplayedValues(null)
                // minNumber and maxNumber come from refreshForm, so this picker works only after a
                // club has been shown.
                requireViewById<NumberPicker>(R.id.select_number).setMinValue(minNumber!!)
                requireViewById<NumberPicker>(R.id.select_number).setMaxValue(maxNumber!!)
                requireViewById<NumberPicker>(R.id.select_number).setDisplayedValues((minNumber!!..maxNumber!!).map({ it.toString() }).toTypedArray())
                if (clubNumber != null) {
                    requireViewById<NumberPicker>(R.id.select_number).setValue(clubNumber!!)
                }
                requireViewById<TextView>(R.id.dot_separator).setVisibility(View.GONE)
                requireViewById<NumberPicker>(R.id.number_picker_last).setVisibility(View.GONE)
                // A new number clears the distance, so refreshForm looks up the standard distance
                // for the new number.
                requireViewById<NumberPicker>(R.id.select_number).setOnValueChangedListener({ picker, oldVal, newVal ->
                    setNumber(newVal)
                    setDistance(null)
                    refreshForm()
                })
            }
            PickerMode.LOFT -> {
                // Loft is picked as whole degrees plus one decimal digit
                requireViewById<NumberPicker>(R.id.number_picker_first).setVisibility(View.VISIBLE)
                requireViewById<NumberPicker>(R.id.number_picker_first).setDisplayedValues(null)
                // Whole degrees run from minLoft to maxLoft truncated; a range of 7.0 to 16.0
                // gives 7 to 16.
                requireViewById<NumberPicker>(R.id.number_picker_first).setMinValue(minLoft!!.toInt())
                requireViewById<NumberPicker>(R.id.number_picker_first).setMaxValue(maxLoft!!.toInt())
                requireViewById<NumberPicker>(R.id.number_picker_first).setDisplayedValues((minLoft!!.toInt()..maxLoft!!.toInt()).map({ it.toString() }).toTypedArray())
                if (loft != null) {
                    requireViewById<NumberPicker>(R.id.number_picker_first).setValue(loft!!.toInt())
                }
                requireViewById<TextView>(R.id.dot_separator).setVisibility(View.VISIBLE)
                requireViewById<NumberPicker>(R.id.number_picker_last).setVisibility(View.VISIBLE)
                requireViewById<NumberPicker>(R.id.number_picker_last).setMinValue(0)
                requireViewById<NumberPicker>(R.id.number_picker_last).setMaxValue(9)
                requireViewById<NumberPicker>(R.id.number_picker_last).setDisplayedValues((0..9).map({ it.toString() }).toTypedArray())
                if (loft != null) {
                    // Tenths digit of the current loft: 10.5 gives round(105) % 10 = 5.
                    requireViewById<NumberPicker>(R.id.number_picker_last).setValue((Math.round(loft!! * 10) % 10).toInt())
                }
                // Joins the whole and tenths pickers as text, e.g. 10 and 5 give "10.5", then
                // parses it back to a double; changing the loft leaves the distance as it is.
                requireViewById<NumberPicker>(R.id.number_picker_first).setOnValueChangedListener({ picker, oldVal, newVal ->
                    setLoft(java.lang.Double.valueOf(Integer.toString(newVal) + "." + requireViewById<NumberPicker>(R.id.number_picker_last).getValue()))
                    refreshForm()
                })
                requireViewById<NumberPicker>(R.id.number_picker_last).setOnValueChangedListener({ picker, oldVal, newVal ->
                    setLoft(java.lang.Double.valueOf(Integer.toString(requireViewById<NumberPicker>(R.id.number_picker_first).getValue()) + "." + newVal))
                    refreshForm()
                })
            }
            PickerMode.DISTANCE -> {
                requireViewById<NumberPicker>(R.id.select_distance).setVisibility(View.VISIBLE)
                requireViewById<NumberPicker>(R.id.select_distance).setMinValue(0)
                // Distances are limited to 0 to 499, and each entry is labeled by
                // formatDistanceCompact.
                requireViewById<NumberPicker>(R.id.select_distance).setMaxValue(499)
                requireViewById<NumberPicker>(R.id.select_distance).setDisplayedValues((0..499).map({ DistanceFormatter.formatDistanceCompact(this, it) }).toTypedArray())
                if (recommendedDistance != null) {
                    requireViewById<NumberPicker>(R.id.select_distance).setValue(recommendedDistance!!)
                }
                requireViewById<TextView>(R.id.dot_separator).setVisibility(View.GONE)
                requireViewById<NumberPicker>(R.id.number_picker_last).setVisibility(View.GONE)
                requireViewById<NumberPicker>(R.id.select_distance).setOnValueChangedListener({ picker, oldVal, newVal ->
                    setDistance(newVal)
                    refreshForm()
                })
            }
        }
        // Wrapping is turned off on all pickers after their ranges are set, so the range changes
        // above cannot leave wrapping on.
        requireViewById<NumberPicker>(R.id.club_unit_picker).setWrapSelectorWheel(false)
        requireViewById<NumberPicker>(R.id.number_picker_first).setWrapSelectorWheel(false)
        requireViewById<NumberPicker>(R.id.number_picker_last).setWrapSelectorWheel(false)
        requireViewById<NumberPicker>(R.id.select_number).setWrapSelectorWheel(false)
        requireViewById<NumberPicker>(R.id.select_distance).setWrapSelectorWheel(false)

        // The transition runs on the picker's parent, so its siblings move smoothly as the picker
        // appears, with a decelerating animation.
        TransitionManager.beginDelayedTransition((requireViewById<View>(R.id.picker) as FrameLayout).getParent() as ViewGroup,
                AutoTransition().setInterpolator(DecelerateInterpolator()))
        requireViewById<FrameLayout>(R.id.picker).setVisibility(View.VISIBLE)
    }

    // Applies the limits and defaults of the selected club kind, then updates the displayed values
    private fun refreshForm() {
        // With no kind chosen, only the number, loft and distance texts below are updated.
        val kind = clubKind
        if (kind != null) {
            requireViewById<TextView>(R.id.clubs_selected).setText(unitLabel)

            ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.number_layout))
            ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.loft_layout))
            ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.distance_layout))
            ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.club_recommended_distance))
            val deleteButton = requireViewById<Button>(R.id.delete_club_button)
            if (readOnly) ViewExtensionsKt.gone(deleteButton) else ViewExtensionsKt.show(deleteButton)

            // Base limits, narrowed per kind below; they apply unchanged only for kinds the when
            // does not narrow.
            minLoft = 0.0
            maxLoft = 88.0
            minNumber = 1
            maxNumber = 11

            when (kind) {
                ClubKind.WOOD -> {
                    // The wood matching the (WOOD, 1) label is set by loft (default 10.0, range 7
                    // to 16); other woods are set by number (range 2 to 11, default 3).
                    if (isDefaultWoodLabel(unitLabel)) {
                        if (loft == null) {
                            loft = 10.0
                        }
                        minLoft = 7.0
                        maxLoft = 16.0
                        ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                    } else {
                        minNumber = 2
                        maxNumber = 11
                        if (clubNumber == null) {
                            clubNumber = minNumber!! + 1
                        }
                        ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.loft_layout))
                    }
                }
                ClubKind.HYBRID -> {
                    minNumber = 1
                    maxNumber = 11
                    if (clubNumber == null) {
                        // Hybrids default to number 7; irons default to minNumber + 1, which is 2.
                        clubNumber = 7
                    }
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.loft_layout))
                }
                ClubKind.IRON -> {
                    minNumber = 1
                    maxNumber = 11
                    if (clubNumber == null) {
                        clubNumber = minNumber!! + 1
                    }
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.loft_layout))
                }
                // A putter shows only the kind row and cannot change kind or be deleted here.
                ClubKind.PUTTER -> {
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.loft_layout))
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.distance_layout))
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.club_recommended_distance))
                    ViewExtensionsKt.gone(requireViewById<Button>(R.id.delete_club_button))
                    requireViewById<LinearLayout>(R.id.clubs).isEnabled = false
                }
                // Each wedge kind and the chipper is set by loft alone, with its own default and
                // range, e.g. a pitching wedge defaults to 46.0 within 44 to 48.
                ClubKind.LOB_WEDGE -> {
                    if (loft == null) {
                        loft = 60.0
                    }
                    minLoft = 58.0
                    maxLoft = 64.0
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                }
                ClubKind.PITCHING_WEDGE -> {
                    if (loft == null) {
                        loft = 46.0
                    }
                    minLoft = 44.0
                    maxLoft = 48.0
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                }
                ClubKind.GAP_WEDGE -> {
                    if (loft == null) {
                        loft = 52.0
                    }
                    minLoft = 50.0
                    maxLoft = 55.0
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                }
                ClubKind.SAND_WEDGE -> {
                    if (loft == null) {
                        loft = 56.0
                    }
                    minLoft = 54.0
                    maxLoft = 57.0
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                }
                ClubKind.CHIPPER -> {
                    if (loft == null) {
                        loft = 34.0
                    }
                    minLoft = 30.0
                    maxLoft = 37.0
                    ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.number_layout))
                }
            }

            // A missing distance is filled from the standard table for the kind and number. This
            // is why the pickers clear the distance when the kind or number changes.
            if (recommendedDistance == null) {
                recommendedDistance = ClubDistances.instance.getClubDistance(kind, clubNumber)
            }

            val measured = measuredDistance
            // No measured value: the row shows a prompt to record shots, with no update button.
            if (measured == null) {
                requireViewById<TextView>(R.id.distance_recommendation_label).setText(R.string.record_shots_to_compute)
                ViewExtensionsKt.gone(requireViewById<Button>(R.id.club_distance_update_action))
                ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.club_recommended_distance))
            } else if (measured == recommendedDistance) {
                ViewExtensionsKt.gone(requireViewById<LinearLayout>(R.id.club_recommended_distance))
            } else {
                // If the measured distance is 150 and the distance is 140, the row offers 150, and
                // tapping update sets the distance to 150; the refresh that follows then hides the
                // row because the values match.
                requireViewById<TextView>(R.id.distance_recommendation_label).setText(ClubDistanceFormatter.formatRecommendedDistance(this, measured))
                val updateButton = requireViewById<Button>(R.id.club_distance_update_action)
                updateButton.setOnClickListener {
                    setDistance(measured)
                    refreshForm()
                }
                ViewExtensionsKt.show(updateButton)
                ViewExtensionsKt.show(requireViewById<LinearLayout>(R.id.club_recommended_distance))
            }
        }
        // These texts update even with no kind chosen. A null value keeps whatever text the view
        // already had.
        if (clubNumber != null) {
            requireViewById<TextView>(R.id.club_number).setText(clubNumber.toString())
        }
        if (loft != null) {
            // The loft is wrapped in a key as tenths, e.g. 46.0 becomes 460, so the labeler
            // formats it.
            requireViewById<TextView>(R.id.club_loft).setText(formatter.getLoftLabel(ClubKey(ClubKind.WOOD, null, loft!!.times(10).toInt()), resources))
        }
        if (recommendedDistance != null) {
            requireViewById<TextView>(R.id.club_distance).setText(DistanceFormatter.formatDistanceCompact(this, recommendedDistance!!))
        }
    }

    /**
     * The setters only store values; every caller in this class calls refreshForm afterward to
     * redraw.
     */
    fun setClubKind(clubKind: ClubKind?) {
        this.clubKind = clubKind
    }

    fun setUnitLabel(unitLabel: String?) {
        this.unitLabel = unitLabel
    }

    fun setNumber(number: Int?) {
        this.clubNumber = number
    }

    fun setLoft(loft: Double?) {
        this.loft = loft
    }

    fun setDistance(distance: Int?) {
        this.recommendedDistance = distance
    }

    /**
     * Bounds set here last only until the next refreshForm call, which rewrites them.
     */
    fun setMinLoft(minLoft: Double?) {
        this.minLoft = minLoft
    }

    fun setMaxLoft(maxLoft: Double?) {
        this.maxLoft = maxLoft
    }

    fun setMinNumber(minNumber: Int?) {
        this.minNumber = minNumber
    }

    fun setMaxNumber(maxNumber: Int?) {
        this.maxNumber = maxNumber
    }

    fun getClubKind(): ClubKind? {
        return clubKind
    }

    fun getUnitLabel(): String? {
        return unitLabel
    }

    fun getNumber(): Int? {
        return clubNumber
    }

    fun getLoft(): Double? {
        return loft
    }

    fun getDistance(): Int? {
        return recommendedDistance
    }

    fun getMeasuredDistance(): Int? {
        return measuredDistance
    }

    fun getMinNumber(): Int? {
        return minNumber
    }

    /**
     * True when the label matches the formatter's label for the (WOOD, 1) key.
     */
    private fun isDefaultWoodLabel(unitLabel: String?): Boolean {
        return unitLabel == formatter.getDisplayLabel(ClubKey(ClubKind.WOOD, 1, null), resources)
    }

    /**
     * Turning the switch on shows a bag-is-full message, and dismissing it turns the switch back
     * off, so the club cannot be added while the bag is full.
     */
    private fun bindSwitchListener() {
        requireViewById<SwitchCompat>(R.id.properClub).setOnCheckedChangeListener({ view, isChecked ->
            if (isChecked) {
                com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                        .setMessage(getString(R.string.bag_maximum_clubs))
                        .setPositiveButton(R.string.ok, { dialog, which -> })
                        .setOnDismissListener({ dialog -> requireViewById<SwitchCompat>(R.id.properClub).setChecked(false) })
                        .show()
            }
        })
    }

    /**
     * Supplies the toolbar items whose clicks onSaveClubClicked filters.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_club_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Back closes an open picker first; only when no picker is shown does it leave the screen.
     */
    public override fun onBackPressed() {
        if ((requireViewById<View>(R.id.picker) as FrameLayout).getVisibility() == View.VISIBLE) {
            (requireViewById<View>(R.id.picker) as FrameLayout).setVisibility(View.GONE)
        } else {
            super.onBackPressed()
        }
    }
}
