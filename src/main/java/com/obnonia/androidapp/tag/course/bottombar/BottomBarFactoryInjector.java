/*
 * Sets the fragment's presenterFactory field directly, so injection can supply the factory without
 * a constructor or setter.
 */
package com.obnonia.androidapp.tag.course.bottombar;

public final class BottomBarFactoryInjector {
    public static void injectPresenterFactory(BottomBarFragment fragment, BottomBarPresenter.BottomBarPresenterFactory factory) {
        fragment.presenterFactory = factory;
    }
}
