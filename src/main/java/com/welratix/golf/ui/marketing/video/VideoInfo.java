/*
 * Immutable holder for the popup's content: title, message, action label, preview drawable id and
 * video url. VideoPopupUtilsKt.toVideoInfo builds it from a Promotion, and
 * VideoPopupActivity.bindVideo copies each field into a view.
 */
package com.welratix.golf.ui.marketing.video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfo {
    private final String title;
    private final String message;
    private final String action;
    private final int imageRes;
    private final String url;

    public VideoInfo(String title, String message, String action, int imageRes, String url) {
        // A null in any of the four strings throws here. imageRes is an int and is not checked, so
        // 0 passes through.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.message = message;
        this.action = action;
        this.imageRes = imageRes;
        this.url = url;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

}
