/*
 * Hands out the shared ClubRepositoryImpl singleton as the domain club repository.
 */
package club.dalvetec;

import com.welratix.golf.domain.club.ClubRepository;

public final class ClubRepositoryProvider {
    public final ClubRepository getRepository() {
        return ClubRepositoryImpl.INSTANCE;
    }
}
