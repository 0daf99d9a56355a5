/*
 * Checks tee selection on a three-hole course: by name, a fallback tee, and a rating derived from
 * the par.
 */
package course;

import static org.junit.Assert.assertEquals;

import app.round.player.Player;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CourseMappersTest {
    private final Course.Tee ladies = new Course.Tee("red", 70.1, 120, null, true);
    private final Course.Tee white = new Course.Tee("white", 72.3, 131, null, false);
    private final Course nine = new Course("c", "Nine", Arrays.asList(new Course.Hole(1, 4), new Course.Hole(2, 3), new Course.Hole(3, 5)), Arrays.asList(ladies, white));

    @Test
    public void theNamedTeeElseTheMensTeeElseOneRatedFromThePar() {
        assertEquals(70.1, CourseMappersKt.selectTee(nine, "red").getCourseRating(), 0.0);
        // blue is not among the tees, so the white tee, whose last flag is false, is returned.
        Player.Tee mens = CourseMappersKt.selectTee(nine, "blue");
        assertEquals(131, mens.getSlopeRating());
        assertEquals("white", ((Player.Tee.TeeName.Text) mens.getName()).getValue());
        // par 12 over 3 holes scales to 72 over 18, slope 113
        Player.Tee fallback = CourseMappersKt.selectTee(new Course("c", "Short", nine.getHoles(), Collections.singletonList(ladies)), null);
        // Only the red tee, flagged true, is left and no name is given, so it is not chosen and
        // the par-derived rating is used.
        assertEquals(72.0, fallback.getCourseRating(), 0.0);
        assertEquals(113, fallback.getSlopeRating());
    }
}
