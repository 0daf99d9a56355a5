/*
 * Declares the injection entry point that HiltBaseFragment.inject() calls for LandingFragment.
 */
package com.welratix.golf.ui.onboarding;

public interface LandingFragmentComponent {
    void inject(LandingFragment landingFragment);
}
