/*
 * Immutable record of one accepted legal document: its id plus the single language and version
 * that were chosen, all non-null strings. The save and remove use cases hand this to the
 * repository. Equality compares all three fields, so two acceptances that differ only in version
 * are distinct.
 */
package app.legal;

import kotlin.jvm.internal.Intrinsics;

public final class LegalConfigurationAcceptedItem {

  /**
   * No getter for the id is defined here; it is read only by equals, hashCode and toString.
   */
  private final String id;
  private final String language;
  private final String version;

  public LegalConfigurationAcceptedItem(String id, String language, String version) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(language, "language");
    Intrinsics.checkNotNullParameter(version, "version");
    this.id = id;
    this.language = language;
    this.version = version;
  }

  public final String getLanguage() {
    return language;
  }

  public final String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LegalConfigurationAcceptedItem)) {
      return false;
    }
    LegalConfigurationAcceptedItem that = (LegalConfigurationAcceptedItem) other;
    if (!Intrinsics.areEqual(id, that.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(language, that.language)) {
      return false;
    }
    if (!Intrinsics.areEqual(version, that.version)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = id.hashCode();
    result = ((result * 31) + language.hashCode());
    result = ((result * 31) + version.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "LegalConfigurationAcceptedItem(id=" + id + ", language=" + language + ", version=" + version + ")";
  }
}
