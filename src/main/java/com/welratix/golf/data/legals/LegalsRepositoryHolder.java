/*
 * Keeps one process-wide LegalsRepository built from the remote API and the required-action
 * provider.
 */
package com.welratix.golf.data.legals;

import androidx.annotation.NonNull;

import app.requiredaction.RequiredActionsProvider;

import com.welratix.golf.data.common.remote.RemoteApi;

public final class LegalsRepositoryHolder {

    public static final LegalsRepositoryHolder INSTANCE = new LegalsRepositoryHolder();

    private LegalsRepositoryHolder() {}

    /**
     * Built when the class is loaded, so the first access to the holder also touches RemoteApi and
     * RequiredActionsProvider. Every caller then shares this one repository.
     */
    private static final LegalsRepository repository = new LegalsRepository(
            RemoteApi.INSTANCE.getLegalsRemote(),
            RemoteApi.INSTANCE.getSearchRemote(),
            RequiredActionsProvider.INSTANCE.getRepository().getDataSource()
    );

    @NonNull
    public LegalsRepository getRepository() {
        return repository;
    }
}
