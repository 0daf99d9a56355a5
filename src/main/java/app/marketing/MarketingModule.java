/*
 * Builds one MarketingRepositoryImpl from the application context and the shared preference
 * holder, and hands that same object to every caller.
 */
package app.marketing;

import app.cache.store.PreferenceHolder;

import com.obnonia.androidapp.application.WelraTixGolfApp;

public final class MarketingModule {

    public static final MarketingModule INSTANCE = new MarketingModule();

    /**
     * Runs during static initialization, so the application context must be non-null when this
     * class is first touched, or the repository constructor's null check throws.
     */
    private static final MarketingRepositoryImpl repository = new MarketingRepositoryImpl(WelraTixGolfApp.Companion.getAppContext(), PreferenceHolder.Companion.getInstance());

    private MarketingModule() {
    }

    public final MarketingRepositoryImpl getRepository() {
        return repository;
    }

}
