/*
 * Immutable descriptor of one legal document: an id plus the lists of languages and versions it is
 * offered in. The lists are stored as passed, with no copy. Equality and hashing therefore follow
 * their current contents through List equals and hashCode.
 */
package app.legal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LegalConfigurationItem {

  private final String id;
  private final List<String> languages;
  /**
   * Order matters here: the mapping to an accepted item takes the last element. With an empty list
   * that mapping throws instead of producing a version.
   */
  private final List<String> versions;

  public LegalConfigurationItem(String id, List<String> languages, List<String> versions) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(languages, "languages");
    Intrinsics.checkNotNullParameter(versions, "versions");
    this.id = id;
    this.languages = languages;
    this.versions = versions;
  }

  public final String getId() {
    return id;
  }

  public final List<String> getLanguages() {
    return languages;
  }

  public final List<String> getVersions() {
    return versions;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LegalConfigurationItem)) {
      return false;
    }
    LegalConfigurationItem that = (LegalConfigurationItem) other;
    if (!Intrinsics.areEqual(id, that.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(languages, that.languages)) {
      return false;
    }
    if (!Intrinsics.areEqual(versions, that.versions)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = id.hashCode();
    result = ((result * 31) + languages.hashCode());
    result = ((result * 31) + versions.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "LegalConfigurationItem(id=" + id + ", languages=" + languages + ", versions=" + versions + ")";
  }
}
