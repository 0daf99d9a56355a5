/*
 * Resolves a string resource id through the application instance's context, for callers that hold
 * no Context of their own.
 */
package com.obnonia.androidapp.manager;

import android.content.Context;

import com.obnonia.androidapp.application.WelraTixGolfApp;

public class StringResources {

    public static String getString(int resId) {
        Context context = WelraTixGolfApp.requireInstance().getApplicationContext();
        return context.getString(resId);
    }

}
