/*
 * Builds one AuthenticationStore and one AuthRepository when the class is first initialized, then
 * hands out those same two objects. The store is backed by the DAO from the database holder and is
 * passed into the repository, so getLocalDataSource and the repository work on one store.
 */
package app.auth.repository;

import auth.database.AuthenticationDao;
import auth.database.AuthenticationStore;
import app.auth.json.AuthenticationRepository;

import com.obnonia.androidapp.model.DatabaseHolder;
import com.welratix.golf.data.common.remote.RemoteApi;

public final class AuthRepositoryHolder {
    public static final AuthRepositoryHolder INSTANCE = new AuthRepositoryHolder();
    private static final AuthenticationStore localDataSourceInstance;
    private static final AuthRepository repositoryInstance;

    static {
        // This runs during class initialization. If the database holder or the remote API throws
        // here, the class fails to initialize and every later access errors.
        AuthenticationDao authenticationDao = DatabaseHolder.Companion.getInstance().getAuthenticationDao();
        localDataSourceInstance = new AuthenticationStore(authenticationDao);
        AuthenticationRepository authenticationRepository = RemoteApi.INSTANCE.getHttpService();
        repositoryInstance = new AuthRepository(localDataSourceInstance, authenticationRepository);
    }

    private AuthRepositoryHolder() {
    }

    public final AuthRepository getRepository() {
        return repositoryInstance;
    }

    public final AuthenticationStore getLocalDataSource() {
        return localDataSourceInstance;
    }
}
