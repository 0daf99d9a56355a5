package app.platform;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Addresses of the app's raw resources, in the android.resource:// form that media players open.
 */
public final class RawResources {
    private RawResources() {
    }

    public static String rawUri(Context context, int rawResId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + rawResId;
    }
}
