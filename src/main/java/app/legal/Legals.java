/*
 * Immutable legal document ready for display: the configuration item it belongs to, a title, and a
 * body held as an ordered list of LegalText entries. Both the plain and the updated legals queries
 * emit this value. Equality and hashing cover all three fields, and the body list is compared
 * element by element through List equals.
 */
package app.legal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Legals {

  private final app.legal.LegalConfigurationItem configuration;
  private final String title;
  /**
   * The list is stored as given, without a copy. A caller that mutates it afterwards changes this
   * object's equality and hash.
   */
  private final List<app.legal.LegalText> body;

  public Legals(app.legal.LegalConfigurationItem configuration, String title, List<app.legal.LegalText> body) {
    Intrinsics.checkNotNullParameter(configuration, "configuration");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(body, "body");
    this.configuration = configuration;
    this.title = title;
    this.body = body;
  }

  public final List<app.legal.LegalText> getBody() {
    return body;
  }

  public final app.legal.LegalConfigurationItem getConfiguration() {
    return configuration;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Legals)) {
      return false;
    }
    Legals that = (Legals) other;
    if (!Intrinsics.areEqual(configuration, that.configuration)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(body, that.body)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = configuration.hashCode();
    result = ((result * 31) + title.hashCode());
    result = ((result * 31) + body.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "Legals(configuration=" + configuration + ", title=" + title + ", body=" + body + ")";
  }
}
