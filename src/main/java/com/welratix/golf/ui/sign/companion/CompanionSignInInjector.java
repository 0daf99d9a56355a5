/*
 * Contract the fragment's component must implement; injectIfNeeded casts the component to it.
 */
package com.welratix.golf.ui.sign.companion;

public interface CompanionSignInInjector {
   void injectFragment(CompanionSignInFragment fragment);
}
