/*
 * Turns full-screen video arguments into navigation directions. DEFAULT is the shared factory
 * instance, and toDirections hands the arguments to VideoNavigationDirections.
 */
package com.obnonia.androidapp.tag.watch;

import androidx.navigation.NavDirections;

import app.ids.VideoNavigationDirections;

import com.welratix.golf.ui.video.FullScreenVideoArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoNavigation {
    public static final NavigationFactory DEFAULT = new NavigationFactory(null);

    public static final class NavigationFactory {
        private NavigationFactory() {
        }

        /**
         * The marker parameter is ignored; passing null, as DEFAULT does, just runs the private
         * constructor.
         */
        public NavigationFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toDirections(FullScreenVideoArgs fullScreenVideoArgs) {
            Intrinsics.checkNotNullParameter(fullScreenVideoArgs, "args");
            return VideoNavigationDirections.INSTANCE.toDirections(fullScreenVideoArgs);
        }
    }
}
