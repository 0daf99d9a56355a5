/*
 * Shows the privacy policy through the shared legal details screen: it labels the document with
 * the privacy_policies string, builds a presenter with default data sources, and takes whether
 * acceptance is required from the "required" navigation argument, parsed lazily from its arguments
 * Bundle.
 */
package com.welratix.golf.ui.legals.privacypolicy;

import androidx.navigation.NavArgsLazy;

import app.legals.LegalsDetailsFragment;

import com.welratix.golf.R;

import kotlin.jvm.internal.Reflection;

public final class PrivacyPolicyFragment extends LegalsDetailsFragment {
    private final NavArgsLazy navArgs;

    public PrivacyPolicyFragment() {
        PrivacyPolicyArgsProvider argsProvider = new PrivacyPolicyArgsProvider(this);
        // NavArgsLazy parses the Bundle from argsProvider into PrivacyPolicyFragmentArgs on first
        // getValue and reuses that result after.
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PrivacyPolicyFragmentArgs.class), argsProvider);
    }

    private final PrivacyPolicyFragmentArgs getArgs() {
        return (PrivacyPolicyFragmentArgs) this.navArgs.getValue();
    }

    @Override
    public PrivacyPolicyPresenter createPresenter() {
        // Mask 6 sets bits 2 and 4, so both nulls are replaced with defaults: the GetLegals
        // request and the shared accept function.
        return new PrivacyPolicyPresenter(this, null, null, 6, null);
    }

    @Override
    public int getLegalsNameResId() {
        return R.string.privacy_policies;
    }

    @Override
    public boolean isAcceptRequired() {
        // If the fragment has no arguments, the provider throws IllegalStateException here.
        return getArgs().getRequired();
    }
}
