package app.resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Provides strings by resource id
 */
public interface StringProvider {
    /**
     * Implementations return a non-null string for every valid string resource id.
     */
    @NonNull
    String getString(@StringRes int resId);
}
