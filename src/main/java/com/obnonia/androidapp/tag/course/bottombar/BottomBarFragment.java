/*
 * Implements BottomBarView for the course screen. createPresenter builds the presenter from the
 * navigation arguments and the course activity's hole view; the presenter then subscribes to the
 * click streams and calls the show methods. Text setters fill the labels and show "-" for missing
 * values. Hole changes and the scorecard go to CourseActivity, shot details start
 * ShotDetailsActivity, and the club grid is started for a result. The picked club goes to the hole
 * view's target controller.
 */
package com.obnonia.androidapp.tag.course.bottombar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jakewharton.rxbinding3.view.RxView;
import com.obnonia.androidapp.courseviewer.courseviewer.HoleView;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridActivity;
import com.obnonia.androidapp.tag.clubs.clubGrid.ClubGridArgs;
import com.obnonia.androidapp.tag.course.CourseActivity;
import com.obnonia.androidapp.tag.shots.ShotDetailsActivity;
import com.obnonia.androidapp.tag.shots.ShotDetailsArgs;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;

import app.course.SelectedClub;
import app.course.TargetIndicatorController;
import app.sync.ClubLabeler;

import io.reactivex.Observable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * The course screen's bottom bar. Its presenter comes from the injected factory, fed with the
 * course activity's hole view (player position, map target) and the fragment's arguments.
 */
public final class BottomBarFragment extends BottomBarBaseFragment<BottomBarBasePresenter, BottomBarView> implements BottomBarView {
    /**
     * Must be set before createPresenter runs, which calls it without a check.
     */
    public BottomBarPresenter.BottomBarPresenterFactory presenterFactory;

    /**
     * Full labels for the club name, the shots and the map button.
     */
    private final ClubLabeler clubLabeler =
            new ClubLabeler(ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.none);

    // The club picked on the grid aims the hole map (setTargetByName; "no club" gives the aim back to automatic).
    private final ActivityResultLauncher<Intent> clubGrid = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The hole view is looked up when the result arrives. A cancelled grid, missing data, or
        // no hole interaction leaves the map's aim unchanged; a null pick is passed on as it is.
        TargetIndicatorController interaction = ((HoleView) requireActivity().findViewById(R.id.hole_view)).getHoleInteraction();
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && interaction != null) {
            interaction.setTargetByName(ClubGridActivity.parseResult(result.getData()));
        }
    });

    public BottomBarFragment() {
        super(R.layout.fragment_bottom_bar);
    }

    @Override
    public BottomBarBasePresenter createPresenter() {
        // requireArguments throws when the fragment was created without arguments.
        BottomBarFragmentArgs args = BottomBarFragmentArgs.fromBundle(requireArguments());
        HoleView holeView = requireActivity().findViewById(R.id.hole_view);
        TargetIndicatorController interaction = holeView.getHoleInteraction();
        // Without a hole interaction, the presenter gets a stream that never emits and a null
        // hole. A BottomBarPresenter given a null hole skips par, course and distance and disables
        // the shot and club buttons.
        Observable<SelectedClub> targets = interaction == null ? Observable.never() : interaction.getTargetUpdates();
        return presenterFactory.create(this, args.getHoleNumber(), holeView, args.getRoundUuid(), targets,
                interaction == null ? null : interaction.hole);
    }

    private TextView text(int id) {
        return requireView().findViewById(id);
    }

    /**
     * Each call makes a new stream that sets the button's single click listener, so a later
     * subscription to the same button takes over.
     */
    private Observable<Unit> clicks(int id) {
        return RxView.clicks(requireView().findViewById(id));
    }

    /**
     * Worked cases: null gives "-", text that parses as a club key gives its full label, and text
     * that does not parse is shown as it is.
     */
    private String clubLabel(@Nullable String club) {
        ClubKey key = club == null ? null : ClubMappingKt.parseClubKey(club);
        return key == null ? (club == null ? "-" : club) : clubLabeler.getDisplayLabel(key, getResources());
    }

    @Override
    public void clearShots() {
        ((LinearLayout) requireView().findViewById(R.id.shots_container)).removeAllViews();
    }

    @NotNull @Override public Observable<Unit> onAddShotClicks() { return clicks(R.id.add_shot_button); }

    @NotNull @Override public Observable<Unit> onClubClicks() { return clicks(R.id.club_button); }

    @NotNull @Override public Observable<Unit> onLieClicks() { return clicks(R.id.lie_button); }

    @NotNull @Override public Observable<Unit> onMapClicks() { return clicks(R.id.hole_map_button); }

    @NotNull @Override public Observable<Unit> onPuttsClicks() { return clicks(R.id.putts_button); }

    @NotNull @Override public Observable<Unit> onNextHoleClicks() { return clicks(R.id.next_hole_button); }

    @NotNull @Override public Observable<Unit> onPreviousHoleClicks() { return clicks(R.id.previous_hole_button); }

    @NotNull @Override public Observable<Unit> onScoreClicks() { return clicks(R.id.score_button); }

    @Override
    public void setControlsEnabled(boolean controlsEnabled, boolean allowSupportClubs) {
        requireView().findViewById(R.id.add_shot_button).setEnabled(controlsEnabled);
        // The club button needs both flags. With (true, false), shots can be added but the grid
        // stays closed.
        requireView().findViewById(R.id.club_button).setEnabled(controlsEnabled && allowSupportClubs);
    }

    @Override
    public void showClubName(@Nullable String club) {
        text(R.id.club_name).setText(clubLabel(club));
    }

    @Override
    public void showCourseName(@NotNull String course) {
        text(R.id.course_name).setText(course);
    }

    @Override
    public void showDistance(float distanceInYards) {
        // Rounded to whole yards, so 152.6 is shown as 153 in the distance_yards format.
        text(R.id.distance).setText(getString(R.string.distance_yards, Math.round(distanceInYards)));
    }

    @Override
    public void showHoleMap(@NotNull SelectedClub selectedClub) {
        ClubKey key = selectedClub.getClub() == null ? null : selectedClub.getClub().getClubKey();
        // A target without a club shows "-" instead of a label.
        text(R.id.hole_map_button).setText(key == null ? "-" : clubLabeler.getDisplayLabel(key, getResources()));
    }

    @Override
    public void showHoleNumber(int number) {
        text(R.id.hole_number).setText(String.valueOf(number));
    }

    @Override
    public void showPar(int number) {
        text(R.id.par_value).setText(String.valueOf(number));
    }

    @Override
    public void showPuttsAndPenalties(@Nullable Integer putts, @Nullable Integer penalties) {
        // Worked case: two putts and no penalties show "2 / -".
        text(R.id.putts_penalties).setText((putts == null ? "-" : putts) + " / " + (penalties == null ? "-" : penalties));
    }

    @Override
    public void showScore(@Nullable ScoreViewModel value) {
        // Only the strokes are shown. A null model or null strokes gives "-".
        text(R.id.score_value).setText(value == null || value.getStrokes() == null ? "-" : String.valueOf(value.getStrokes()));
    }

    @Override
    public void showShots(@NotNull List<? extends Shot> shots) {
        // Rows are added to what is already there. BottomBarPresenter calls clearShots before each
        // full list so rows are not repeated.
        LinearLayout container = requireView().findViewById(R.id.shots_container);
        for (Shot shot : shots) {
            TextView row = new TextView(requireContext());
            // Club shots show their label and distance in yards. Any other shot is taken as a
            // putter shot and shows its count through the putt_count plural.
            if (shot instanceof Shot.ClubShot) {
                Shot.ClubShot clubShot = (Shot.ClubShot) shot;
                row.setText(clubLabel(clubShot.getClub()) + "  " + getString(R.string.distance_yards, Math.round(clubShot.getDistance())));
            } else {
                row.setText(getResources().getQuantityString(R.plurals.putt_count, ((Shot.PutterShot) shot).getCount(), ((Shot.PutterShot) shot).getCount()));
            }
            container.addView(row);
        }
    }

    /**
     * This method and showScorecard cast the host to CourseActivity, so the bar only works inside
     * that activity.
     */
    @Override
    public void selectHole(int number) {
        ((CourseActivity) requireActivity()).selectHole(number);
    }

    @Override
    public void showScorecard(int holeNumber) {
        ((CourseActivity) requireActivity()).showScorecard(holeNumber);
    }

    @Override
    public void showClubGrid(@Nullable String selectedClubKey) {
        // Opens with the "no club" choice and the title shown, on the club the map currently aims
        // with; null selects "no club".
        clubGrid.launch(new Intent(requireContext(), ClubGridActivity.class).putExtras(new ClubGridArgs(selectedClubKey, true, true).toBundle()));
    }

    @Override
    public void showShotDetails(@NotNull String roundUuid, @NotNull String shotUuid) {
        // Started without a result.
        startActivity(new Intent(requireContext(), ShotDetailsActivity.class).putExtras(new ShotDetailsArgs(roundUuid, shotUuid).toBundle()));
    }

    @Override
    public void showStrokes(int count) {
        // Shown only when the presenter has a score for the hole; otherwise the label keeps its
        // previous text.
        text(R.id.strokes_value).setText(String.valueOf(count));
    }
}
