package app.resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import result.ImageSource;
import result.MediaSource;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceSourcesKt {
    /**
     *  Gets the drawable resource id from an image source
     *
     * @return the drawable resource id
     */
    @DrawableRes
    public static final int getDrawableResId(@NonNull MediaSource.ImageSource $this$drawableResId) {
        Intrinsics.checkNotNullParameter($this$drawableResId, "<this>");
        ImageSource source = $this$drawableResId.getSource();
        // Only DrawableSource carries a resource id. Any other AssetSource kind throws rather than
        // returning a placeholder id.
        if (source instanceof ImageSource.Drawable) {
            return ((ImageSource.Drawable) source).getValue();
        } else {
            throw new UnsupportedOperationException("Only drawable resources are supported for now");
        }
    }

    /**
     *  Gets the web url from a media source
     *
     * @return the web url
     */
    @NonNull
    public static final String getUrl(@NonNull MediaSource.VideoAsset $this$url) {
        Intrinsics.checkNotNullParameter($this$url, "<this>");
        ImageSource source = $this$url.getSource();
        // Only UrlSource yields a url. Every other source kind throws
        // UnsupportedOperationException.
        if (source instanceof ImageSource.Url) {
            return ((ImageSource.Url) source).getValue();
        } else {
            throw new UnsupportedOperationException("Only url resources are supported for now");
        }
    }
}
