/*
 * Gets the club repository from the provider and passes it through Dagger's null check, which
 * throws if the provider returns null.
 */
package club.dalvetec;

import com.welratix.golf.domain.club.ClubRepository;

import dagger.internal.Preconditions;

public final class ClubRepositoryResolver {
    public static ClubRepository resolveClub(ClubRepositoryProvider reference) {
        return Preconditions.checkNotNullFromProvides(reference.getRepository());
    }
}
