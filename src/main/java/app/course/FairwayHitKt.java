package app.course;

import com.obnonia.androidapp.model.Shot;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import com.obnonia.fungolf.shared.utils.mathtype.vec2;
import com.obnonia.synckotlin.ClubMappingKt;
import com.welratix.golf.domain.club.ClubKey;

import app.geo.ClubDistances;
import app.golf.shotview.ShapePath;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Helpers for determining whether the shot resulted in a fairway hit.
 */
public final class FairwayHitKt {

  // snapToFairway tries to find point on the fairway near the position for a club
  private static final vec2 snapToFairway(float pixelsPerMeter, int angleFlag, vec2 position, HolePlanner hole) {

    vec2 greenCenter = hole.getGreenCenterPoint().toVec2();
    // The radius is at least 20 club units, in projected units. For example, a club distance of
    // 150 at 4 per meter gives 600.
    float cutoff = Math.max(angleFlag, 20) * pixelsPerMeter;

    final float distance_to_hole = vec2.vec2distance(position, greenCenter);
    // A start already near the green snaps straight to the green center.
    if (distance_to_hole < Math.max(cutoff, angleFlag) ) {
      return greenCenter;
    }
    ShapePath spatialIndex = hole.computeAimPoint();
    // Throws when the hole has no shape index.
    Objects.requireNonNull(spatialIndex);
    return spatialIndex.pointAt(spatialIndex.minimizeDistance(point -> snapCost(position, greenCenter, Math.round(angleFlag * pixelsPerMeter), distance_to_hole, point), 4));
  }

  // Shot classifier should try to returns the value between -1 and 1 - describing how badly the shot missed fairway
  // 1 most right, 0 in the middle, -1 most left
  private static final float computeAngle(Course course, Shot.LatLng start, Shot.LatLng end, int angleFlag, HolePlanner hole) {
    vec2 initial_position = course.toPoint(start.getLng(), start.getLat()).toVec2();
    vec2 snapped = snapToFairway(course.getPixelsPerMeter(), angleFlag, initial_position, hole);
    vec2 final_position = course.toPoint(end.getLng(), end.getLat()).toVec2();
    vec2 direction = snapped;
    vec2 targetDirection = final_position;

    Vec3.Companion angleUtil = Vec3.Companion;
    // The result is the sine of the angle between start→snapped and start→end. For expected (1,0)
    // and actual (1,-1), cross.z is -1, so the result is +0.707.
    Vec3 expected = angleUtil.fromVec2(vec2.vec2sub(direction, initial_position));
    Vec3 actual = angleUtil.fromVec2(vec2.vec2sub(targetDirection, initial_position));
    Vec3 cross = angleUtil.cross(expected, actual);
    float angle = angleUtil.length(cross)
            / angleUtil.length(expected)
            / angleUtil.length(actual) * (cross.z < 0.0f ? 1 : -1);
    return angle;
  }

  public static final Golf.FairwayHit classifyFairwayHit(HolePlanner course, Shot.LatLng initialLocation, Shot.LatLng finalLocation, Integer initialShape, ClubKey club) {

    // First transfer over the initial shape type from the shot.
    boolean onGreen = false;
    // The lie is stored as an IGShapeType ordinal, so reordering that enum changes which lies
    // match.
    boolean onFairway = initialShape != null
            && initialShape.intValue() == IGShapeType.kIGShapeTypeFairway.ordinal();
    onGreen = onFairway
            || (initialShape != null
            && initialShape.intValue() == IGShapeType.kIGShapeTypeGreen.ordinal());
    onGreen = onGreen
            || (initialShape != null
            && initialShape.intValue() == IGShapeType.kIGShapeTypeGreenFringe.ordinal());
    // Shots ending on the fairway, the green or the green fringe count as FairwayHit.ok.
    if (onGreen) {
      return Golf.FairwayHit.ok;
    }
    Course course1 = course.course;
    ClubDistances distances = ClubDistances.instance;

    Integer dist2 = distances.getClubDistance(club.getKind(), club.getNumber());
    // An unknown club distance becomes 0.
    int angleFlag = dist2 != null ? dist2.intValue() : 0;
    double angle = computeAngle(course1, initialLocation, finalLocation, angleFlag, course);

    // A shot exactly along the line (angle 0) is ok.
    return angle < 0.0d ? Golf.FairwayHit.missedLeft : angle > 0.0d ? Golf.FairwayHit.missedRight : Golf.FairwayHit.ok;
  }

  /**
   * Classifies a shot as a FairwayHit.
   */
  public static final Golf.FairwayHit classifyShot(HolePlanner course, Shot shot, ClubKey club) {
    // Only shots at position 0 are classified; all others return null. A null final location
    // throws.
    if (shot.getPosition() == 0 ) {
      Shot.LatLng initialLocation = shot.getInitialLocation();
      Shot.LatLng finalLocation = shot.getFinalLocation();
      Objects.requireNonNull(finalLocation);
      return classifyFairwayHit(course, initialLocation, finalLocation, course.course.getShapeTypeAt(course.course.toPoint(finalLocation.getLng(), finalLocation.getLat())).ordinal(), club);
    }
    return null;
  }


  public static final Function1<Shot, Golf.FairwayHit> shotClassifier(HolePlanner course) {
    final class ShotClassifier extends Lambda<Golf.FairwayHit> implements Function1<Shot, Golf.FairwayHit> {
      public ShotClassifier() {
        super(1);
      }

      @Override
      public final Golf.FairwayHit invoke(Shot shot) {
        HolePlanner hole = course;
        String clubKeyText = shot.getClubKey();
        ClubKey clubKey = null;
        if (clubKeyText != null) {
          clubKey = ClubMappingKt.parseClubKey(clubKeyText);
        }
        // A missing or unparseable club key falls back to the default club.
        if (clubKey == null) {
          clubKey = ClubKey.Companion.getPutter();
        }
        return FairwayHitKt.classifyShot(hole, shot, clubKey);
      }
    }
    return new ShotClassifier();
  }

  // Cost of a candidate point: how far its distance from the start differs from the club distance,
  // plus a penalty when it lies farther from the green than the start does.
  private static final Float snapCost(vec2 position, vec2 snapPosition, int angleFlag, float distanceToHole, vec2 point) {
    // Distance from the shot start, which is compared with the club distance.
    float angleFromOrigin = vec2.vec2distance(point, position);
    float distanceToOrigin = vec2.vec2distance(point, snapPosition);

    // Penalizes ten times the excess over the start's own distance to the green. For example, with
    // a club distance of 150, a point 140 from the start and 320 from the green, when the start is
    // 300 from the green, costs 10 + 200 = 210.
    double endPenalty = distanceToOrigin > distanceToHole ? 10 * (double) (distanceToOrigin - distanceToHole) : 0.0f;

    return (float)(Math.abs(angleFromOrigin - angleFlag) + endPenalty);

  }

}
