/*
 * Hilt application base that owns an ApplicationComponentManager and exposes that manager's
 * component through generatedComponent. The manager's supplier builds the Dagger application
 * component with this application as its context module. onCreate uses that component to inject
 * the app before handing over to the platform, so the component is first requested during onCreate
 * unless something asks for it earlier.
 */
package com.obnonia.androidapp.application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WelraTixGolfBaseApplication extends BaseApplication implements GeneratedComponentManager<Object> {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // Passing this application into ApplicationContextModule is what lets the
                    // component supply the application context.
                    return DaggerAppComponent.builder()
                            .setApplicationContextModule(new ApplicationContextModule(WelraTixGolfBaseApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() { return componentManager; }

    /**
     * Fields are injected before super.onCreate(), so anything after it sees them set. The cast
     * assumes this instance is a WelraTixGolfApp.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject(UnsafeCasts.<WelraTixGolfApp>unsafeCast(this));
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Every request goes through the manager. The inject call in onCreate needs the object it
        // returns to implement ApplicationInjector, or the cast there throws ClassCastException.
        return getComponentManager().generatedComponent();
    }
}
