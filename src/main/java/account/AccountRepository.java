package account;

import app.util.time.Optional2;

import g.a.u;

/**
 * Source of the shared account that SsoAccountUseCase forwards.
 */
public interface AccountRepository {
    u<Optional2<SsoSharedAccount>> getAccount();
}
