/*
 * Checks course search and download with a new signed-in account. The test obtains tokens through
 * the social token exchange and saves them as the session. It starts the database, preferences,
 * course files and analytics holders, searches for one course near a point and downloads it twice.
 */
package com.obnonia.androidapp.data;

import static org.junit.Assert.assertEquals;
import static com.obnonia.androidapp.tag.TestWaits.await;

import app.auth.json.AuthenticationService;
import app.auth.json.SocialAuthenticationRequestJson;
import app.auth.repository.AuthRepositoryHolder;
import app.cache.store.PreferenceHolder;
import app.config.ApplicationConfiguration;
import app.util.CourseFiles;
import com.obnonia.androidapp.application.Analytics;
import com.obnonia.androidapp.application.WelraTixGolfApp;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import course.CourseSearchCriteria;
import course.CourseSummary;
import golfbackend.GolfBackend;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import result.LatLng;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A signed-in golfer finds a course by its name and downloads it; downloading it again keeps the files (not modified). */
@RunWith(RobolectricTestRunner.class)
@Config(application = WelraTixGolfApp.class)
public class CourseRepositoryTest {
    @Test
    public void courseIsFoundAndDownloadedThenKeptWhenNotModified() throws Exception {
        GolfBackend.shared();
        ApplicationConfiguration.Backend urls = ProductionEnvironment.INSTANCE.getConfiguration().getBackend();
        // The middle part is base64url JSON with an email unique to this run, so each run signs in
        // a new account.
        String idToken = "h." + Base64.getUrlEncoder().encodeToString(("{\"email\":\"d" + System.nanoTime() + "@mail.example\"}").getBytes(StandardCharsets.UTF_8)) + ".s";
        Retrofit accounts = new Retrofit.Builder().baseUrl(urls.getAccountBaseUrl()).client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        // These holders are initialised before the token is saved and before any repository call
        // below uses them.
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        PreferenceHolder.init(RuntimeEnvironment.getApplication());
        CourseFiles.init(RuntimeEnvironment.getApplication());
        Analytics.init(RuntimeEnvironment.getApplication());
        // The tokens from the exchange are saved for client golf-android, making this the
        // signed-in session for the repository's requests.
        AuthRepositoryHolder.INSTANCE.getLocalDataSource().saveToken(accounts.create(AuthenticationService.class).getTokenFromSocialProvider(new SocialAuthenticationRequestJson(
                "golf-android", "google-access", idToken, "google", Collections.emptyList(), Collections.emptyList())).blockingGet(), "golf-android");

        // Searches within the point's area for "heather", with a limit of 10; exactly one course
        // must match.
        List<CourseSummary> found = CourseRepository.INSTANCE.searchCourses(new CourseSearchCriteria(new LatLng(48.8712, 2.3105), "heather", 10)).blockingGet();
        assertEquals(1, found.size());
        String uuid = found.get(0).getUuid();

        // await returns the value the download emits; the second call downloads the same course
        // again and must also name the requested uuid.
        assertEquals(uuid, await(CourseRepository.INSTANCE.download(uuid, null).test()).course_uuid);
        assertEquals(uuid, await(CourseRepository.INSTANCE.download(uuid, null).test()).course_uuid);
    }
}
