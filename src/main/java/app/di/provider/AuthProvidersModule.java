/*
 * Stateless provider methods that return instances held elsewhere rather than building new ones:
 * the SSO account repository's static instance, the preferences holder's repository and the
 * registration config. Creating a fresh module per call costs nothing, since it has no fields.
 */
package app.di.provider;

import app.account.user.RegistrationDependencies;
import com.app.golf.data.account.user.UserRepository;
import app.data.preferences.DataUserPreferencesRepository;
import app.data.preferences.PreferencesRepositoryHolder;

import com.welratix.golf.data.account.authentication.sso.SsoAccountRepository;

public final class AuthProvidersModule {
    public final SsoAccountRepository ssoConfig() {
        return SsoAccountRepository.INSTANCE;
    }

    public final DataUserPreferencesRepository tokenStore() {
        return PreferencesRepositoryHolder.INSTANCE.getRepository();
    }

    public final UserRepository sessionStore() {
        return RegistrationDependencies.INSTANCE.getRegistrationConfig();
    }
}
