/*
 * Creates, once at class load, two legal use cases over the same repository from
 * LegalsRepositoryHolder: a GetLegals exposed by getLegalsRepository and a RemoveLegalAcceptedItem
 * exposed by getLegalsUseCase. The presenter's default request and the default accept function
 * both read from here.
 */
package com.welratix.golf.ui.legals.privacypolicy;

import app.legal.acceptance.GetLegals;
import app.legal.acceptance.RemoveLegalAcceptedItem;
import com.welratix.golf.data.legals.LegalsRepositoryHolder;

public final class PrivacyPolicyDependencies {
    private static final GetLegals legalsRepository;
    private static final RemoveLegalAcceptedItem legalsUseCase;

    static {
        LegalsRepositoryHolder legalsRepositoryHolder = LegalsRepositoryHolder.INSTANCE;
        legalsRepository = new GetLegals(legalsRepositoryHolder.getRepository());
        legalsUseCase = new RemoveLegalAcceptedItem(legalsRepositoryHolder.getRepository());
    }

    public static final RemoveLegalAcceptedItem getLegalsUseCase() {
        return legalsUseCase;
    }

    public static final GetLegals getLegalsRepository() {
        return legalsRepository;
    }
}
