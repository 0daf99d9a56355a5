package com.welratix.golf.ui.sign.social.completion;

public final class FragmentPresenterInjector {

    /**
     * Injects the [Presenter] into the [view] of [SocialSignInCompletionFragment].
     */
    public static void injectPresenter(SocialSignInCompletionFragment $this$injectPresenter, SocialSignInCompletionPresenter presenter) {
        // Assigns the field directly, replacing any presenter already set.
        $this$injectPresenter.presenter = presenter;
    }
}
