package app.requiredaction;

import static org.junit.Assert.assertEquals;

import app.cache.store.PreferenceHolder;

import com.welratix.golf.domain.requiredaction.RequiredAction;

import io.reactivex.subscribers.TestSubscriber;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequiredActionRepositoryTest {

    @Test
    public void savedActionIsPublishedToObservers() {
        PreferenceHolder.init(RuntimeEnvironment.getApplication());
        RequiredActionRepository repository = new RequiredActionRepository(new RequiredActionDataSource());
        TestSubscriber<List<RequiredAction>> actions = repository.observeActions().test();

        repository.getDataSource().saveRequiredActions(Collections.singletonList("UPDATE_MARKETING_OPTIN"));

        actions.assertValueCount(2);
        assertEquals(Collections.emptyList(), actions.values().get(0));
        assertEquals(Collections.singletonList(RequiredAction.UPDATE_MARKETING_OPT_IN), actions.values().get(1));
    }
}
