/*
 * Turns a stored round into the two long-game stat view models. The public to* functions delegate
 * to private builders. A CompleteRound is first wrapped into a ScoreStats. That ScoreStats then
 * feeds a table of average and shortest distance per club, sorted by club, and a three-column
 * tee-shot accuracy graph in percent. Club labels are formatted with one shared ClubLabeler and
 * the application's resources.
 */
package com.obnonia.androidapp.tag.me.stats.longGame;

import android.content.res.Resources;

import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.tag.me.stats.StatsMappersKt;
import com.obnonia.androidapp.tag.me.stats.ClubStatViewModel;
import com.obnonia.androidapp.tag.me.stats.GraphColumnViewModel;
import com.obnonia.androidapp.tag.me.stats.GraphStatViewModel;
import com.obnonia.androidapp.tag.me.stats.StatType;
import com.obnonia.androidapp.tag.me.stats.StatUnit;
import com.obnonia.androidapp.tag.me.stats.ClubRowViewModel;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;
import com.welratix.golf.domain.club.ClubKey;

import app.sync.ClubLabeler;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LongGameStatsKt {
    /**
     * Shared formatter for club labels, built once from three LabelStyle values looked up by name.
     */
    private static final ClubLabeler distanceFormatter = new ClubLabeler(ClubLabeler.LabelStyle.valueOf("short"), ClubLabeler.LabelStyle.valueOf("short"), ClubLabeler.LabelStyle.valueOf("none"));

    public static final Golf.ScoreStats toGolfStats(CompleteRound round) {
        return convertRound(round);
    }

    public static final ClubStatViewModel toClubDistanceStats(Golf.ScoreStats stats) {
        return buildClubDistances(stats);
    }

    public static final GraphStatViewModel toShotAccuracyStats(Golf.ScoreStats stats, String leftLabel, String fairwayLabel, String rightLabel, int redColor, int greenColor) {
        return buildShotAccuracy(stats, leftLabel, fairwayLabel, rightLabel, redColor, greenColor);
    }

    private static final Golf.ScoreStats convertRound(CompleteRound round) {
        return new Golf.ScoreStats(CollectionsKt.listOf(StatsMappersKt.toGolfRound(round)));
    }

    private static final ClubStatViewModel buildClubDistances(Golf.ScoreStats stats) {
        // Averages are looked up per club while walking the shortest-shot pairs, so only clubs
        // present in the shortest-shot list can produce a row.
        final Map<ClubKey, Double> distances = stats.averageDistanceByClub();
        // Shortest shots sorted by club
        final Iterable minimums = CollectionsKt.sortedWith(stats.shortestShotByClub(), new Comparator() {
            @Override
            public final int compare(Object o1, Object o2) {
                // Orders the (club, shortest distance) pairs by their ClubKey using its natural
                // ordering, which fixes the row order of the table.
                return kotlin.comparisons.ComparisonsKt.compareValues((ClubKey) ((kotlin.Pair) o1).getFirst(), (ClubKey) ((kotlin.Pair) o2).getFirst());
            }
        });
        ArrayList<ClubRowViewModel> rows = new ArrayList<>();
        Iterator iterator = minimums.iterator();

        while (iterator.hasNext()) {
            kotlin.Pair it = (kotlin.Pair) iterator.next();
            ClubKey club = (ClubKey) it.getFirst();
            double minimum = ((Number) it.getSecond()).doubleValue();
            ClubRowViewModel row;
            Number average = (Double) distances.get(club);
            // A club with a shortest shot but no average gets no row; it is dropped rather than
            // shown with a blank average.
            if (average == null) {
                row = null;
            } else {
                double averageDistance = average.doubleValue();
                ClubLabeler labeler = distanceFormatter;
                // Resources come from the application instance for each row, since no Context is
                // passed in.
                Resources resources = WelraTixGolfApp.Companion.getInstance().getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "WelraTixGolfApp.getInstance().resources");
                String label = labeler.getDisplayLabel(club, resources);
                // Each row carries the formatted label, the average distance and the shortest
                // distance for that club.
                row = new ClubRowViewModel(label, averageDistance, minimum);
            }

            if (row != null) {
                rows.add(row);
            }
        }
        return new ClubStatViewModel(StatType.CLUB, R.string.club_distances, rows);
    }

    private static final GraphStatViewModel buildShotAccuracy(Golf.ScoreStats stats, String leftLabel, String fairwayLabel, String rightLabel, int redColor, int greenColor) {
        Map<Golf.FairwayHit, Double> hits = stats.fairwayHitDistribution();
        Number hit = (Double) hits.get(Golf.FairwayHit.missedLeft);
        // Distribution values are scaled by 100, so a missedLeft share of 0.2 becomes a column of
        // 20; a missing entry shows as 0.
        double leftPercent = hit == null ? 0.0 : hit.doubleValue() * 100;
        StatUnit.NoUnit noUnit = StatUnit.NoUnit.INSTANCE;
        GraphColumnViewModel leftColumn = new GraphColumnViewModel(leftLabel, leftPercent, null, noUnit, redColor);
        hit = (Double) hits.get(Golf.FairwayHit.ok);
        double fairwayPercent = hit == null ? 0.0 : hit.doubleValue() * 100;
        GraphColumnViewModel fairwayColumn = new GraphColumnViewModel(fairwayLabel, fairwayPercent, null, noUnit, greenColor);
        hit = (Double) hits.get(Golf.FairwayHit.missedRight);
        double rightPercent = hit != null ? hit.doubleValue() * 100 : 0.0;
        // Both miss columns share the red color, while the fairway column uses green.
        GraphColumnViewModel rightColumn = new GraphColumnViewModel(rightLabel, rightPercent, null, noUnit, redColor);
        List columns = CollectionsKt.listOf(new GraphColumnViewModel[]{leftColumn, fairwayColumn, rightColumn});
        // Columns are ordered left, fairway, right.
        return new GraphStatViewModel(StatType.SHOTGRAPH, R.string.tee_shot_accuracy, 100, columns);
    }
}
