/*
 * Writes a presenter factory into the fragment's presenterFactory field during injection.
 */
package com.welratix.golf.ui.sign.companion;

public final class CompanionSignInFactoryInjector {
   public static void injectFactory(CompanionSignInFragment instance, CompanionSignInPresenter2.Factory presenterFactory) {
      instance.presenterFactory = presenterFactory;
   }
}
