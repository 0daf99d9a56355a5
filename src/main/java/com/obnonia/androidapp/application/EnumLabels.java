/*
 * Maps user gender and login-method enums to short string codes. Each public method delegates to a
 * private switch, which throws NoWhenBranchMatchedException for any constant it has no case for.
 */
package com.obnonia.androidapp.application;

import app.domain.account.user.User;
import kotlin.NoWhenBranchMatchedException;

public final class EnumLabels {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private EnumLabels() {
    }

    public static String genderToString(User.Gender gender) {
        return genderCode(gender);
    }

    public static String authMethodToString(Analytics.LoginMethod method) {
        return authMethodCode(method);
    }

    private static String genderCode(User.Gender gender) {
        // A null gender throws NullPointerException from the switch before any case is tried;
        // OTHER maps to "u".
        switch (gender) {
            case MALE: return "m";
            case FEMALE: return "f";
            case OTHER: return "u";
        }
        throw new NoWhenBranchMatchedException();
    }

    private static String authMethodCode(Analytics.LoginMethod method) {
        // A null method likewise throws NullPointerException; the codes are lowercase and
        // underscore-separated.
        switch (method) {
            case EMAIL_PASSWORD: return "email_password";
            case GOOGLE: return "google";
            case COMPANION: return "companion";
        }

        throw new NoWhenBranchMatchedException();
    }
}
