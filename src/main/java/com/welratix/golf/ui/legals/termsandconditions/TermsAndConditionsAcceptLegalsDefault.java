/*
 * Provides one shared function object that, given the accepted legal items, returns the
 * Completable from the SaveLegalAcceptedItem use case in TermsAndConditionsDependencies; the terms
 * presenter uses it when no accept function is passed.
 */
package com.welratix.golf.ui.legals.termsandconditions;

import app.legal.LegalConfigurationAcceptedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TermsAndConditionsAcceptLegalsDefault extends Lambda<io.reactivex.Completable> implements Function1<LegalConfigurationAcceptedItem, io.reactivex.Completable> {
    public static final TermsAndConditionsAcceptLegalsDefault INSTANCE = new TermsAndConditionsAcceptLegalsDefault();

    TermsAndConditionsAcceptLegalsDefault() {
        // Arity 1 matches the single-argument invoke.
        super(1);
    }

    @Override
    public final io.reactivex.Completable invoke(LegalConfigurationAcceptedItem acceptedLegals) {
        return TermsAndConditionsDependencies.getLegalsUseCase().execute(acceptedLegals);
    }
}
