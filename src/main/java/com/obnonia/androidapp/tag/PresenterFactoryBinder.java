package com.obnonia.androidapp.tag;

/** Members injector of {@link MainActivity}: hands it the factory of its presenter. */
public final class PresenterFactoryBinder {
    private PresenterFactoryBinder() {
    }

    public static void bindFactory(MainActivity instance, MarketingPresenter.MarketingPresenterFactory presenterFactory) {
        instance.setPresenterFactory(presenterFactory);
    }
}
