package app.ids;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.welratix.golf.R;
import com.welratix.golf.ui.video.FullScreenVideoArgs;

/**
 * The action of the main navigation graph (xml/main_navigation) that plays a video full screen;
 * the destination reads its FullScreenVideoArgs under "args".
 */
public final class VideoNavigationDirections {
    public static final VideoNavigationDirections INSTANCE = new VideoNavigationDirections();

    private VideoNavigationDirections() {
    }

    public NavDirections toDirections(FullScreenVideoArgs args) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("args", args);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_full_screen_video;
            }

            @Override
            public Bundle getArguments() {
                return bundle;
            }
        };
    }
}
