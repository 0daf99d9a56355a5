/*
 * Builds an unsaved Round for a new game from the chosen course, the round settings, an event name
 * and a competition flag. The public createRoundEntity only forwards to buildRoundEntity. That
 * method copies game, scoring, handicap use and handicap system from the settings. From the course
 * it takes the uuid, the club and course names and the hole count, and it stamps the current time.
 */
package app.round;

import app.course.Course;

import com.obnonia.androidapp.model.CourseIdentity;
import com.obnonia.androidapp.model.Round;
import com.obnonia.fungolf.shared.golf.Golf;

public final class RoundEntityFactory {

    public static Round createRoundEntity(
            Course course,
            String name,
            Golf.RoundSettings scoringSystem,
            boolean withCompetitionMode
    ) {
        return buildRoundEntity(course, name, scoringSystem, withCompetitionMode);
    }

    private static Round buildRoundEntity(
            Course course,
            String name,
            Golf.RoundSettings scoringSystem,
            boolean withCompetitionMode
    ) {
        Round round = new Round(course.course_uuid);
        round.setGame(scoringSystem.getGame());
        round.setScoring(scoringSystem.getScoring());
        round.setUseForHandicap(scoringSystem.getHandicapEnabled());
        // pcc always starts at 0 for a new round rather than coming from the settings.
        round.setPcc(0);

        round.setHandicapSystem(scoringSystem.getHandicapSystem());
        round.setDate(new java.util.Date());
        round.setCourseIdentity(new CourseIdentity(
                course.getClubName(),
                course.getClubLocalName(),
                course.getName(),
                course.getLocalName()
        ));
        // The primary player's hole count comes from the course, so a 9-hole course gives 9.
        round.setPrimaryPlayerHolesCount(course.getHoleCount());
        round.setEventName(name);
        round.setCompetitionMode(withCompetitionMode);
        return round;
    }

}
