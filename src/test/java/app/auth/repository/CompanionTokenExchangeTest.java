package app.auth.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.account.user.RegistrationDependencies;
import app.domain.account.user.FetchUserFromSourceClientUseCase;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.data.common.remote.RemoteApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The signed-in app hands a token to another client (the watch pairing's exchange); that client's token signs the app in
 * again (companion sign-in's exchange) as the user it belongs to, whoever was signed in meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionTokenExchangeTest {
    private static String signedInEmail() {
        return RemoteApi.INSTANCE.getSearchRemote().getUser().blockingGet().getEmail();
    }

    @Test
    public void companionTokenSignsInItsOwnUser() throws Exception {
        TestAccounts.signInNewAccount("ann");
        String ann = signedInEmail();
        String companionToken = AuthRepositoryHolder.INSTANCE.getRepository().exchangeToken("companion-app").blockingGet().getRefreshToken();
        String appClient = AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getClientId();
        TestAccounts.signInNewAccount("bob");
        assertNotEquals(ann, signedInEmail());

        new FetchUserFromSourceClientUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig())
                .fetchUserFromSourceClient("companion-app", companionToken).blockingGet();

        assertEquals(ann, signedInEmail());
        assertEquals(appClient, AuthRepositoryHolder.INSTANCE.getLocalDataSource().getAuthentication().getClientId());
    }
}
