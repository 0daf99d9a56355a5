package com.welratix.golf.ui.sign.social.completion;

import io.reactivex.Observable;

import kotlin.Unit;

import java.time.LocalDate;

/**
 * View managed by [SocialSignInCompletionPresenter].
 */
public interface SocialSignInCompletionView {

    /**
     * Disables the submit button.
     */
    public void disableSubmit();

    /**
     * Shows the error regarding the Birth Date.
     */
    public void showBirthDateError();

    /**
     * Emits on Birth Date clicks.
     */
    public Observable<Unit> onBirthDateViewClicked();

    /**
     *  Hides the Birth Date error field.
     */
    public void hideBirthDateError();

    /**
     * Called after a Birth Date click with the date to start from.
     */
    public void onBirthDateSelected(LocalDate birthDate);

    /**
     * Emits the Birth Date changes.
     */
    public Observable<LocalDate> onBirthDateChanged();

    /**
     * Called when the submit action has succeeded.
     */
    public void finish();

    /**
     * Enables the submit button.
     */
    public void enableSubmit();

    /**
     * Emits on submit button clicks.
     */
    public Observable<Unit> onSubmit();

    /**
     * Displays a provided label for Birth Date.
     *
     * @param label Label of the Birth Date
     */
    public void setBirthDateLabel(String label);

    /**
     * Shows an error if the submit action has failed.
     */
    public void showSubmitError();
}
