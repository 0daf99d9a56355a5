/*
 * Checks runtime permissions for a Context through ContextCompat.checkSelfPermission.
 * hasFineLocation is hasPermission applied to ACCESS_FINE_LOCATION.
 */
package app.platform;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
    public static final boolean hasFineLocation(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Only the fine permission is checked, so an app granted just coarse location gets false.
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * The value 0 is PackageManager.PERMISSION_GRANTED, so a denied permission (-1) gives false.
     */
    public static final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // True only when ContextCompat.a returns 0 for this permission.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
