package app.di;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.dao.RoundDao;

public final class DaoFactory implements javax.inject.Provider {
    /**
     * Static provider; delegates to module.provideDao with the given database.
     */
    public static RoundDao provideDao(DatabaseModule module, AppDatabase appDatabase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDao(appDatabase));
    }
}
