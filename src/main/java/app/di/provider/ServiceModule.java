/*
 * Returns the required-action repository held by RequiredActionsProvider without creating a new
 * one.
 */
package app.di.provider;

import app.requiredaction.RequiredActionRepository;
import app.requiredaction.RequiredActionsProvider;

public final class ServiceModule {
    public final RequiredActionRepository provideServiceImpl() {
        return RequiredActionsProvider.INSTANCE.getRepository();
    }
}
