package app.di;

import com.obnonia.androidapp.model.AppDatabase;

import app.watch.cache.dao.WatchInfoDao;

public final class StoreFactory implements h.a.a {
    /**
     * Static provider; delegates to module.provideStore with the given database.
     */
    public static WatchInfoDao provideStore(DatabaseModule module, AppDatabase appDatabase) {
        return f.b.c_2.c(module.provideStore(appDatabase));
    }
}
