/*
 * Suggests a tee for a player on a course. invoke looks the course up by id and turns an empty
 * lookup into an error. It then asks the player repository for the tee name that player last used
 * on that course. CourseMappersKt.selectTee picks the tee from the course using that name. The
 * repository call runs inside the map step, so it happens only after a course has been emitted.
 */
package app.round.player;

import course.Course;
import course.CourseMappersKt;
import course.GetCourse;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetSuggestedTee {
    private final GetCourse findCourseByUuid;
    private final PlayerRepository playerRepository;

    public GetSuggestedTee(GetCourse findCourseByUuid, PlayerRepository playerRepository) {
        Intrinsics.checkNotNullParameter(findCourseByUuid, "findCourseByUuid");
        Intrinsics.checkNotNullParameter(playerRepository, "playerRepository");
        this.findCourseByUuid = findCourseByUuid;
        this.playerRepository = playerRepository;
    }

    /**
     * Body of the map lambda in invoke. It runs once for the emitted course, and the repository
     * lookup is a plain synchronous call. Its String result goes unchanged to selectTee together
     * with the course.
     */
    private static final Player.Tee mapToSuggestedTee(GetSuggestedTee this$0, String playerId, String courseId, Course course) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(playerId, "$playerId");
        Intrinsics.checkNotNullParameter(courseId, "$courseId");
        Intrinsics.checkNotNullParameter(course, "course");
        return CourseMappersKt.selectTee(course, this$0.playerRepository.getLatestTeeNameForPlayer(playerId, courseId));
    }

    public final Single<Player.Tee> invoke(String playerId, String courseId) {
        Intrinsics.checkNotNullParameter(playerId, "playerId");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        // Because of singleOrError, the returned Single fails when getCourse yields no course, and
        // no repository call is made in that case.
        Single<Player.Tee> suggestedTee = this.findCourseByUuid.getCourse(courseId).singleOrError().map(course -> mapToSuggestedTee(this, playerId, courseId, course));
        Intrinsics.checkNotNullExpressionValue(suggestedTee, "findCourseByUuid(courseId)\n        .singleOrError()\n        .map { course ->\n            val latestTeeName = playerRepository.getLatestTeeNameForPlayer(playerId, courseId)\n            course.suggestedTee(latestTeeName)\n        }");
        return suggestedTee;
    }
}
