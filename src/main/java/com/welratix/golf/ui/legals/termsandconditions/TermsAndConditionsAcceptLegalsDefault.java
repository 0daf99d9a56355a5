package com.welratix.golf.ui.legals.termsandconditions;

import app.legal.LegalConfigurationAcceptedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless default accept action shared through INSTANCE. Each call runs the
 * SaveLegalAcceptedItem use case on the given item.
 */
final class TermsAndConditionsAcceptLegalsDefault extends Lambda<g.a.b> implements Function1<LegalConfigurationAcceptedItem, g.a.b> {
    public static final TermsAndConditionsAcceptLegalsDefault INSTANCE = new TermsAndConditionsAcceptLegalsDefault();

    TermsAndConditionsAcceptLegalsDefault() {
        super(1);
    }

    @Override
    public final g.a.b invoke(LegalConfigurationAcceptedItem acceptedLegals) {
        return TermsAndConditionsDependencies.getLegalsUseCase().execute(acceptedLegals);
    }
}
