/*
 * Binds the shared legals presenter to terms and conditions: it keeps the request that loads
 * legals and the function that handles accepted items, passes both to LegalsPresenter, and returns
 * them from the overridden getters. The bridge constructor substitutes defaults from
 * TermsAndConditionsDependencies and TermsAndConditionsAcceptLegalsDefault for the arguments the
 * mask selects.
 */
package com.welratix.golf.ui.legals.termsandconditions;

import app.legal.LegalConfigurationAcceptedItem;
import app.legal.Legals;
import app.legals.LegalsPresenter;
import app.legals.LegalsView;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TermsAndConditionsPresenter extends LegalsPresenter {
    private final Function1<LegalConfigurationAcceptedItem, io.reactivex.Completable> acceptLegals;
    private final Single<Legals> requestLegals;

    public TermsAndConditionsPresenter(LegalsView view, Single<Legals> requestLegals, Function1<? super LegalConfigurationAcceptedItem, ? extends io.reactivex.Completable> acceptLegals) {
        super(view, requestLegals, acceptLegals);
        this.requestLegals = requestLegals;
        // Stored as the exact type the getter returns; calls still pass a
        // LegalConfigurationAcceptedItem and yield a Completable.
        this.acceptLegals = (Function1<LegalConfigurationAcceptedItem, io.reactivex.Completable>) acceptLegals;
    }

    @Override
    public Function1<LegalConfigurationAcceptedItem, io.reactivex.Completable> getAcceptLegals() {
        return this.acceptLegals;
    }

    @Override
    public Single<Legals> getRequestLegals() {
        return this.requestLegals;
    }

    // Default-argument bridge: set bits in mask select the default value
    public TermsAndConditionsPresenter(LegalsView view, Single requestLegals, Function1 acceptLegals, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // No bit is checked for view, so it is always passed through. With mask 6, requestLegals
        // becomes the Single from GetUpdatedLegals.execute(), called at construction, and
        // acceptLegals becomes the shared default instance.
        this(view, (mask & 2) != 0 ? TermsAndConditionsDependencies.getLegalsStorage().execute() : requestLegals, (mask & 4) != 0 ? TermsAndConditionsAcceptLegalsDefault.INSTANCE : acceptLegals);
    }
}
