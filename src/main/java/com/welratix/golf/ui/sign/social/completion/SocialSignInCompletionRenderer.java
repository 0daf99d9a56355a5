package com.welratix.golf.ui.sign.social.completion;

/**
 * Used to render the UI for [SocialSignInCompletionFragment]
 */
public final class SocialSignInCompletionRenderer {

    /**
     * Function used to render the UI associated with the passed [formState] onto the underlying
     * [view].
     *
     * @param view     [SocialSignInCompletionView] managed by the presenter
     * @param formState [FormState] associated with the UI to be rendered
     */
    public static final void render(SocialSignInCompletionView view, FormState formState) {
        // Stateless; each call fully overwrites the label, error and submit state of the view.
        applyFormState(view, formState);
    }

    /**
     * Applies a [FormState] to the underlying [view].
     *
     * @param view      [SocialSignInCompletionView] managed by the presenter
     * @param formState [FormState] associated with the UI to be rendered
     */
    private static final void applyFormState(SocialSignInCompletionView view, FormState formState) {
        // All three properties are applied on every call, so the view always matches the latest
        // FormState even when it repeats.
        view.setBirthDateLabel(formState.getBirthDateLabel());

        // Show and hide are paired so an error from an earlier state is cleared when the new state
        // has none.
        if (formState.getShowBirthDateError()) {
            view.showBirthDateError();
        } else {
            view.hideBirthDateError();
        }
        // Likewise, submit is explicitly re-enabled or disabled each time rather than left as
        // before.
        if (formState.getEnableSubmit()) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }
}
