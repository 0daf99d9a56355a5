/*
 * Immutable data for a video card on the Me screen: a title, an action string and an int preview,
 * compared by all three fields.
 */
package com.obnonia.androidapp.tag.me;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetVideo {
    private final String title;
    private final String action;
    /**
     * WidgetVideoMapper fills this from ResourceSourcesKt.getDrawableResId, so it holds an int id
     * rather than image data.
     */
    private final int preview;

    public WidgetVideo(String title, String action, int preview) {
        // Title and action must be non-null; a null throws here before any field is set.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.action = action;
        this.preview = preview;
    }

    public final String getAction() {
        return this.action;
    }

    public final int getPreview() {
        return this.preview;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WidgetVideo)) {
            return false;
        } else {
            WidgetVideo video = (WidgetVideo) other;
            if (!Intrinsics.areEqual(this.title, video.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.action, video.action)) {
                return false;
            } else {
                return this.preview == video.preview;
            }
        }
    }

    /**
     * Follows the same field order as equals with multiplier 31, and adds the preview as its raw
     * int value.
     */
    public int hashCode() {
        int hash = this.title.hashCode();
        int result = hash * 31 + this.action.hashCode();
        result = result * 31 + this.preview;
        return result;
    }

    public String toString() {
        return "WidgetVideo(title=" + this.title + ", action=" + this.action + ", preview=" + this.preview + ')';
    }
}
