package com.welratix.golf.ui.sign.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.auth.email.AccountApi;
import app.auth.json.AuthenticationRepository;
import app.auth.json.AuthenticationService;
import app.legal.LegalConfiguration;
import com.google.android.gms.common.api.Status;
import com.welratix.golf.data.app.config.ProductionEnvironment;
import com.welratix.golf.data.common.remote.ErrorParser;
import com.welratix.golf.data.legals.LegalsService;
import com.welratix.golf.data.legals.k.LegalsRemoteDataSource;
import golfbackend.GolfBackend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** "Continue with Google": the picker is launched, backing out cancels, a picked account gives both tokens, which sign in at the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleAuthUtil.class)
public class GoogleSignInTest {
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pickedAccountSignsInWithItsTokensAndBackingOutCancels() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry()
                .register("google", new ActivityResultContracts.StartActivityForResult(), result -> { });
        List<Object> results = new ArrayList<>();
        GoogleSignInManager.SignInHandler handler = new GoogleSignInManager(activity, "server-client").signIn(launcher,
                error -> { results.add(error); return Unit.INSTANCE; },
                () -> { results.add(GoogleSignInResult.Cancel.INSTANCE); return Unit.INSTANCE; },
                (idToken, accessToken) -> { results.add(new GoogleSignInResult.Success(idToken, accessToken)); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        handler.onActivityResult(Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        String email = "google" + System.nanoTime() + "@golf.example";
        handler.onActivityResult(Activity.RESULT_OK, ShadowGoogleAuthUtil.pickedAccount(email));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GoogleSignInResult.Cancel.INSTANCE, results.get(0));
        GoogleSignInResult.Success success = (GoogleSignInResult.Success) results.get(1);
        assertEquals("google-access:" + email + ":oauth2:email profile", success.getAccessToken());

        // What the presenter does next: the legal configuration, the request, the social login.
        GolfBackend.shared();
        Retrofit accounts = new Retrofit.Builder().baseUrl(ProductionEnvironment.INSTANCE.getConfiguration().getBackend().getAccountBaseUrl())
                .client(new OkHttpClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        LegalConfiguration legals = new LegalsRemoteDataSource(accounts.create(LegalsService.class)).getLegalConfiguration().blockingGet();
        AuthenticationRepository authentication = new AuthenticationRepository("golf-android",
                accounts.create(AuthenticationService.class), new ErrorParser(), accounts.create(AccountApi.class));
        assertNotNull(authentication.socialLogin(SignInRequestMapper.create(success, legals)).blockingGet().getJwtToken().getAccessToken());
    }
}
