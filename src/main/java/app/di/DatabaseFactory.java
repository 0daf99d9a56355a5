package app.di;

import com.obnonia.androidapp.model.AppDatabase;

public final class DatabaseFactory implements javax.inject.Provider {
    /**
     * Static provider; delegates to the given module's provideDatabase().
     */
    public static AppDatabase provideDatabase(DatabaseModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabase());
    }
}
