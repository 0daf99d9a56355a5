package com.welratix.golf.ui.sign.social.completion;

import kotlin.jvm.internal.Intrinsics;

/**
 * Regroups some attributes related to the current social sign in form.
 *
 * @property birthDateLabel          Label corresponding to some existing birth date.
 * @property showBirthDateError      Set to true when the birth date field is in error and should
 *                                   show an error message.
 * @property enableSubmit            Set to true when the current social sign in can be submitted.
 */
final class FormState {

    /**
     * Immutable value; equals and hashCode both use all three fields, so states with the same
     * label and flags are equal.
     */
    private final String birthDateLabel;
    private final boolean showBirthDateError;
    private final boolean enableSubmit;

    public FormState(String birthDateLabel, boolean showBirthDateError, boolean enableSubmit) {
        this.birthDateLabel = birthDateLabel;
        this.showBirthDateError = showBirthDateError;
        this.enableSubmit = enableSubmit;
    }

    public final String getBirthDateLabel() {
        return birthDateLabel;
    }

    public final boolean getEnableSubmit() {
        return enableSubmit;
    }

    public final boolean getShowBirthDateError() {
        return showBirthDateError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FormState)) return false;
        FormState that = (FormState) other;
        if (!Intrinsics.areEqual(this.birthDateLabel, that.birthDateLabel)) return false;
        if (showBirthDateError != that.showBirthDateError) return false;
        return enableSubmit == that.enableSubmit;
    }

    @Override
    public int hashCode() {
        // birthDateLabel must not be null here; the presenter passes an empty string when no date
        // is set. Example: label "a" (hash 97), error true, submit false gives (97*31+1)*31+0 =
        // 93248.
        int result = birthDateLabel.hashCode();
        result = 31 * result + (showBirthDateError ? 1 : 0);
        result = 31 * result + (enableSubmit ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FormState(" +
                "birthDateLabel=" + birthDateLabel +
                ", showBirthDateError=" + showBirthDateError +
                ", enableSubmit=" + enableSubmit +
                ")";
    }
}
