/*
 * Provides one shared function object that, given the accepted legal items, returns the
 * Completable from the RemoveLegalAcceptedItem use case in PrivacyPolicyDependencies; the
 * presenter uses it when no accept function is passed.
 */
package com.welratix.golf.ui.legals.privacypolicy;

import app.legal.LegalConfigurationAcceptedItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PrivacyPolicyAcceptLegalsDefault extends Lambda<io.reactivex.Completable> implements Function1<LegalConfigurationAcceptedItem, io.reactivex.Completable> {
    public static final PrivacyPolicyAcceptLegalsDefault INSTANCE = new PrivacyPolicyAcceptLegalsDefault();

    PrivacyPolicyAcceptLegalsDefault() {
        // Arity 1 matches the single-argument invoke.
        super(1);
    }

    @Override
    public final io.reactivex.Completable invoke(LegalConfigurationAcceptedItem acceptedLegals) {
        return PrivacyPolicyDependencies.getLegalsUseCase().execute(acceptedLegals);
    }
}
