/*
 * These integration tests download a real course from the production backend and store it in the
 * on-disk layout Course reads. They then check hole planning, drive classification, ground lookup,
 * bunker sides and distance indicators against that course's geometry. downloadedCourse obtains an
 * access token, searches for the course and fetches its shootings archive, then unzips it into the
 * temp course dir. It moves the shapes into their own file and renames the dir into place before
 * Course.create reads the result. The tests need network access, and their numbers depend on the
 * course data the backend serves.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import app.util.CourseFiles;
import com.obnonia.androidapp.model.Shot;
import com.obnonia.fungolf.shared.golf.Golf;
import com.obnonia.fungolf.shared.golf.IGShapeType;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import com.welratix.golf.data.course.remote.CourseSearchService;
import com.welratix.golf.data.course.remote.CourseShootingsService;
import com.welratix.golf.data.course.remote.CourseSummaryRemoteDataSource;
import com.welratix.golf.domain.club.ClubKey;
import com.welratix.golf.domain.club.ClubKind;
import com.welratix.shared.location.Location;
import course.CourseSearchCriteria;
import date.format.geometry.Vector2;
import golfbackend.GolfBackend;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.golf.shotview.ShotIndicator;
import com.obnonia.fungolf.shared.utils.mathtype.Vec3;
import java.util.Date;
import kotlin.jvm.functions.Function1;
import com.obnonia.synckotlin.ClubMappingKt;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.bson.BSON;
import org.bson.BasicBSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import result.LatLng;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A course downloaded from the backend, laid out as course.bson and shapes.bson, read by Course and planned hole by hole. */
@RunWith(RobolectricTestRunner.class)
public class HolePlannerTest {
    private static Course downloadedCourse() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        // A three-part dot-separated token whose middle part is base64url JSON holding a
        // nanoTime-based e-mail, so each run presents a different address.
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"h" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        // A separate Retrofit on the account URL, without the app's HTTP client, exchanges that
        // token for an access token.
        String access = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson("golf-android", "google-access", idToken, "google",
                        Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        // Every golf request gets the access token as a bearer header through this interceptor.
        Retrofit golf = new Retrofit.Builder().baseUrl(urls.getGolfBaseUrl()).client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        CourseSummaryRemoteDataSource source = new CourseSummaryRemoteDataSource(golf.create(CourseSearchService.class), golf.create(CourseShootingsService.class));
        // Takes the first search result; the asserted distances hold only if that is the expected
        // course.
        String uuid = source.searchCourses(new CourseSearchCriteria(new LatLng(49.0558872, 2.2947536), "tilleuls", 1)).blockingGet().get(0).getUuid();
        Response<ResponseBody> download = source.fetchShootings(uuid, null).blockingGet();
        CourseFiles.init(RuntimeEnvironment.getApplication());
        // unzipCourse reports success as a boolean; its files land under the temp course dir,
        // which is later renamed into place.
        assertTrue(CourseFiles.unzipCourse(download.body().byteStream(), download.body().contentLength(), uuid, null));
        // The files as the course store keeps them: the shapes apart from the course document.
        BasicBSONObject document = (BasicBSONObject) BSON.decode(CourseFiles.readBytesFromFile(CourseFiles.getCourseBsonFile(uuid)));
        // removeField both returns the shapes and deletes them from the document, so the course
        // file rewritten next no longer carries them.
        try (FileOutputStream out = new FileOutputStream(new File(CourseFiles.getTempCourseDir(uuid), "shapes.bson"))) {
            out.write(BSON.encode((org.bson.BSONObject) document.removeField("shapes")));
        }
        try (FileOutputStream out = new FileOutputStream(CourseFiles.getCourseBsonFile(uuid))) {
            out.write(BSON.encode(document));
        }
        // renameTo returns false when the move does not happen, which fails the test before Course
        // reads anything.
        assertTrue(CourseFiles.getTempCourseDir(uuid).renameTo(CourseFiles.getCourseFile(uuid)));
        assertTrue(Course.hasCourseFiles(uuid));
        // Reads from the final course location, not the temp dir.
        return Course.create((BasicBSONObject) BSON.decode(CourseFiles.readBytesFromFile(Course.courseFile(uuid))));
    }

    /**
     * Converts a course-plane point in metres to a geographic point through the course's
     * projection, in the form Shot stores.
     */
    private static Shot.LatLng at(Course course, float x, float y) {
        Location location = course.toLocation(new Vector2(x, y));
        return new Shot.LatLng(location.getLat(), location.getLng());
    }

    @Test
    public void holeIsPlannedFromTeeToGreenAndDrivesAreClassified() throws Exception {
        Course course = downloadedCourse();
        HolePlanner hole = course.getHole(1);
        // The first lookup already sees the shapes: the green centre lies on the green.
        assertEquals(IGShapeType.kIGShapeTypeGreen, course.getShapeTypeAt(hole.getGreenCenterPoint()));
        assertEquals(9, course.getHoleCount());
        assertEquals(36, course.getTotalPar());

        Vector2 tee = hole.findTee();
        Vector2 green = hole.getGreenCenter();
        // The tee-to-green distance in the course plane must be 340 m within half a metre.
        assertEquals(340, tee.distanceTo(green), 0.5);
        assertEquals(IGShapeType.kIGShapeTypeTee, course.getShapeTypeAt(tee));
        // The green lies at a lower latitude than the tee, so the hole runs south; in the course
        // plane that means decreasing y.
        assertTrue(course.toLocation(green).getLat() < hole.getTeeLocation().getLat());
        assertNotNull(hole.computeAimPoint());

        // A drive (the hole's first shot, off the tee) ending on the fairway hit it, even off the line; the hole is played
        // southwards: one ending in the rough east of the line missed to the left, west to the right.
        Shot.LatLng start = at(course, tee.x, tee.y);
        // The classifier turns a shot on this hole into a fairway-hit result.
        Function1<Shot, Golf.FairwayHit> classifier = FairwayHitKt.shotClassifier(hole);
        // Shot stores its club as the formatted key string, so the driver key is formatted the
        // same way.
        String driver = ClubMappingKt.formatClubKey(new ClubKey(ClubKind.WOOD, 1, null));
        // The starting lie is passed as the ordinal of the tee shape type.
        int fromTee = IGShapeType.kIGShapeTypeTee.ordinal();
        assertEquals(Golf.FairwayHit.ok, classifier.invoke(new Shot("d1", 1, start, at(course, tee.x + 10, tee.y - 230), 0, new Date(), driver, fromTee)));
        // Facing south, east (+x) is the golfer's left: 22 m east at 230 m lies in the rough,
        // while 10 m east stays on the fairway.
        assertEquals(Golf.FairwayHit.missedLeft, classifier.invoke(new Shot("d2", 1, start, at(course, tee.x + 22, tee.y - 230), 0, new Date(), driver, fromTee)));
        assertEquals(Golf.FairwayHit.missedRight, classifier.invoke(new Shot("d3", 1, start, at(course, tee.x - 22, tee.y - 230), 0, new Date(), driver, fromTee)));
    }

    @Test
    public void groundUnderAPointAndBunkerSidesFollowTheHolesShapesAndScene() throws Exception {
        Course course = downloadedCourse();
        Vector2 tee = course.getHole(1).findTee();
        assertEquals(IGShapeType.kIGShapeTypeFairway, course.getShapeTypeAt(new Vector2(tee.x + 10, tee.y - 150)));
        // 10 m east of the line at 150 m is fairway and 25 m east is rough, so the fairway edge
        // lies between them.
        assertEquals(IGShapeType.kIGShapeTypeRough, course.getShapeTypeAt(new Vector2(tee.x + 25, tee.y - 150)));
        // Each hole's bunker lies east of its green: left of hole 1, played southwards, right of hole 2, played northwards.
        List<Object> sides = new ArrayList<>();
        for (int number = 1; number <= 2; number++) {
            HolePlanner hole = course.getHole(number);
            new TargetLocator().withHole(hole);
            for (ShapeModel model : hole.loadHoleModel().scene.models) {
                if (model.getShapeType() == IGShapeType.kIGShapeTypeBunker) {
                    assertEquals(IGShapeType.kIGShapeTypeBunker, course.getShapeTypeAt(new Vector2(model.center.x, model.center.y)));
                    // The bunker's side relative to the hole's main path comes from the scene
                    // model's user info.
                    sides.add(model.userInfo.get("IGMainPathRelation"));
                }
            }
        }
        // The order is hole 1 then hole 2, as the loop adds them.
        assertEquals(Arrays.asList("left", "right"), sides);

        // From the tee of hole 1 towards its green: the green's front, centre and back, the bunker's front and back.
        HolePlanner hole = course.getHole(1);
        Vector2 green = hole.getGreenCenter();
        List<Float> distances = new ArrayList<>();
        // The indicators run from tee to green, with both points placed at height 0.
        for (ShotIndicator indicator : new TargetLocator().withHole(hole).findIndicators(new Vec3(tee.x, tee.y, 0), new Vec3(green.x, green.y, 0))) {
            distances.add(indicator.distance);
        }
        // Sorted so the check does not depend on the order in which indicators are returned.
        Collections.sort(distances);
        // 340 matches the tee-to-green centre distance; each value must match within 1 m.
        float[] expected = {326, 332.4f, 340, 349, 354};
        assertEquals(expected.length, distances.size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], distances.get(i), 1);
    }
}
