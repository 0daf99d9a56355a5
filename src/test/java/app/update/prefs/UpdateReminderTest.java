package app.update.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cache.store.PreferenceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateReminderTest {

    @Test
    public void updateCheckCountsAsRecentOnlyAfterItIsMarked() {
        PreferenceHolder.init(RuntimeEnvironment.getApplication());
        assertFalse(UpdateReminder.instance.wasCheckedRecently());
        UpdateReminder.instance.markChecked();
        assertTrue(UpdateReminder.instance.wasCheckedRecently());
    }
}
