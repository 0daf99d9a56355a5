/*
 * Renders each ClubViewModel as a row with the club name, loft, set distance and recommended
 * distance, reading live from the list the caller passes in. Rows are recycled, so bind sets text
 * or visibility on every view each time. The click listener is attached once in the holder
 * constructor and reads the club key stored by the latest bind. A tap reports that key to the
 * RoundSelectionListener.
 */
package com.obnonia.androidapp.tag.clubs.clubList;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.geo.DistanceFormatter;
import app.sync.ClubLabeler;

import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKeyKt;
import com.obnonia.androidapp.tag.rounds.RoundSelectionListener;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;

import java.util.List;

public final class ClubListAdapter extends RecyclerView.Adapter<ClubListAdapter.ClubViewHolder> {

    /**
     * Kept as the caller's own list rather than a copy, so the caller must call a notify method
     * after changing it.
     */
    private final List<ClubViewModel> items;

    private final Resources resources;

    private final RoundSelectionListener listener;

    public ClubListAdapter(
            List<ClubViewModel> items, Resources res, RoundSelectionListener listener) {
        this.items = items;
        this.resources = res;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ClubViewHolder holder, int position) {
        final ClubViewModel item = items.get(position);
        holder.bind(item);
    }

    @Override
    public ClubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_club_row, parent, false);
        return new ClubViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ClubViewHolder extends RecyclerView.ViewHolder {

        /**
         * The two labelers take opposite LabelStyle settings for their three arguments, so the
         * name and loft views show different parts of the same club's label.
         */
        private final ClubLabeler nameStyle =
                new ClubLabeler(ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.full, ClubLabeler.LabelStyle.none);

        private final ClubLabeler loftStyle =
                new ClubLabeler(ClubLabeler.LabelStyle.none, ClubLabeler.LabelStyle.none, ClubLabeler.LabelStyle.full);

        /**
         * Set on every bind and read by the click listener, so a recycled row reports the club it
         * currently shows; it is null until the first bind.
         */
        private String clubKey;

        private final TextView nameView;

        private final TextView loftView;

        private final TextView distanceView;

        private final TextView measuredDistanceView;

        public ClubViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.club_name);
            loftView = itemView.findViewById(R.id.loft);
            distanceView = itemView.findViewById(R.id.distance);
            measuredDistanceView = itemView.findViewById(R.id.mesured_distance);

            // Attached once per holder rather than per bind; the lambda reads clubKey at click
            // time.
            itemView.setOnClickListener(v -> listener.onRoundSelected(clubKey));
        }

        public final void bind(ClubViewModel clubViewModel) {
            final Context context = itemView.getContext();

            // This formatted key is what a tap passes to onRoundSelected.
            clubKey = ClubMappingKt.formatClubKey(clubViewModel.getClub());

            nameView.setText(nameStyle.getDisplayLabel(clubViewModel.getClub(), resources));
            int paintFlag = nameView.getPaintFlags();
            // Both branches are needed: a recycled row may still carry bold from an earlier in-bag
            // club, so the flag is cleared with the inverted mask.
            nameView.setPaintFlags(
                            clubViewModel.isInBag()
                                            ?
                                            paintFlag | Paint.FAKE_BOLD_TEXT_FLAG
                                            : paintFlag & ~Paint.FAKE_BOLD_TEXT_FLAG);
            // In-bag clubs are drawn black and all others grey, together with the bold flag above.
            final int colorRes;
            if (clubViewModel.isInBag()) {
                colorRes = R.color.black;
            } else {
                colorRes = R.color.grey;
            }
            int textColor = androidx.core.content.ContextCompat.getColor(context, colorRes);
            nameView.setTextColor(textColor);

            final CharSequence loftStyleText =
                    loftStyle.getDisplayLabel(clubViewModel.getClub(), resources);
            // An empty loft label uses GONE so the view takes no space in the row.
            if (loftStyleText.length() > 0) {
                loftView.setVisibility(View.VISIBLE);
                loftView.setText(loftStyleText);
            } else {
                loftView.setVisibility(View.GONE);
            }

            // This club has no distance: hide both distance views
            if (ClubKeyKt.isPutter(clubViewModel.getClub())) {
                // The early return skips the rest of bind, so both views must be hidden here
                // rather than left as a recycled row had them.
                distanceView.setVisibility(View.GONE);
                measuredDistanceView.setVisibility(View.GONE);
                return;
            }

            // A null distance means none is set, and the view is hidden.
            if (clubViewModel.getDistance() != null) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(
                        DistanceFormatter.formatDistanceCompact(context,
                                clubViewModel.getDistance()));
            } else {
                distanceView.setVisibility(View.GONE);
            }

            // If there is a recommended distance and it's different from user distance, show it in
            // the recommended view. Otherwise hide the recommended view
            Integer recommendedDistance = clubViewModel.getRecommendedDistance();
            if (recommendedDistance != null) {
                // equals also handles a null user distance. With a recommended 150 and a distance
                // of 150 the view is hidden; with a distance of 140 or null, 150 is shown.
                if (!recommendedDistance.equals(clubViewModel.getDistance())) {
                    measuredDistanceView.setText(
                            DistanceFormatter.formatDistanceCompact(context, recommendedDistance));
                    ViewExtensionsKt.show(measuredDistanceView);
                } else {
                    ViewExtensionsKt.hide(measuredDistanceView);
                }
            } else {
                ViewExtensionsKt.hide(measuredDistanceView);
            }
        }
    }
}
