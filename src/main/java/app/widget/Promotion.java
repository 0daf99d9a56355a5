/*
 * Immutable promotion for the widget: id, title, message, action string, preview image, video
 * asset and page URL, all required to be non-null. Unlike WidgetVideo, it defines no equals,
 * hashCode or toString. Two promotions with the same fields are therefore distinct objects,
 * compared by identity.
 */
package app.widget;

import result.MediaSource;

import kotlin.jvm.internal.Intrinsics;

public final class Promotion {

  private final String id;
  private final String title;
  private final String message;
  private final String action;
  private final MediaSource.ImageSource previewImage;
  private final MediaSource.VideoAsset resource;
  private final String urlPage;

  /**
   * The parameter order differs from WidgetVideo's constructor: message comes before action, and
   * urlPage follows the video asset. All seven arguments are null-checked before any field is
   * assigned.
   */
  public Promotion(String id, String title, String message, String action, MediaSource.ImageSource previewImage, MediaSource.VideoAsset resource, String urlPage) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(previewImage, "previewImage");
    Intrinsics.checkNotNullParameter(resource, "resource");
    Intrinsics.checkNotNullParameter(urlPage, "urlPage");
    this.id = id;
    this.title = title;
    this.message = message;
    this.action = action;
    this.previewImage = previewImage;
    this.resource = resource;
    this.urlPage = urlPage;
  }

  public final String getAction() {
    return action;
  }

  public final String getId() {
    return id;
  }

  public final String getMessage() {
    return message;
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

  public final String getUrlPage() {
    return urlPage;
  }
}
