/*
 * Lists the login methods, each paired with the string value that AnalyticsLoginMethodKt matches
 * against.
 */
package com.obnonia.androidapp.tag.account.complete;

public enum LoginMethod {
    EMAIL_PASSWORD("email_password"),
    GOOGLE("google"),
    COMPANION("companion");

    private final String value;

    LoginMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
