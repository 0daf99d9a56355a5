/*
 * Converts a domain UserUpdate into a UserPatchJson for the PATCH. It formats the birth date
 * through DateFormatsKt and maps gender to a code through UserMappersKt.
 */
package app.user.remote;

import app.data.user.UserMappersKt;
import app.domain.account.user.UserUpdate;

import com.welratix.golf.data.common.remote.DateFormatsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserPatchMapper {
    public static final UserPatchJson toUserPatchJson(UserUpdate userUpdate) {
        Intrinsics.checkNotNullParameter(userUpdate, "<this>");
        // Mask 1825 sets bits 1, 32, 256, 512 and 1024. That makes id, phoneNumber and
        // lastEditionDate null and turns both null legal lists into empty lists.
        return new UserPatchJson(null, userUpdate.getFirstName(), userUpdate.getLastName(), DateFormatsKt.formatLocalDate(userUpdate.getBirthDate()), UserMappersKt.genderToCode(userUpdate.getGender()), null, userUpdate.getCountryCode(), userUpdate.getSubscribeToNewsletter(), null, null, null, 1825, null);
    }
}
