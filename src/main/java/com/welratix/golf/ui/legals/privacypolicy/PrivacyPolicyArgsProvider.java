/*
 * Supplies a fragment's argument Bundle on demand for lazy navigation argument parsing, and throws
 * IllegalStateException naming the fragment when it has no arguments.
 */
package com.welratix.golf.ui.legals.privacypolicy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyPolicyArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public PrivacyPolicyArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        // Read at call time, not stored in the constructor, so arguments set after construction
        // are seen.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
    }
}
