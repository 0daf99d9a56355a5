/*
 * Turns full-screen video arguments into a navigation request through a static companion instance
 * that delegates to VideoNavigationDirections.
 */
package com.obnonia.androidapp.tag.me;

import androidx.navigation.NavDirections;

import app.ids.VideoNavigationDirections;
import com.welratix.golf.ui.video.FullScreenVideoArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoNavigation {
    public static final VideoNavigation.VideoNavigationCompanion companion = new VideoNavigation.VideoNavigationCompanion(null);

    public static final class VideoNavigationCompanion {
        private VideoNavigationCompanion() {
        }

        /**
         * Public constructor whose marker is ignored; it is called with null to build the static
         * companion.
         */
        public VideoNavigationCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toNavigationRequest(FullScreenVideoArgs args) {
            // Null args throw here before delegating.
            Intrinsics.checkNotNullParameter(args, "args");
            NavDirections directions = VideoNavigationDirections.INSTANCE.toDirections(args);
            return directions;
        }
    }
}
