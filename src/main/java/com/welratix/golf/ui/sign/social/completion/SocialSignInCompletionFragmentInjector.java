package com.welratix.golf.ui.sign.social.completion;

/**
 * HiltBaseFragment casts its component to this type and calls it once per fragment, guarded by its
 * injected flag.
 */
public interface SocialSignInCompletionFragmentInjector {
  // Injection method for the SocialSignInCompletionFragment class.
  public void injectFragment(SocialSignInCompletionFragment fragment);
}
