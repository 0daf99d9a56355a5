/*
 * Returns a copy of a patch that carries an accepted privacy policy. Each
 * LegalConfigurationAcceptedItem is converted with LegalsMapper. A missing first name, last name
 * or gender is filled with a fixed placeholder, and the remaining fields come from the given
 * patch.
 */
package app.user.remote;

import app.legal.LegalConfigurationAcceptedItem;

import com.welratix.golf.data.legals.k.LegalsMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserPatchPrivacyMapper {
    public static final UserPatchJson withPrivacyPolicy(UserPatchJson userPatchJson, List<LegalConfigurationAcceptedItem> list) {
        Intrinsics.checkNotNullParameter(userPatchJson, "<this>");
        Intrinsics.checkNotNullParameter(list, "privacyPolicy");
        // A name or gender that is already set is kept as is; only a null one gets "anonymous",
        // "golfer" or "O".
        String firstName = userPatchJson.getFirstName();
        if (firstName == null) {
            firstName = "anonymous";
        }
        String lastName = userPatchJson.getLastName();
        if (lastName == null) {
            lastName = "golfer";
        }
        String gender = userPatchJson.getGender();
        if (gender == null) {
            gender = "O";
        }
        // Capacity comes from the list's size, and the loop keeps input order: one JSON item per
        // accepted item. An empty list yields an empty privacy policy rather than null.
        ArrayList privacyPolicyJson = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (LegalConfigurationAcceptedItem acceptedItemJson : list) {
            privacyPolicyJson.add(LegalsMapper.toAcceptedItemJson(acceptedItemJson));
        }
        // Replaces names, gender and privacy policy; every other field is kept.
        return UserPatchJson.copy$default(userPatchJson, (String) null, firstName, lastName, (String) null, gender, (String) null, (String) null, (Boolean) null, (String) null, (List) null, privacyPolicyJson, 1001, (Object) null);
    }
}
