/*
 * Checks that mapping a legal item to an accepted item picks the device locale's language when the
 * item offers it and English otherwise. It also checks that the version is the last one listed.
 */
package app.legal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class LegalConfigurationMappingKtTest {
    /**
     * Captured when the test object is built and restored after each test, so a failed assertion
     * does not leave another locale in place.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void acceptedItemTakesTheDeviceLanguageElseEnglishAndTheLatestVersion() {
        LegalConfigurationItem terms = new LegalConfigurationItem("terms", Arrays.asList("en", "de"), Arrays.asList("1", "2"));

        Locale before = Locale.getDefault();
        // German for Austria matches the offered "de" by language alone.
        Locale.setDefault(new Locale("de", "AT"));
        LegalConfigurationAcceptedItem german = LegalConfigurationMappingKt.toAcceptedItem(terms);
        assertEquals("de", german.getLanguage());
        assertEquals("2", german.getVersion());

        // Japanese is not offered, so the language falls back to "en".
        Locale.setDefault(Locale.JAPAN);
        assertEquals("en", LegalConfigurationMappingKt.toAcceptedItem(terms).getLanguage());
        Locale.setDefault(before); // the later tests of the process run in the machine's locale
    }
}
