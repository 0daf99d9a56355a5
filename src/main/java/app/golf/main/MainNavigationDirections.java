/*
 * Factory methods that build NavDirections for the main graph's actions. The two popup actions
 * carry no arguments, while round and round summary share RoundAction, which pairs an action id
 * with the round's uuid.
 */
package app.golf.main;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welratix.golf.R;

/**
 * Actions of MainActivity's navigation graph (xml/main_navigation): the marketing popups, a round
 * and a round summary. The bundle keys are the argument names of the destinations.
 */
public final class MainNavigationDirections {
    private MainNavigationDirections() {
    }

    public static NavDirections actionWhatsNew() {
        return new ActionOnlyNavDirections(R.id.action_whats_new);
    }

    public static NavDirections actionVideoPopup() {
        return new ActionOnlyNavDirections(R.id.action_video_popup);
    }

    public static NavDirections actionRound(String roundUuid) {
        return new RoundAction(R.id.action_round, roundUuid);
    }

    public static NavDirections actionRoundSummary(String roundUuid) {
        return new RoundAction(R.id.action_round_summary, roundUuid);
    }

    /**
     * One class serves both round actions; only the action id differs.
     */
    private static final class RoundAction implements NavDirections {
        private final int actionId;
        private final String roundUuid;

        RoundAction(int actionId, String roundUuid) {
            this.actionId = actionId;
            this.roundUuid = roundUuid;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a caller that changes it does not affect
            // later navigations. The key must stay "roundUuid" to match the destination's
            // argument.
            Bundle bundle = new Bundle();
            bundle.putString("roundUuid", roundUuid);
            return bundle;
        }
    }
}
