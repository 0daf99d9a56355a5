/*
 * Drives the flow manager with a NavController that records navigations instead of performing
 * them, then checks the order of the screens and the completion callback. For the two legal
 * screens, each recorded entry also carries the "required" argument in the form id:flag, so a
 * legal screen opened only for reading would not match the expected list.
 */
package com.welratix.golf.ui.requiredactions;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.welratix.golf.R;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Required actions are shown one screen each, in the order the server listed them, then the flow ends. */
@RunWith(RobolectricTestRunner.class)
public class RequiredActionsFlowManagerTest {
    @Test
    public void actionsAreShownInListOrderThenTheFlowCompletes() {
        List<Object> shown = new ArrayList<>();
        NavController navController = new NavController(RuntimeEnvironment.getApplication()) {
            @Override
            public void navigate(int resId, Bundle args) {
                // Only the two legal destinations get the flag suffix; any other destination is
                // recorded as its bare id.
                shown.add(resId == R.id.action_global_privacyPolicyFragment || resId == R.id.action_global_termsAndConditionsFragment
                        ? resId + ":" + args.getBoolean("required") : resId);
            }
        };
        RequiredActionsFlowManager flow = new RequiredActionsFlowManager(navController,
                Arrays.asList(RequiredAction.UPDATE_TERMS_AND_CONDITIONS, RequiredAction.UPDATE_PRIVACY_POLICY, RequiredAction.UPDATE_PROFILE),
                () -> { shown.add("done"); return Unit.INSTANCE; });
        // Three advance calls over three actions are expected to produce the three screens and
        // then the "done" marker from the completion callback.
        flow.advance();
        flow.advance();
        flow.advance();
        assertEquals(Arrays.asList(R.id.action_global_termsAndConditionsFragment + ":true",
                R.id.action_global_privacyPolicyFragment + ":true", R.id.action_global_completeAccountFragment, "done"), shown);
    }
}
