package app.widget;

import result.MediaSource;

import i.f0.d.l_2;

/**
 * equals and hashCode are not overridden, so promotions compare by identity, unlike WidgetVideo.
 */
public final class Promotion {

  private final String id;
  private final String title;
  private final String message;
  private final String action;
  private final MediaSource.ImageSource previewImage;
  private final MediaSource.VideoAsset resource;
  private final String urlPage;

  /**
   * id, title, message, action and urlPage are all Strings. Swapping their argument order still
   * compiles, so keep call sites in this order.
   */
  public Promotion(String id, String title, String message, String action, MediaSource.ImageSource previewImage, MediaSource.VideoAsset resource, String urlPage) {
    l_2.f(id, "id");
    l_2.f(title, "title");
    l_2.f(message, "message");
    l_2.f(action, "action");
    l_2.f(previewImage, "previewImage");
    l_2.f(resource, "resource");
    l_2.f(urlPage, "urlPage");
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
