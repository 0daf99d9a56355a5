/*
 * Provider for AppDatabase. It delegates to DatabaseModule.provideDatabase, which reads the
 * DatabaseHolder companion instance.
 */
package app.di;

import com.obnonia.androidapp.model.AppDatabase;

public final class DatabaseFactory implements javax.inject.Provider {
    private final DatabaseModule module;

    public DatabaseFactory(DatabaseModule module) {
        this.module = module;
    }

    @Override
    public AppDatabase get() {
        return provideDatabase(module);
    }

    /**
     * A null database from the holder fails checkNotNullFromProvides here.
     */
    public static AppDatabase provideDatabase(DatabaseModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabase());
    }
}
