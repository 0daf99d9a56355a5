/*
 * Declares the source from which SsoAccountUseCase asynchronously reads an optional
 * SsoSharedAccount.
 */
package account;

import app.util.time.Optional2;

import io.reactivex.Single;

public interface AccountRepository {
    Single<Optional2<SsoSharedAccount>> getAccount();
}
