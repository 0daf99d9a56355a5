/*
 * Creates, once at class load, two legal use cases over the same repository from
 * LegalsRepositoryHolder: a GetUpdatedLegals exposed by getLegalsStorage and a
 * SaveLegalAcceptedItem exposed by getLegalsUseCase. The terms presenter's default request and the
 * default accept function both read from here.
 */
package com.welratix.golf.ui.legals.termsandconditions;

import app.legal.acceptance.SaveLegalAcceptedItem;
import app.legal.updates.GetUpdatedLegals;
import com.welratix.golf.data.legals.LegalsRepositoryHolder;

public final class TermsAndConditionsDependencies {
    private static final GetUpdatedLegals legalsStorage;
    private static final SaveLegalAcceptedItem legalsUseCase;

    static {
        LegalsRepositoryHolder legalsRepositoryHolder = LegalsRepositoryHolder.INSTANCE;
        legalsStorage = new GetUpdatedLegals(legalsRepositoryHolder.getRepository());
        legalsUseCase = new SaveLegalAcceptedItem(legalsRepositoryHolder.getRepository());
    }

    public static final SaveLegalAcceptedItem getLegalsUseCase() {
        return legalsUseCase;
    }

    public static final GetUpdatedLegals getLegalsStorage() {
        return legalsStorage;
    }
}
