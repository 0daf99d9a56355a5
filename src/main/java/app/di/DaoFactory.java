package app.di;

import com.obnonia.androidapp.model.AppDatabase;
import com.obnonia.androidapp.model.dao.RoundDao;

public final class DaoFactory implements h.a.a {
    /**
     * Static provider; delegates to module.provideDao with the given database.
     */
    public static RoundDao provideDao(DatabaseModule module, AppDatabase appDatabase) {
        return f.b.c_2.c(module.provideDao(appDatabase));
    }
}
