/*
 * Passes account requests straight through to an AccountRepository and adds nothing to the Single
 * it returns.
 */
package account;

import app.util.time.Optional2;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class SsoAccountUseCase {
    private final AccountRepository repository;

    public SsoAccountUseCase(AccountRepository repository) {
        // Throws at construction if the repository is null, so getAccount never reaches a null
        // field.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Single<Optional2<SsoSharedAccount>> getAccount() {
        return this.repository.getAccount();
    }
}
