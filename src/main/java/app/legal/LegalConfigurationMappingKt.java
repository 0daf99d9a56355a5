package app.legal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;

public final class LegalConfigurationMappingKt {

  /**
   * Builds the acceptance record for this item from the chosen language, a version and the item
   * id.
   */
  public static final LegalConfigurationAcceptedItem toAcceptedItem(LegalConfigurationItem $this$toAcceptedItem) {
    Intrinsics.checkNotNullParameter($this$toAcceptedItem, "<this>");
    Iterator<String> it = $this$toAcceptedItem.getLanguages().iterator();
    String language;
    // Uses the listed language that equals the device's language code, or English when none does.
    while (true) {
      if (it.hasNext()) {
        String element = it.next();
        Locale locale = Locale.getDefault();
        String country = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(country, "country");
        String lowerCountry = country.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCountry, "(this as java.lang.String).toLowerCase(locale)");
        // An exact, case-sensitive match: a list entry is chosen only if it equals the lowercased
        // language code.
        if (Intrinsics.areEqual(element, lowerCountry)) {
          language = element;
          break;
        }
      } else {
        language = null;
        break;
      }
    }
    if (language == null) {
      // Also reached when the languages list is empty; Locale.ENGLISH gives "en".
      Locale english = Locale.ENGLISH;
      language = english.getLanguage();
      Intrinsics.checkNotNullExpressionValue(language, "ENGLISH.language");
    }
    String version = kotlin.collections.CollectionsKt.last($this$toAcceptedItem.getVersions());
    return new LegalConfigurationAcceptedItem($this$toAcceptedItem.getId(), language, version);
  }
}
