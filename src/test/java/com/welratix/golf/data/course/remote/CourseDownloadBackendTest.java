package com.welratix.golf.data.course.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.config.ApplicationConfiguration;
import app.util.CourseFiles;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.http.interceptor.AuthRequests;
import course.CourseSearchCriteria;
import course.CourseSummary;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.bson.BSON;
import org.bson.BSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import result.LatLng;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Course search (by text, nearest first) and the course download, unpacked to the course files, then not modified. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadBackendTest {
    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Test
    public void nearestCourseIsFoundDownloadedAndThenNotModified() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"c" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        String access = retrofit(urls.getAccountBaseUrl(), new OkHttpClient()).create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet().getAccessToken();
        Retrofit golf = retrofit(urls.getGolfBaseUrl(), new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(AuthRequests.withBearerToken(chain.request(), access))).build());
        CourseSummaryRemoteDataSource source = new CourseSummaryRemoteDataSource(golf.create(CourseSearchService.class), golf.create(CourseShootingsService.class));

        List<CourseSummary> near = source.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "", 2)).blockingGet();
        assertEquals(2, near.size());
        assertEquals("Paris", near.get(0).getPlace().getCity());
        assertEquals(1, source.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "heather", 10)).blockingGet().size());

        CourseSummary course = near.get(0);
        Response<ResponseBody> download = source.fetchShootings(course.getUuid(), null).blockingGet();
        CourseFiles.init(RuntimeEnvironment.getApplication());
        assertTrue(CourseFiles.unzipCourse(download.body().byteStream(), download.body().contentLength(), course.getUuid(), null));
        BSONObject document = BSON.decode(CourseFiles.readBytesFromFile(CourseFiles.getCourseBsonFile(course.getUuid())));
        assertEquals(course.getUuid(), document.get("course_uuid"));
        assertEquals(course.getHoleCount(), ((List<?>) document.get("holes")).size());
        assertEquals(304, source.fetchShootings(course.getUuid(), download.headers().get("etag")).blockingGet().code());
    }
}
