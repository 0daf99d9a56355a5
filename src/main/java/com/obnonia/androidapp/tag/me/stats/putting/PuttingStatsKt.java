/*
 * Turns a stored round into putting stat view models. The round is wrapped into a ScoreStats,
 * whose average putts become a single formatted figure. Its putts distribution is folded into five
 * buckets, 0 to 4+, and drawn as percent columns colored from a cycling palette.
 */
package com.obnonia.androidapp.tag.me.stats.putting;

import com.obnonia.androidapp.model.dao.CompleteRound;
import com.obnonia.androidapp.tag.me.stats.StatsMappersKt;
import com.obnonia.androidapp.tag.me.stats.NumberFormatter;
import com.obnonia.androidapp.tag.me.stats.GraphColumnViewModel;
import com.obnonia.androidapp.tag.me.stats.GraphStatViewModel;
import com.obnonia.androidapp.tag.me.stats.StatType;
import com.obnonia.androidapp.tag.me.stats.StatUnit;
import com.obnonia.androidapp.tag.me.stats.SingleStatViewModel;
import com.obnonia.fungolf.shared.golf.Golf;
import com.welratix.golf.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PuttingStatsKt {
    public static final Golf.ScoreStats toGolfStats(CompleteRound round) {
        return convertRound(round);
    }

    public static final SingleStatViewModel toPuttsPerHoleStats(Golf.ScoreStats stats) {
        return buildPuttsPerHole(stats);
    }

    public static final GraphStatViewModel toPuttingDistributionStats(Golf.ScoreStats stats, List colors) {
        return buildPuttingDistribution(stats, colors);
    }

    // Sums the counts into numItems buckets; indexes past the last bucket are added to it
    private static final List<Double> distributeCounts(Map<Integer, Double> counts, int numItems) {
        // With numItems 5 and counts {1: 0.3, 2: 0.5, 4: 0.1, 6: 0.1}, bucket 4 ends at 0.2 and
        // bucket 0 stays 0.0; a negative key makes set throw IndexOutOfBoundsException.
        ArrayList<Double> distribution = new ArrayList<>(numItems);
        for (int i = 0; i < numItems; i++) {
            // Every bucket starts at zero, so putt counts absent from the map still yield a
            // column.
            distribution.add(Double.valueOf(0.0));
        }
        for (Map.Entry<Integer, Double> entry : counts.entrySet()) {
            int index = ((Number) entry.getKey()).intValue();
            double count = ((Number) entry.getValue()).doubleValue();
            int bucket = Math.min(index, numItems - 1);
            distribution.set(bucket, ((Number) distribution.get(bucket)).doubleValue() + count);
        }
        return distribution;
    }

    private static final Golf.ScoreStats convertRound(CompleteRound round) {
        return new Golf.ScoreStats(CollectionsKt.listOf(StatsMappersKt.toGolfRound(round)));
    }

    private static final GraphStatViewModel buildPuttingDistribution(Golf.ScoreStats stats, List<Integer> colors) {
        // The five labels fix both the bucket count passed to distributeCounts and the column
        // order.
        List keys = CollectionsKt.listOf(new String[]{"0", "1", "2", "3", "4+"});
        List<Double> counts = distributeCounts(stats.puttsDistribution(), keys.size());
        ArrayList<GraphColumnViewModel> columns = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
        int index = 0;

        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            // The index only goes negative if the int counter overflows, in which case the call
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String key = (String) item;
            // Values are scaled by 100, so a bucket of 0.25 draws as 25. Colors repeat by index
            // modulo their count, and an empty colors list makes the modulo throw
            // ArithmeticException.
            columns.add(new GraphColumnViewModel(key, ((Number) counts.get(index)).doubleValue() * 100, null, StatUnit.NoUnit.INSTANCE,
                    ((Number) colors.get(index % colors.size())).intValue()));
        }

        return new GraphStatViewModel(StatType.GRAPH, R.string.putting_distribution, 100, columns);
    }

    private static final SingleStatViewModel buildPuttsPerHole(Golf.ScoreStats stats) {
        // averagePutts is formatted to text by NumberFormatter.formatDecimal before display; the
        // other arguments are passed as null or as fixed values.
        return new SingleStatViewModel(null, R.string.putts_per_hole, NumberFormatter.INSTANCE.formatDecimal(stats.averagePutts()), null, null, null, 57, null);
    }
}
