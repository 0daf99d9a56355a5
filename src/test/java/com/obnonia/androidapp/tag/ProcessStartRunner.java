package com.obnonia.androidapp.tag;

import androidx.startup.AppInitializer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app's process as Android does: the manifest's content providers (higher initOrder first) are created
 * before Application.onCreate, so androidx.startup's InitializationProvider runs ProcessLifecycleInitializer.
 * Robolectric has that step but leaves it off; this runner turns it on for its own tests only (the sandbox is shared).
 */
public class ProcessStartRunner extends RobolectricTestRunner {
    public ProcessStartRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        Method installContentProviders = environment.getClass().getMethod("setInstallContentProviders", boolean.class);
        installContentProviders.invoke(environment, true);
        // A new process starts androidx.startup afresh; here its AppInitializer would outlive the earlier tests.
        Field startup = sandbox.bootstrappedClass(AppInitializer.class).getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod);
        } finally {
            installContentProviders.invoke(environment, false);
        }
    }
}
