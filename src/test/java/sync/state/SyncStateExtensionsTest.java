/*
 * Checks which of two counters the third is compared against, and that the comparison is strict.
 */
package sync.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SyncStateExtensionsTest {

    @Test
    public void localIsNewerOnlyThanTheChosenCounterAndStrictly() {
        // The third counter, 7, beats 5 (chosen by true) but not 9 (chosen by false); 7 against 7
        // is not newer.
        ListSyncState state = new ListSyncStateImpl(5, 9, 7);
        assertTrue(SyncStateExtensionsKt.isLocalNewer(state, true));
        assertFalse(SyncStateExtensionsKt.isLocalNewer(state, false));
        assertFalse(SyncStateExtensionsKt.isLocalNewer(new ListSyncStateImpl(7, 7, 7), true));
        assertEquals(5, SyncStateExtensionsKt.selectListTimestamp(state, true));
        assertEquals(9, SyncStateExtensionsKt.selectListTimestamp(state, false));
    }
}
