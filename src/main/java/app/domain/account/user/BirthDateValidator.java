/*
 * Age rule for birth dates: the public entry delegates to a private check. That check throws a
 * DomainException wrapping InvalidBirthDateError when DateFormatter.isOlderThanYears(16, date)
 * returns false.
 */
package app.domain.account.user;

import date.format.DateFormatter;
import java.time.LocalDate;
import result.DomainException;

public final class BirthDateValidator {
    // Rejects dates that are not at least sixteen years ago
    private static final void ensureAtLeastSixteen(LocalDate date) throws DomainException {
        if (!DateFormatter.INSTANCE.isOlderThanYears(16, date)) {
            throw new DomainException(new BirthDateUseCase.InvalidBirthDateError());
        }
    }

    public static final void validateIsAtLeastSixteen(LocalDate date) throws DomainException {
        ensureAtLeastSixteen(date);
    }
}
