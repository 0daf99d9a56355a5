/*
 * Converts the app.widget WidgetVideo model into this package's WidgetVideo, resolving the preview
 * image to an int through getDrawableResId.
 */
package com.obnonia.androidapp.tag.me;

import app.resources.ResourceSourcesKt;

public final class WidgetVideoMapper {
    public static final int getCurrentVersion() {
        return 1;
    }

    public static final WidgetVideo toWidgetVideo(app.widget.WidgetVideo widgetVideo) {
        return mapToWidgetVideo(widgetVideo);
    }

    /**
     * Title and action pass through unchanged; a null in either fails in the WidgetVideo
     * constructor.
     */
    private static final WidgetVideo mapToWidgetVideo(app.widget.WidgetVideo $this$toWidgetVideo) {
        return new WidgetVideo($this$toWidgetVideo.getTitle(), $this$toWidgetVideo.getAction(), ResourceSourcesKt.getDrawableResId(
                $this$toWidgetVideo.getPreviewImage()));
    }
}
