/*
 * Builds the one UserRepository used for registration in a static initializer, gathering its
 * collaborators from app-wide holders and singletons. INSTANCE is created first and the static
 * block then fills registrationConfig, so getRegistrationConfig never returns null once the class
 * has initialized. Every holder lookup runs during class initialization; if any of them throws,
 * the class fails to initialize and every later use of it fails too.
 */
package app.account.user;

import app.auth.repository.AuthRepository;
import app.auth.repository.AuthRepositoryHolder;
import app.auth.email.AccountEmailSender;
import app.requiredaction.RequiredActionDataSource;
import app.requiredaction.RequiredActionsProvider;
import app.data.user.LocalUserDataSource;
import app.data.preferences.DataUserPreferencesRepository;
import app.data.preferences.PreferencesRepositoryHolder;
import app.golf.core.data.account.user.profile.UserProfileRepository;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.cache.store.TransactionRunner;
import com.app.golf.data.account.user.UserRepository;
import sync.state.SyncStateDataSource;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.obnonia.androidapp.sync.SyncRepositoryHolder;
import com.obnonia.androidapp.utils.ChinaBuildInfo;
import com.welratix.golf.data.common.remote.RemoteApi;
import com.welratix.golf.data.legals.LegalsRepository;
import com.welratix.golf.data.legals.LegalsRepositoryHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegistrationDependencies {

    public static final RegistrationDependencies INSTANCE = new RegistrationDependencies();

    /**
     * Assigned only in the static block and shared by every caller of getRegistrationConfig.
     */
    private static final UserRepository registrationConfig;

    static {
        DataUserPreferencesRepository preferencesRepository = PreferencesRepositoryHolder.INSTANCE.getRepository();
        UserProfileRepository userProfile = UserProfileRepositoryProvider.INSTANCE.getRepository();
        // The local data source gets its own TransactionRunner over the shared database; a second
        // runner over the same database is built below and passed to the repository.
        LocalUserDataSource localUserDataSource = new LocalUserDataSource(DatabaseHolder.Companion.getDatabase().getUserDao(), new TransactionRunner(DatabaseHolder.Companion.getDatabase()));
        app.user.remote.UserRepository userRemote = RemoteApi.INSTANCE.getSearchRemote();
        SyncStateDataSource syncState = SyncRepositoryHolder.INSTANCE.getRepositories().getUserDataSource();
        AuthRepository authRepository = AuthRepositoryHolder.INSTANCE.getRepository();

        // Bound reference to RemoteApi::resetSynchronizers, run once registration has finished
        class FinishRegistrationCall extends FunctionReferenceImpl implements Function0 {
            FinishRegistrationCall(RemoteApi api) {
                // Arity 0, the bound receiver api, and the name with JVM signature
                // resetSynchronizers()V make the reference describe itself as
                // RemoteApi::resetSynchronizers; the last argument is the reference's flags.
                super(0, api, RemoteApi.class, "resetSynchronizers", "resetSynchronizers()V", 0);
            }

            @Override
            public Object invoke() {
                // Function0.invoke must return an object, so the void call is followed by
                // Unit.INSTANCE.
                invokeFinishRegistration();
                return Unit.INSTANCE;
            }

            public final void invokeFinishRegistration() {
                ((RemoteApi)receiver).resetSynchronizers();
            }
        }
        RemoteApi remoteApi = RemoteApi.INSTANCE;
        FinishRegistrationCall finishRegistrationCall2 = new FinishRegistrationCall(remoteApi);

        TransactionRunner transactionRunner = new TransactionRunner(DatabaseHolder.Companion.getDatabase());
        AccountEmailSender accountRemote = remoteApi.getAccountRemote();
        RequiredActionDataSource requiredActionRepository = RequiredActionsProvider.INSTANCE.getRepository().getDataSource();
        LegalsRepository legalsRepository = LegalsRepositoryHolder.INSTANCE.getRepository();
        // The arguments are positional, so their order must match the UserRepository constructor.
        // The build flag is read once, here, while the class loads.
        registrationConfig = new UserRepository(preferencesRepository, userProfile, localUserDataSource, userRemote, syncState, requiredActionRepository, authRepository, legalsRepository, finishRegistrationCall2, transactionRunner, ChinaBuildInfo.isChinaBuild(), false, accountRemote);
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private RegistrationDependencies() {}

    public final UserRepository getRegistrationConfig() {
        return registrationConfig;
    }
}
