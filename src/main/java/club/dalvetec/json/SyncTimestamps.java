/*
 * Finds the highest sync timestamp in a list of server clubs, returning 0 for an empty list. For
 * example, timestamps 3, 9 and 4 give 9. The public method only delegates to the private one.
 */
package club.dalvetec.json;

import com.obnonia.synckotlin.ServerClub;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SyncTimestamps {
    private static final int computeMaxSyncTimestamp(List<ServerClub> list) {
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ServerClub> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(it.next().getSyncTimestamp()));
        }
        // maxOrNull returns null only for an empty list, and that case is mapped to 0.
        Integer num = CollectionsKt.maxOrNull((Iterable<Integer>) arrayList);
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    public static final int getMaxSyncTimestamp(List<ServerClub> list) {
        return computeMaxSyncTimestamp(list);
    }
}
