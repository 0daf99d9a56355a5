package app.resources.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarNavigationKt {
    /**
     * Configures the toolbar navigation bar to show the given type of navigation
     * and configures the click action to navigate back
     *
     * @property toolbar the toolbar that we're configuring
     * @property navigation the navigation type that we want to apply to the toolbar
     */
    public static final void configureToolbarNavigation(@NonNull Fragment $this$configureToolbarNavigation, @NonNull Toolbar toolbar, @NonNull NavigationIcon navigation) {
        Intrinsics.checkNotNullParameter($this$configureToolbarNavigation, "<this>");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(navigation, "icon");
        toolbar.setNavigationIcon(navigation.getIconRes());
        // Whatever the icon, a tap only triggers the activity's back press, so BACK and CLOSE
        // behave the same.
        toolbar.setNavigationOnClickListener((v) -> navigateBack($this$configureToolbarNavigation, v));
    }

    /**
     * Shows a toolbar with a back navigation
     *
     * When navigation is tapped, it will navigate back in your fragment backstack
     *
     * @property navigation the navigation that you want to apply to the toolbar
     */
    public static void configureToolbarNavigationDefaults(Fragment fragment, Toolbar toolbar, NavigationIcon navigation, int mask, Object marker) {
        // Bit 2 of mask means navigation was not supplied. It is then replaced with BACK, whatever
        // value was passed.
        if ((mask & 2) != 0) {
            navigation = NavigationIcon.BACK;
        }
        configureToolbarNavigation(fragment, toolbar, navigation);
    }

    private static final void navigateBack(@NonNull Fragment $this_configureToolbarNavigation, View view) {
        Intrinsics.checkNotNullParameter($this_configureToolbarNavigation, "$this_configureToolbarNavigation");
        // The activity's back handling decides what is popped.
        $this_configureToolbarNavigation.requireActivity().onBackPressed();
    }
}
