/*
 * Assigns the given presenter factory to the activity's presenterFactory field, storing a null as
 * is.
 */
package com.obnonia.androidapp.tag;

public final class MainActivityMembersInjector {
    public static void injectPresenterFactory(MainActivity activity, MarketingPresenter.MarketingPresenterFactory factory) {
        activity.presenterFactory = factory;
    }
}
