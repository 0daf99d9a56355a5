/*
 * Checks that a birth date is at least sixteen years back and, only then, stores it through
 * UserRepository.setBirthDate. The work is chained as Completables that do nothing until
 * subscribed.
 */
package app.domain.account.user;

import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.time.LocalDate;
import result.DomainException;
import result.GenericDomainError;

public final class BirthDateUseCase {
    private final UserRepository repository;

    /**
     * Error type that BirthDateValidator wraps in a DomainException when the age check fails.
     */
    public static final class InvalidBirthDateError extends GenericDomainError {
    }

    public BirthDateUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "repository");
        this.repository = userRepository;
    }

    private static final Unit validateData$lambda$1(LocalDate birthDate) throws DomainException {
        Intrinsics.checkNotNullParameter(birthDate, "$birthDate");
        BirthDateValidator.validateIsAtLeastSixteen(birthDate);
        return Unit.INSTANCE;
    }

    public final Completable updateBirthDate(LocalDate birthDate) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        // The repository Completable is created now, but andThen subscribes to it only after
        // validation completes. A rejected date therefore ends in onError, and setBirthDate's
        // Completable is never subscribed.
        Completable andThen = validateData(birthDate).andThen(this.repository.setBirthDate(birthDate));
        Intrinsics.checkNotNullExpressionValue(andThen, "validateData(birthDate)\n            .andThen(repository.updateUserBirthDate(birthDate))");
        return andThen;
    }

    public final Completable validateData(LocalDate birthDate) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        // fromCallable defers the check until subscription and turns the thrown DomainException
        // into an error signal.
        Completable fromCallable = Completable.fromCallable(() -> validateData$lambda$1(birthDate));
        Intrinsics.checkNotNullExpressionValue(fromCallable, "fromCallable {\n            birthDate.validateIsAtLeastSixteen()\n        }");
        return fromCallable;
    }
}
