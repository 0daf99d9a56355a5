/*
 * Immutable video item for the widget: id, title, action, preview image, page URL and video asset,
 * all non-null. It is the value carried by the repository's widget video stream. Two emissions
 * with equal fields compare equal by content rather than by identity.
 */
package app.widget;

import result.MediaSource;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetVideo {

  private final String id;
  private final String title;
  private final String action;
  private final MediaSource.ImageSource previewImage;
  private final String urlPage;
  private final MediaSource.VideoAsset resource;

  /**
   * The argument order puts urlPage before the video asset, the reverse of Promotion's
   * constructor. Positional calls must not be copied between the two.
   */
  public WidgetVideo(String id, String title, String action, MediaSource.ImageSource previewImage, String urlPage, MediaSource.VideoAsset resource) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(previewImage, "previewImage");
    Intrinsics.checkNotNullParameter(urlPage, "urlPage");
    Intrinsics.checkNotNullParameter(resource, "resource");
    this.id = id;
    this.title = title;
    this.action = action;
    this.previewImage = previewImage;
    this.urlPage = urlPage;
    this.resource = resource;
  }

  public final String getAction() {
    return action;
  }

  public final String getId() {
    return id;
  }

  public final MediaSource.ImageSource getPreviewImage() {
    return previewImage;
  }

  public final MediaSource.VideoAsset getResource() {
    return resource;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WidgetVideo)) {
      return false;
    }
    WidgetVideo that = (WidgetVideo) other;
    if (!Intrinsics.areEqual(id, that.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(action, that.action)) {
      return false;
    }
    if (!Intrinsics.areEqual(previewImage, that.previewImage)) {
      return false;
    }
    if (!Intrinsics.areEqual(urlPage, that.urlPage)) {
      return false;
    }
    if (!Intrinsics.areEqual(resource, that.resource)) {
      return false;
    }
    return true;
  }

  public final String getUrlPage() {
    return urlPage;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold over all six fields; two equal instances hash alike because
    // equals compares exactly these fields. For two fields a and b, the result is 31*a.hashCode()
    // + b.hashCode(), and int overflow wraps silently.
    int result = id.hashCode();
    result = ((result * 31) + title.hashCode());
    result = ((result * 31) + action.hashCode());
    result = ((result * 31) + previewImage.hashCode());
    result = ((result * 31) + urlPage.hashCode());
    result = ((result * 31) + resource.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "WidgetVideo(id=" + id + ", title=" + title + ", action=" + action + ", previewImage=" + previewImage + ", urlPage=" + urlPage + ", resource=" + resource + ")";
  }
}
