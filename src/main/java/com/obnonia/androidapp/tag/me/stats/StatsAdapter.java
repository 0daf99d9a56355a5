/*
 * Shows a list of stat models in a RecyclerView and picks one of six row kinds from each item's
 * StatType. getItemViewType returns the ordinal of that type, and onCreateViewHolder maps the
 * ordinal back to a layout and a holder class. onBindViewHolder checks the holder's class and
 * hands it the item at that position. Simple, multiple-value and plain graph rows pass taps to the
 * listener set through setListener, together with the stat they last bound. Shot graph, marker
 * graph and club rows set no click handler. List updates go through ListAdapter with the stat diff
 * callback.
 */
package com.obnonia.androidapp.tag.me.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welratix.golf.R;

import kotlin.Pair;

public final class StatsAdapter extends ListAdapter<StatViewModel, RecyclerView.ViewHolder> {
    /**
     * Optional; while it is null, taps are ignored. It is read at click time, so a listener set
     * after rows exist still takes effect.
     */
    private StatClickListener listener;

    public StatsAdapter() {
        super(StatDiffUtil.getDiffCallback());
    }

    public final void setListener(StatClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal must match the branches in onCreateViewHolder. Reordering StatType changes
        // the numbers on both sides together.
        return getItem(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so each item is bound by whichever holder was created for
        // its view type.
        if (holder instanceof StatsAdapter.SimpleStatViewHolder) {
            StatViewModel item = getItem(position);
            ((StatsAdapter.SimpleStatViewHolder)holder).bind(item);
        }
        else if (holder instanceof StatsAdapter.MultipleStatViewHolder) {
            StatViewModel item = getItem(position);
            ((StatsAdapter.MultipleStatViewHolder)holder).bind(item);
        }
        else if (holder instanceof StatsAdapter.GraphViewHolder) {
            StatViewModel item = getItem(position);
            ((StatsAdapter.GraphViewHolder)holder).bind(item);
        }
        else if (holder instanceof StatsAdapter.ShotGraphViewHolder) {
            StatViewModel item = getItem(position);
            ((StatsAdapter.ShotGraphViewHolder)holder).bind(item);
        }
        else if (holder instanceof StatsAdapter.GraphWithMarkerViewHolder) {
            StatViewModel item = getItem(position);
            ((StatsAdapter.GraphWithMarkerViewHolder)holder).bind(item);
        }
        else if (holder instanceof ClubStatViewHolder) {
            StatViewModel item = getItem(position);
            ((ClubStatViewHolder)holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == StatType.SIMPLE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stat_row, parent, false);
            holder = new StatsAdapter.SimpleStatViewHolder(view);
        }
        else if (viewType == StatType.MULTIPLE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stat_multiple_row, parent, false);
            holder = new StatsAdapter.MultipleStatViewHolder(view);
        }
        else if (viewType == StatType.GRAPH.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_row, parent, false);
            holder = new StatsAdapter.GraphViewHolder(view);
        }
        else if (viewType == StatType.SHOTGRAPH.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_shot_row, parent, false);
            holder = new StatsAdapter.ShotGraphViewHolder(view);
        }
        else if (viewType == StatType.GRAPHWITHMARKER.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_with_marker_row, parent, false);
            holder = new StatsAdapter.GraphWithMarkerViewHolder(view);
        }
        else if (viewType == StatType.CLUB.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_stat_row, parent, false);
            holder = new ClubStatViewHolder(view);
        }
        else {
            // Any ordinal not matched above falls back to the simple row.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stat_row, parent, false);
            holder = new StatsAdapter.SimpleStatViewHolder(view);
        }
        return holder;
    }

    public class SimpleStatViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateLabel;
        private final TextView valueLabel;
        private final TextView statNameLabel;
        private final TextView golfNameLabel;
        private final TextView unitLabel;
        /**
         * The model bound last, which is reported on click; it stays null until bind runs.
         */
        private StatViewModel stat;

        public SimpleStatViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.stat_value_label);
            valueLabel = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.date_label);
            dateLabel = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.stat_name_label);
            statNameLabel = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.golf_name_label);
            golfNameLabel = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.stat_unit_label);
            unitLabel = (TextView) findViewById5;

            // The adapter reference is passed along, so the current listener is looked up again on
            // each tap.
            itemView.setOnClickListener(view -> handleClick(StatsAdapter.this, this, view));
        }

        private static final void handleClick(final StatsAdapter adapter, final SimpleStatViewHolder holder, View view) {
            StatClickListener listener = adapter.listener;
            if(listener != null) listener.onStatClicked(holder.stat);
        }

        private final void bindStatDetails(final SingleStatViewModel stat) {
            // A missing date leaves the label empty but visible. A present date uses the locale's
            // medium date style.
            String date = "";
            if (stat.getDate() != null) {
                date = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(stat.getDate());
            }
            dateLabel.setText(date);
            valueLabel.setText(stat.getValue());
            statNameLabel.setText(stat.getTitle());
            CharSequence golf = stat.getGolf();
            // Null or empty golf text hides the label with GONE, so it takes up no space. The unit
            // label below follows the same rule.
            boolean flag = golf == null || golf.length() == 0;
            if (flag) {
                golfNameLabel.setVisibility(View.GONE);
            }
            else {
                golfNameLabel.setText(stat.getGolf());
                golfNameLabel.setVisibility(View.VISIBLE);
            }
            CharSequence unit = stat.getUnit();
            flag = unit == null || unit.length() == 0;
            if(flag) {
                unitLabel.setVisibility(View.GONE);
            }
            else {
                unitLabel.setText(stat.getUnit());
                unitLabel.setVisibility(View.VISIBLE);
            }
        }

        public final void bind(StatViewModel stat) {
            // The model is stored before the type check, so a click reports this model even when
            // bind returns without drawing it.
            this.stat = stat;

            SingleStatViewModel item;
            // Only single and round stats are drawn. Any other kind returns before
            // bindStatDetails, and the labels keep whatever the recycled view last showed.
            if (stat instanceof SingleStatViewModel) {
                item = (SingleStatViewModel) stat;
            } else if (stat instanceof RoundStatViewModel) {
                // A round stat is unwrapped to its inner single stat, which fills every label.
                item = ((RoundStatViewModel) stat).getStat();
            } else return;
            bindStatDetails(item);
        }
    }

    public class MultipleStatViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameLabel;
        private final LinearLayout valuesLayout;
        private StatViewModel stat;

        public MultipleStatViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.stat_name_label);
            nameLabel = (TextView) view;
            View view2 = itemView.findViewById(R.id.values_layout);
            valuesLayout = (LinearLayout) view2;

            itemView.setOnClickListener(view3 -> handleClick(StatsAdapter.this, this, view3));
        }

        private static final void handleClick(final StatsAdapter adapter, final MultipleStatViewHolder holder, View view) {
            StatClickListener listener = adapter.listener;
            if(listener != null) listener.onStatClicked(holder.stat);
        }

        public final void bind(StatViewModel stat) {
            this.stat = stat;

            // The item must be a MultipleValueStatViewModel; any other type throws
            // ClassCastException here.
            final MultipleValueStatViewModel item = (MultipleValueStatViewModel)stat;
            nameLabel.setText(stat.getTitle());
            // A recycled holder still holds the previous item's pairs, so they are cleared before
            // new ones are inflated.
            valuesLayout.removeAllViews();
            for (Pair<Integer, String> pair : ((MultipleValueStatViewModel)stat).getNameAndValues()) {
                // Inflating with attachToRoot true appends one name/value child to valuesLayout,
                // so the new child is found as the last child.
                LayoutInflater
                        .from(itemView.getContext())
                        .inflate(R.layout.stat_value_name_layout, valuesLayout, true);

                LinearLayout layout1 = valuesLayout;
                TextView name = layout1.getChildAt(layout1.getChildCount() - 1).findViewById(R.id.stat_name_label);
                // The first value of the pair is used as a string resource id, because
                // setText(int) looks the text up in resources.
                name.setText(pair.getFirst().intValue());

                LinearLayout layout2 = valuesLayout;
                String value = pair.getSecond();
                TextView label =  layout2.getChildAt(layout2.getChildCount() - 1).findViewById(R.id.stat_value_label);
                label.setText(value);
            }
        }
    }

    public class GraphViewHolder extends RecyclerView.ViewHolder {
        private final TagChartView chartView;
        private StatViewModel stat;

        public GraphViewHolder(View itemView) {
            super(itemView);
            // The root view of the row layout is the chart itself, so itemView is cast directly
            // rather than searched.
            TagChartView view = (TagChartView)itemView;
            this.chartView = view;

            itemView.setOnClickListener(view2 -> handleClick(StatsAdapter.this, this, view2));
        }

        private static final void handleClick(final StatsAdapter adapter, final GraphViewHolder holder, View view) {
            if(adapter.listener != null) {
                StatClickListener listener = adapter.listener;
                if(listener != null) listener.onStatClicked(holder.stat);
            }
        }

        public final void bind(StatViewModel stat) {
            this.stat = stat;
            // The item must be a GraphStatViewModel, which the chart is given to draw.
            chartView.setGraphViewModel((GraphStatViewModel)(stat));
        }
    }

    public class ShotGraphViewHolder extends RecyclerView.ViewHolder {
        private final TagChartShotAccuracyView chartView;

        /**
         * No click listener is set, so taps on shot graph rows never reach the stat listener.
         */
        public ShotGraphViewHolder(View itemView) {
            super(itemView);
            this.chartView = (TagChartShotAccuracyView)itemView;
        }

        public final void bind(StatViewModel stat) {
            this.chartView.setGraphViewModel((GraphStatViewModel)(stat));
        }
    }

    public class GraphWithMarkerViewHolder extends RecyclerView.ViewHolder {
        private final TagChartViewWithMarker chartView;

        public GraphWithMarkerViewHolder(View itemView) {
            super(itemView);
            this.chartView = (TagChartViewWithMarker)itemView;
        }

        public final void bind(StatViewModel stat) {
            this.chartView.setGraphViewModel((GraphStatViewModel)(stat));
        }
    }

    public class ClubStatViewHolder extends RecyclerView.ViewHolder {

        private final TagClubStatView clubStatView;

        public ClubStatViewHolder(View itemView) {
            super(itemView);
            // The root of the club row must be a TagClubStatView, and bind requires a
            // ClubStatViewModel.
            this.clubStatView = (TagClubStatView) itemView;
        }

        public final void bind(final StatViewModel stat) {
            this.clubStatView.setGraphViewModel((ClubStatViewModel)(stat));
        }
    }
}
