package app.resources.ui;

import androidx.annotation.DrawableRes;

import com.welratix.golf.R;

/**
 * Returns the corresponding icon resource Id for the navigation action
 */
public enum NavigationIcon {
    BACK(R.drawable.ic_arrow_back),
    CLOSE(R.drawable.ic_close);

    /**
     * Drawable resource id that configureToolbarNavigation passes to Toolbar.setNavigationIcon.
     */
    private final int iconRes;

    NavigationIcon(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }
}
