package com.obnonia.androidapp.application;

public interface ApplicationInjector {

    /**
     * Called from WelraTixGolfBaseApplication.onCreate before super.onCreate() runs.
     */
    void inject(WelraTixGolfApp app);
}
