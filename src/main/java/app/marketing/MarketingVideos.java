/*
 * Holds the fixed ids, links and preference keys used by the marketing repository, and builds the
 * popup and widget promotion objects from Android string, raw and drawable resources.
 * MarketingRepositoryImpl reads the keys through the public getters and compares stored values
 * with the video ids. Changing an id here therefore makes previously saved seen or dismissed
 * markers stop matching, and the video shows as new again. The preferences file name and the four
 * keys together decide where those markers live, so renaming any of them loses the stored state.
 */
package app.marketing;

import android.content.Context;

import app.platform.RawResources;
import result.ImageSource;
import result.MediaSource;
import app.widget.Promotion;
import app.widget.WidgetVideo;

import com.welratix.golf.R;

public final class MarketingVideos {

    /**
     * buyUrl is exposed only through getBuyUrl, while discoverUrl is passed into both video
     * constructors.
     */
    private static final String buyUrl = "https://www.watchmaker.example/smartwatches/connected/45-mm/watch.html?utm_source=app-watch&utm_medium=referral&utm_campaign=buy-watch-app";
    private static final String discoverUrl = "https://www.watchmaker.example/connected/sport.html?utm_source=app-watch&utm_medium=referral&utm_campaign=discover-watch-app";

    /**
     * Compared against the stored last-seen and stop-displaying ids, so a new value makes that
     * video count as unseen again.
     */
    private static final String popupVideoId = "popup-video-id-02";
    private static final String widgetVideoId = "widget-video-id-02";
    /**
     * Written by resetWhatsNew and compared in shouldDiscoverWhatsNew to decide whether the
     * what's-new entry counts as discovered.
     */
    private static final String clubRecommendationId = "club-recommendation-01-03-2021";

    /**
     * Name of the preferences file opened by PreferencesInitializer; the four keys below are read
     * and written inside it.
     */
    private static final String prefsName = "prefs_app_marketing";
    private static final String lastPopupVideoIdKey = "last-popup-video-id";
    private static final String newWatchDiscoveredKey = "new-watch-discovered";
    private static final String hasDiscoveredWhatsNewKey = "has-discovered-whats-new";
    private static final String stopDisplayingWidgetVideoIdKey = "stop-displaying-widget-video-id";


    /**
     * Resolves the title, message and action strings and a raw-resource URI for the video; the
     * drawable becomes the image source and the raw URI becomes the video asset.
     */
    private static final Promotion buildPopupVideo(Context context) {
        String string = context.getString(R.string.marketing_video_popup_title);
        String message = context.getString(R.string.marketing_video_popup_message);
        String action = context.getString(R.string.marketing_video_popup_action);
        String videoUrl = RawResources.rawUri(context, R.raw.marketing_popup_02_fleetwood_202103);
        return new Promotion(
                popupVideoId,
                string,
                message,
                action,
                new MediaSource.ImageSource(new ImageSource.Drawable(R.drawable.img_marketing_popup_video)),
                new MediaSource.VideoAsset(new ImageSource.Url(videoUrl)),
                discoverUrl
        );
    }

    /**
     * Follows the same pattern as buildPopupVideo, but there is no message, and the link comes
     * before the video asset in the argument order.
     */
    private static final WidgetVideo buildWidgetVideo(Context context) {
        String string = context.getString(R.string.widget_marketing_title);
        String string2 = context.getString(R.string.widget_marketing_action);

        String widgetPromotionVideoUri = RawResources.rawUri(context, R.raw.widget_marketing_fullscreen_02_fleetwood_202103);
        return new WidgetVideo(
                widgetVideoId,
                string,
                string2,
                new MediaSource.ImageSource(new ImageSource.Drawable(R.drawable.img_widget_marketing)),
                discoverUrl,
                new MediaSource.VideoAsset(new ImageSource.Url(widgetPromotionVideoUri))
        );
    }

    // FROM HERE : METHODS VISIBLE FROM MarketingRepositoryImpl
    public static final Promotion createPopupVideo(Context context) {
        // Each call builds a new object, so a caller that needs one shared instance must keep it,
        // as the repository constructor does.
        return MarketingVideos.buildPopupVideo(context);
    }

    public static final WidgetVideo createWidgetVideo(Context context) {
        return MarketingVideos.buildWidgetVideo(context);
    }

    public static final String getBuyUrl() {
        return buyUrl;
    }

    public static final String getClubRecommendationId() {
        return clubRecommendationId;
    }

    public static final String getHasDiscoveredWhatsNewKey() {
        return hasDiscoveredWhatsNewKey;
    }

    public static final String getLastPopupVideoIdKey() {
        return lastPopupVideoIdKey;
    }

    public static final String getNewWatchDiscoveredKey() {
        return newWatchDiscoveredKey;
    }

    public static final String getStopDisplayingWidgetVideoIdKey() {
        return stopDisplayingWidgetVideoIdKey;
    }

    public static final String getPrefsName() {
        return prefsName;
    }


}
