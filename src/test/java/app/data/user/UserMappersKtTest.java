/*
 * Round-trips a stored user through the watch proto and its bytes, then maps it back. It checks
 * which fields survive, including a missing birth date.
 */
package app.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.sync2.UserProfile;

import org.junit.Test;

public class UserMappersKtTest {

    @Test
    public void userSentToTheWatchAndBackKeepsUuidNewsletterBirthDateAndCountry() throws Exception {
        UserEntity stored = new UserEntity(1L, "uuid-1", "ann@example.com", "Ann", "Lee", "F", "1990-03-04", "FR", true, 1234L);

        // Serialising and parsing reproduces what the watch receives, so the test checks the wire
        // form and not only the builder.
        UserProfile received = UserProfile.parser().parseFrom(UserMappersKt.toProto(stored).toByteArray());
        UserEntity merged = UserMappersKt.fromProto(received);

        assertEquals(Boolean.TRUE, merged.getHasNewsletterSubscription());
        assertEquals("uuid-1", merged.getUuid());
        assertEquals("1990-03-04", merged.getBirthDate());
        assertEquals("FR", merged.getCountryCode());
        assertEquals("F", merged.getGender());
        assertEquals(1234L, merged.getLastEditionTimestampInMillis());
    }

    @Test
    public void userWithoutBirthDateSentToTheWatchAndBackKeepsNoBirthDate() throws Exception {
        // The birth date is null here; the second test checks that it comes back as null.
        UserEntity stored = new UserEntity(1L, "uuid-2", "bob@example.com", "Bob", "Ray", "M", null, "DE", false, 1234L);

        UserProfile received = UserProfile.parser().parseFrom(UserMappersKt.toProto(stored).toByteArray());
        UserEntity merged = UserMappersKt.fromProto(received);

        assertNull(merged.getBirthDate());
        assertEquals("uuid-2", merged.getUuid());
    }
}
