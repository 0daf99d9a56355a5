package app.platform;

import android.content.Context;
import android.net.Uri;

/**
 * Addresses of the app's own packaged resources.
 */
public final class PlatformResources {
    private PlatformResources() {
    }

    /** The android.resource:// address of a raw resource, which media players can open. */
    public static Uri rawUri(Context context, int rawResId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId);
    }
}
