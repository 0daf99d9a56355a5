package app.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import auth.database.AuthenticationEntity;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.tag.TestAccounts;
import com.obnonia.androidapp.tag.account.myAccount.MyAccountActivity;
import com.welratix.golf.R;
import com.welratix.golf.common.android.activity.RestartActivity;
import com.welratix.golf.data.common.remote.RemoteApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** My account's sign-out button logs the refresh token out at the backend, clears the session and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Test
    public void signOutRevokesTheTokenAndRestartsSignedOut() throws Exception {
        TestAccounts.signInNewAccount("out");
        AuthenticationEntity session = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication();
        Application app = RuntimeEnvironment.getApplication();
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();

        screen.findViewById(R.id.sign_out_button).performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(RestartActivity.class.getName(), next.getComponent().getClassName());
        assertNull(DatabaseHolder.Companion.getInstance().getAuthenticationDao().getAuthentication());
        assertThrows(Exception.class, () -> RemoteApi.INSTANCE.getHttpService().exchangeRefreshTokenBlocking(session.getRefreshToken(), session.getClientId(), "golf-watch"));
    }
}
