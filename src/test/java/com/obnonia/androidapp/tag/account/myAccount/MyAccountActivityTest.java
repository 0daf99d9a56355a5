/*
 * Walks the signed-in account flow across two activities. The Me tab (MainActivity) starts My
 * account, where a name edit and a photo are saved; the photo comes from a faked picker result.
 * The profile stream, the Me tab's refresh and a direct download from the backend then confirm the
 * save. Waits are explicit polls that sleep and idle the main looper between checks, because the
 * data arrives asynchronously. The sign-out half opens a fresh screen and reads its start through
 * nextStarted, which needs the earlier starts cleared first.
 */
package com.obnonia.androidapp.tag.account.myAccount;

import static com.obnonia.androidapp.tag.TestWaits.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.UpdateNewsletterSubscriptionUseCase;
import app.domain.account.user.User;
import app.domain.account.user.UserCompletion;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.complete.CompleteAccountDefaultsKt;
import com.obnonia.androidapp.tag.players.PlayerPictures;
import com.welratix.golf.R;
import com.welratix.golf.common.android.activity.RestartActivity;
import com.welratix.golf.data.common.remote.RemoteApi;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import user.profile.ProfileRepository;

/** My account, opened from the Me tab, shows the signed-in profile, saves an edited name and a picked photo (after the sync the backend serves the photo and the Me tab shows it), and signs out (the app restarts signed out). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so posted
     * work can start the activity. Returns null when nothing was started in that time.
     */
    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void editsAndSavesTheNameAndPhotoThenSignsOut() throws Exception {
        TestAccounts.signInNewAccount("myaccount");
        // The profile is filled in before the screen opens, so the first-name field has "Ann" to
        // load.
        CompleteAccountDefaultsKt.defaultUpdateUser().updateUserCompletion(new UserCompletion("Ann", "Lee", User.Gender.FEMALE, "FR",
                LocalDate.of(1980, 5, 4), 12.5f, null, null)).blockingAwait();
        new UpdateNewsletterSubscriptionUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).updateNewsletterSubscription(false).blockingAwait();
        ActivityController<MainActivity> meTab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = meTab.get();
        main.findViewById(R.id.profile_image).performClick(); // the Me tab's picture opens My account
        // The Me tab's click only records an intent, and the test builds My account from that
        // intent.
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText firstName = screen.findViewById(R.id.field_first_name);
        // The profile loads asynchronously, so this waits up to about 2 s for the field to fill.
        for (int i = 0; i < 100 && firstName.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ann", firstName.getText().toString());

        firstName.setText("Annie");
        ImageView photo = screen.findViewById(R.id.image_profile);
        // The click starts a picker that Robolectric doesn't run. The test answers that started
        // intent itself with RESULT_OK and a file Uri.
        photo.performClick();
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 400 by 500 PNG is enough to give the screen a decodable picture.
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The save item is fired straight from the toolbar menu. The screen finishes once saving
        // is done, which the loop below polls for up to about 4 s.
        screen.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_save_account, 0);
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(screen.isFinishing());
        ObserveUserUseCase observeUser = new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig());
        assertEquals("Annie", observeUser.observeUser().blockingFirst().getFirstName());
        // After the sync (pull to refresh on the Me tab) the photo's bytes are on the backend and the Me tab shows it
        ProfileRepository profiles = UserProfileRepositoryProvider.INSTANCE.getRepository();
        // This is the local file stored for the profile's picture id; it is compared below with
        // the bytes the backend serves.
        File saved = PlayerPictures.INSTANCE.getPictureFile(profiles.observeProfile().blockingFirst().getPictureUuid());
        // SwipeRefreshLayout keeps its listener in a private field. It is read here by reflection,
        // so calling onRefresh stands in for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        ImageView mePicture = main.findViewById(R.id.profile_image);
        assertTrue(await(() -> mePicture.getDrawable() instanceof BitmapDrawable));
        // The picture is fetched with the app's own HTTP client, from the URL the app builds for
        // the same picture id.
        String url = RemoteApi.INSTANCE.getPictureUrl(profiles.observeProfile().blockingFirst().getPictureUuid());
        try (Response picture = RemoteApi.INSTANCE.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), picture.body().bytes());
        }
        meTab.pause().stop().destroy();
        // Clears the starts left over from the first half, so nextStarted sees only what sign-out
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Opened without an intent, only to reach the sign-out button.
        screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        screen.findViewById(R.id.sign_out_button).performClick();
        // The session and the database are cleared and the app restarts from its launcher (StartActivity, signed out).
        assertEquals(RestartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
