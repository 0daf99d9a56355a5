/*
 * A zero-argument Kotlin function object that returns the application Context of the running
 * WelraTixGolfApp instance. SsoAccountRepository passes INSTANCE to a lazy holder, so the lookup
 * happens on first use.
 */
package com.welratix.golf.data.account.authentication.sso;

import android.content.Context;

import com.obnonia.androidapp.application.WelraTixGolfApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplicationContextProvider extends kotlin.jvm.internal.Lambda<Context> implements kotlin.jvm.functions.Function0<Context> {

    public static final ApplicationContextProvider INSTANCE = new ApplicationContextProvider();

    ApplicationContextProvider() {
        super(0);
    }

    @Override
    public final Context invoke() {
        return WelraTixGolfApp.Companion.requireInstance().getApplicationContext();
    }
}
