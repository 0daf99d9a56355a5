package date.format;

import android.app.Activity;

import com.welratix.golf.R;

/**
 * Puts the app theme on an activity. StartActivity calls it before super.onCreate, so the theme is
 * in place before the base activity sets itself up.
 */
public final class ThemeApplier {
    public static final ThemeApplier INSTANCE = new ThemeApplier();

    private ThemeApplier() {
    }

    public final void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
