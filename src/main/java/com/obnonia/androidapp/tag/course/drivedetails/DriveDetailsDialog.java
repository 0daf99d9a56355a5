/*
 * Shows a popup with details for one drive. The stroke difference appears as a coloured icon and a
 * label, and the distance runs from the shot's initial location to its final one. The club, edit
 * date and lie are also shown, and each falls back to "-" or keeps its layout text when data is
 * missing. The presenter from createPresenter does nothing on start, so onViewCreated fills every
 * view directly from the Drive given to the constructor. onStart then shapes the dialog window.
 */
package com.obnonia.androidapp.tag.course.drivedetails;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.androidapp.model.ShotKt;
import com.obnonia.androidapp.model.dao.Drive;
import com.obnonia.androidapp.tag.RoundPlayerResolver;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.shared.core.PresenterFragment;
import com.welratix.shared.location.Location;

import app.sync.ClubLabeler;
import app.geo.DistanceFormatter;

import java.text.DateFormat;
import java.util.Locale;

public final class DriveDetailsDialog extends PresenterFragment<DriveDetailsPresenter, DriveDetailsView> implements
    DriveDetailsView {

  /**
   * Sole source of every value shown; it is read only in onViewCreated and distanceText.
   */
  private final Drive drive;
  private final DateFormat dateFormat;
  private final ClubLabeler clubFormatter;
  private final ClubLabeler fullFormatter;

  public DriveDetailsDialog(Drive drive) {
    super();
    this.drive = drive;
    // Style 3 is java.text.DateFormat.SHORT in the device's default locale; it is built once per
    // dialog and used for the edition date.
    dateFormat = DateFormat.getDateInstance(3, Locale.getDefault());
    ClubLabeler.LabelStyle none;
    clubFormatter = new ClubLabeler(ClubLabeler.LabelStyle.valueOf("short"), none = ClubLabeler.LabelStyle.none, none);
    ClubLabeler.LabelStyle full;
    fullFormatter = new ClubLabeler(none, full = ClubLabeler.LabelStyle.full, full);
  }

  @Override
  public DriveDetailsPresenterImpl createPresenter() {
    // The presenter receives this dialog as its view.
    return new DriveDetailsPresenterImpl(this);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Passing false leaves attaching the inflated view to the fragment machinery.
    final View view = inflater.inflate(R.layout.drive_details_dialog, container, false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The value may be null; scoreLabel and scoreColor both map null to their no-score resources.
    final Integer score = drive.getStrokeDifference();
    // Each lookup re-reads getView(), which is the inflated layout by now; every id must exist in
    // that layout, since the lookup result is dereferenced without a check.
    View root = this.getView();
    ((TextView) (root == null ? null : root.findViewById(R.id.score_label))).setText(this.scoreLabel(score));
    root = this.getView();
    ((ImageView) (root == null ? null : root.findViewById(R.id.score_icon))).getDrawable()
        .setColorFilter(new PorterDuffColorFilter(this.scoreColor(score), PorterDuff.Mode.MULTIPLY));
    root = this.getView();
    ((TextView) (root == null ? null : root.findViewById(R.id.distance_label))).setText(this.distanceText(view));
    // The club label is set only when a key is present and parses into a ClubKey; otherwise it
    // keeps its layout text.
    String clubKey = drive.getShot().getClubKey();
    if (clubKey != null) {
      final ClubKey clubKey2 = ClubMappingKt.parseClubKey(clubKey);
      if (clubKey2 != null) {
        root = this.getView();
        TextView label = (TextView) (root == null ? null : root.findViewById(R.id.club_label));
        ClubLabeler labeller = this.clubFormatter;
        Resources resources = view.getContext().getResources();
        label.setText(labeller.getDisplayLabel(clubKey2, resources));
      }
    }

    root = this.getView();
    ((TextView) (root == null ? null : root.findViewById(R.id.date_label))).setText(this.dateFormat.format(drive.getShot().getEditionDate()));
    root = this.getView();
    TextView lieView = (TextView) (root == null ? null : root.findViewById(R.id.lie_label));
    // The lie shows "-" unless the shot has a lie and its string resource resolves.
    String lieText = "-";
    Number lie = drive.getShot().getLie();
    if (lie != null) {
      int stringRes = RoundPlayerResolver.INSTANCE.lieStringRes(lie.intValue());
      String lieString = getString(stringRes);
      if (lieString != null) {
        lieText = lieString;
      }
    }


    lieView.setText(lieText);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // 48 is Gravity.TOP and flag 2 is FLAG_DIM_BEHIND. The null background lets the layout
        // draw its own, and -1/-2 mean full width with wrapped height.
        window.setGravity(48);
        window.clearFlags(2);
        window.setBackgroundDrawable(null);
        window.setLayout(-1, -2);
      }

    }
  }

  /**
   * The colour comes from the same buckets as scoreLabel: null gives no_score, -2 or lower gives
   * eagle, and -1, 0, 1 and 2 give birdie, par, bogey and double bogey. Anything of 3 or more
   * gives triple_bogey, so +5 is triple_bogey. It returns -1 when the fragment has no context.
   */
  private int scoreColor(Integer integer) {
    Context context = this.getContext();
    return context != null ? ContextCompat.getColor(context, integer == null
        ? R.color.no_score
        : integer <= -2 ? R.color.eagle : (integer == -1
            ? R.color.birdie
            : (integer == 0 ? R.color.par
                : (integer == 1 ? R.color.bogey
                    : (integer == 2 ? R.color.double_bogey : R.color.triple_bogey))))) : -1;
  }

  /**
   * A distance is computed only when the shot has a final location that converts to a shared
   * Location. It is measured from that end point back to the initial location and formatted with
   * the flag true. Otherwise, or when formatting yields null, the text is "-".
   */
  private CharSequence distanceText(View view) {
    Shot.LatLng end = drive.getShot().getFinalLocation();
    Number distance = null;
    if (end != null) {
      Location endLocation = ShotKt.toSharedLocation(end);
      if (endLocation != null) {
        distance = endLocation.distanceTo(ShotKt.toSharedLocation(drive.getShot().getInitialLocation()));
      }
    }

    String label = "-";
    if (distance != null) {
      float meters = distance.floatValue();
      DistanceFormatter instance = DistanceFormatter.instance;
      Context context = view.getContext();
      String formatted = DistanceFormatter.formatDistance(context, meters, true);
      if (formatted != null) {
        label = formatted;
      }
    }

    return label;
  }

  /**
   * Same buckets as scoreColor, but 2 and 3-or-more use the long string variants, so 4 gives
   * triple_bogey_long.
   */
  private int scoreLabel(Integer integer) {
    return integer == null
        ? R.string.no_score
        : integer <= -2 ? R.string.eagle : (integer == -1
            ? R.string.birdie
            : (integer == 0
                ? R.string.par : (integer == 1
                    ? R.string.bogey : (integer == 2 ? R.string.double_bogey_long : R.string.triple_bogey_long))));
  }

}
