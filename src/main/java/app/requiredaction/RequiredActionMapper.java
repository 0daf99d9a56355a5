/*
 * Converts between the action names stored in preferences and RequiredAction values in both
 * directions. Reading turns the stored string set into a list of actions, and containsAction
 * checks a list of raw names against an action by mapping that action back to its stored spelling.
 */
package app.requiredaction;

import android.content.SharedPreferences;

import com.welratix.golf.domain.requiredaction.RequiredAction;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RequiredActionMapper {

    /**
     * Returns a raw List, but every element comes from toRequiredAction, so the list always holds
     * RequiredAction values.
     */
    public static final List readRequiredActions(SharedPreferences preferences) {
        return readStoredActions(preferences);
    }

    /**
     * The check is done on strings. For example, UPDATE_MARKETING_OPT_IN matches only the stored
     * name "UPDATE_MARKETING_OPTIN", which is spelled without the underscore.
     */
    public static final boolean containsAction(List<String> list, RequiredAction action) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        return list.contains(toStoredName(action));
    }

    private static final List<RequiredAction> readStoredActions(SharedPreferences preferences) {
        // A missing key gives null, which toRequiredActionList turns into an empty list.
        return toRequiredActionList(preferences.getStringSet("required.actions", null));
    }

    private static final RequiredAction toRequiredAction(String name) {
        switch (name) {
            case "UPDATE_MARKETING_OPTIN":
                return RequiredAction.UPDATE_MARKETING_OPT_IN;
            case "UPDATE_PRIVACY_POLICY":
                return RequiredAction.UPDATE_PRIVACY_POLICY;
            case "UPDATE_PROFILE":
                return RequiredAction.UPDATE_PROFILE;
            case "UPDATE_TERMS_AND_CONDITIONS":
                return RequiredAction.UPDATE_TERMS_AND_CONDITIONS;
            default:
                break;
        }
        // Any unrecognised string falls through to UNKNOWN, including "unknown" itself. Several
        // unrecognised names therefore produce repeated UNKNOWN entries, and none of them is
        // dropped.
        return RequiredAction.UNKNOWN;
    }

    private static final List<RequiredAction> toRequiredActionList(Set<String> names) {
        List list;
        if (names == null) {
            list = null;
        } else {
            // The list is sized to the number of stored names, and each name produces exactly one
            // action.
            Collection<RequiredAction> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
            Iterator<String> it = names.iterator();
            while (it.hasNext()) {
                collection.add(toRequiredAction(it.next()));
            }
            list = CollectionsKt.toList(collection);
        }
        // A null set becomes an immutable empty list, so callers never receive null.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    private static final String toStoredName(RequiredAction action) {
        switch (action) {
            case UPDATE_PROFILE:
                return "UPDATE_PROFILE";
            case UPDATE_MARKETING_OPT_IN:
                return "UPDATE_MARKETING_OPTIN";
            case UPDATE_TERMS_AND_CONDITIONS:
                return "UPDATE_TERMS_AND_CONDITIONS";
            case UPDATE_PRIVACY_POLICY:
                return "UPDATE_PRIVACY_POLICY";
            case UNKNOWN:
                return "unknown";
            default:
                // Reached only by a RequiredAction constant that is not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
