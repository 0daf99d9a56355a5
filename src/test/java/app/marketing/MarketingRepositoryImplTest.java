/*
 * Checks two marketing flags over real shared preferences. The popup video counts as new until it
 * is marked seen, and the what's-new screen is offered until it is reset.
 */
package app.marketing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.cache.store.PreferenceHolder;
import app.widget.MarkWhatsNewSeen;
import app.widget.ResetWhatsNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketingRepositoryImplTest {

    @Test
    public void popupVideoIsNewUntilSeenAndWhatsNewIsOfferedUntilReset() {
        Context context = RuntimeEnvironment.getApplication();
        // The holder must be initialised before getInstance is called on the next line.
        PreferenceHolder.init(context);
        MarketingRepositoryImpl repository = new MarketingRepositoryImpl(context, PreferenceHolder.getInstance());

        assertTrue(repository.hasNewPopupVideo().blockingGet());
        new MarkWhatsNewSeen(repository).execute().blockingAwait();
        assertFalse(repository.hasNewPopupVideo().blockingGet());

        assertTrue(repository.shouldDiscoverWhatsNew().blockingFirst());
        // The next read already sees the reset, even though execute's result is not awaited.
        new ResetWhatsNew(repository).execute();
        assertFalse(repository.shouldDiscoverWhatsNew().blockingFirst());
    }
}
