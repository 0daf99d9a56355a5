package com.welratix.golf.ui.sign.social;

/**
 * The base fragment casts the object returned from its generatedComponent() to this type and then calls inject.
 */
public interface SocialSignInFragmentComponent {
    void inject(SocialSignInFragment view);
}
