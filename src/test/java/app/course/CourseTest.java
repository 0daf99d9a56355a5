/*
 * Checks how Course completes a stored club website. A bare host gets the http scheme. A value
 * that already starts with a scheme is kept unchanged, even when "http" appears later in its path.
 */
package app.course;

import static org.junit.Assert.assertEquals;

import org.bson.BasicBSONObject;
import org.junit.Test;

public class CourseTest {
    private static String website(String stored) {
        return Course.create(new BasicBSONObject("course_uuid", "c1").append("club_web", stored)).getClubWebsite();
    }

    @Test
    public void clubWebsiteGetsASchemeOnlyWhenItHasNone() {
        assertEquals("http://www.golf-club.example", website("www.golf-club.example"));
        assertEquals("https://golf.example/http-info", website("https://golf.example/http-info"));
    }
}
