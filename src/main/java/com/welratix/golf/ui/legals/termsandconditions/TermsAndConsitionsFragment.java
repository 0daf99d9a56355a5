/*
 * Shows terms and conditions through the shared legal details screen: it labels the document with
 * the terms_of_use string, builds a presenter with default data sources, and takes whether
 * acceptance is required from the "required" navigation argument, parsed lazily from its arguments
 * Bundle.
 */
package com.welratix.golf.ui.legals.termsandconditions;

import androidx.navigation.NavArgsLazy;

import app.legals.LegalsDetailsFragment;
import app.legals.LegalsPresenter;

import com.welratix.golf.R;

import kotlin.jvm.internal.Reflection;

public final class TermsAndConsitionsFragment extends LegalsDetailsFragment {
    private final NavArgsLazy navArgs;

    public TermsAndConsitionsFragment() {
        TermsAndConditionsArgsProvider argsProvider = new TermsAndConditionsArgsProvider(this);
        // NavArgsLazy parses the provider's Bundle into TermsAndConditionsFragmentArgs on first
        // getValue and reuses it after.
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TermsAndConditionsFragmentArgs.class), argsProvider);
    }

    private final TermsAndConditionsFragmentArgs getArgs() {
        return (TermsAndConditionsFragmentArgs) this.navArgs.getValue();
    }

    @Override
    public LegalsPresenter createPresenter() {
        // Mask 6 sets bits 2 and 4, so both nulls are replaced with defaults: the GetUpdatedLegals
        // request and the shared accept function.
        return new TermsAndConditionsPresenter(this, null, null, 6, null);
    }

    @Override
    public int getLegalsNameResId() {
        return R.string.terms_of_use;
    }

    @Override
    public boolean isAcceptRequired() {
        // If the fragment has no arguments, the provider throws IllegalStateException here.
        return getArgs().getRequired();
    }
}
