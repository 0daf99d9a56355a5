/*
 * Merges two versions of the shot trail for hole 3 and checks that the result does not depend on
 * the merge order. The list with the later date decides which shots exist and in what order. Each
 * surviving shot keeps the copy with the later date of its own.
 */
package com.obnonia.synckotlin.sync;

import static org.junit.Assert.assertEquals;

import com.obnonia.synckotlin.ServerShot;
import com.obnonia.synckotlin.ServerShotTrail;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class SyncMergeTest {
    /**
     * Shots differ only in uuid and date, so the merge can only be judged on those two.
     */
    private static ServerShot shot(String uuid, long date) {
        return new ServerShot(uuid, new Date(date), null, new ServerShot.Location(1, 2), null, null);
    }

    @Test
    public void shotTrailsKeepTheNewerListWithTheNewerCopyOfEachShot() {
        ServerShotTrail older = new ServerShotTrail(3, new DatedArray<>(new Date(10), Arrays.asList(shot("a", 30), shot("b", 5), shot("gone", 1))));
        ServerShotTrail newer = new ServerShotTrail(3, new DatedArray<>(new Date(20), Arrays.asList(shot("b", 6), shot("a", 25), shot("c", 7))));
        // Older is dated 10 and newer 20. "a" has 30 against 25, so 30 wins. "b" has 5 against 6,
        // so 6 wins. "gone" exists only in the older list and is dropped. "c" exists only in the
        // newer list and is kept.
        ServerShotTrail merged = older.merge(newer);
        assertEquals(new Date(20), merged.getShots().date);
        // the newer list's order; "a" was edited later in the older list; "gone" was deleted
        assertEquals(Arrays.asList(shot("b", 6), shot("a", 30), shot("c", 7)), merged.getShots().getElements());
        // Merging the other way round gives the same trail.
        assertEquals(merged, newer.merge(older));
    }
}
