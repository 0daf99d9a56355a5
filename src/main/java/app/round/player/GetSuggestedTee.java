package app.round.player;

import app.golf.core.domain.course.Course;
import course.CourseMappersKt;
import course.GetCourse;

import g.a.u;

import i.f0.d.l_2;

/**
 * Picks the tee to offer a player on a course, from the course data and the tee name that player
 * last used there.
 */
public final class GetSuggestedTee {
    private final GetCourse findCourseByUuid;
    private final PlayerRepository playerRepository;

    public GetSuggestedTee(GetCourse findCourseByUuid, PlayerRepository playerRepository) {
        l_2.f(findCourseByUuid, "findCourseByUuid");
        l_2.f(playerRepository, "playerRepository");
        this.findCourseByUuid = findCourseByUuid;
        this.playerRepository = playerRepository;
    }

    /**
     * The latest-tee lookup runs only once the course has been fetched, not when invoke is called.
     * Each mapped course triggers a fresh repository query.
     */
    private static final Player.Tee mapToSuggestedTee(GetSuggestedTee this$0, String playerId, String courseId, Course course) {
        l_2.f(this$0, "this$0");
        l_2.f(playerId, "$playerId");
        l_2.f(courseId, "$courseId");
        l_2.f(course, "course");
        return CourseMappersKt.suggestedTee(course, this$0.playerRepository.getLatestTeeNameForPlayer(playerId, courseId));
    }

    public final u<Player.Tee> invoke(String playerId, String courseId) {
        l_2.f(playerId, "playerId");
        l_2.f(courseId, "courseId");
        u<Player.Tee> suggestedTee = this.findCourseByUuid.invoke(courseId).l0().t(course -> mapToSuggestedTee(this, playerId, courseId, course));
        l_2.e(suggestedTee, "findCourseByUuid(courseId)\n        .singleOrError()\n        .map { course ->\n            val latestTeeName = playerRepository.getLatestTeeNameForPlayer(playerId, courseId)\n            course.suggestedTee(latestTeeName)\n        }");
        return suggestedTee;
    }
}
