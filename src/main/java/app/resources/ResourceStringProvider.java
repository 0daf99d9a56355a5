/*
 * Implements StringProvider by delegating each lookup to the Android Resources instance captured
 * at construction, so strings follow that instance's configuration.
 */
package app.resources;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a resource string provider
 *
 * @property resources the string source
 */
public final class ResourceStringProvider implements StringProvider {
    private final Resources resources;

    public ResourceStringProvider(@NonNull Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    @NonNull
    @Override
    public String getString(@StringRes int resId) {
        // An unknown id makes Resources throw NotFoundException rather than return null.
        String string = resources.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
        return string;
    }
}
