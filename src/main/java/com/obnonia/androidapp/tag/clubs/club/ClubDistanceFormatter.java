/*
 * Builds a club's recommended-distance label: a localized prefix followed by a compact distance
 * string from the shared DistanceFormatter.
 */
package com.obnonia.androidapp.tag.clubs.club;

import android.content.Context;

import app.geo.DistanceFormatter;
import com.welratix.golf.R;

public final class ClubDistanceFormatter {

    public static final String formatRecommendedDistance(Context context, int meters) {
        return buildRecommendedDistance(context, meters);
    }


    private static final String buildRecommendedDistance(Context context, int meters) {
        String label = context.getString(R.string.club_recommended_distance);
        DistanceFormatter formatter = DistanceFormatter.instance;
        String distance = formatter.formatDistanceCompact(context, meters);
        // The prefix and distance are joined with a single space; how meters are converted and
        // rounded is left to formatDistanceCompact.
        return label + " " + distance;
    }
}
