package club.dalvetec;

import com.welratix.golf.domain.club.ClubRepository;

import f.b.c_2;

import h.a.a;

public final class ClubRepositoryResolver implements a {
    /**
     * Resolution goes through the provider, so all callers share its single repository.
     */
    public static ClubRepository resolveClub(ClubRepositoryProvider reference) {
        return c_2.c(reference.getRepository());
    }
}
