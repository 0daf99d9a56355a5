package hi

import app.domain.account.user.EmailNotVerifiedError
import com.app.golf.data.account.user.UserRepository
import io.reactivex.Completable
import result.DomainException

/**
 * Creates an e-mail account that accepts the current legal documents (UserRepository.signUp). The
 * accounts server confirms each new address by mail and signs the account in only after that, so
 * an account waiting for its confirmation counts as created.
 */
class CreateAccountUseCase(private val repository: UserRepository) {
    operator fun invoke(email: String, password: String): Completable =
        repository.signUp(email, password).onErrorResumeNext { error ->
            if ((error as? DomainException)?.error is EmailNotVerifiedError) Completable.complete() else Completable.error(error)
        }
}
