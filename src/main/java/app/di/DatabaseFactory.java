package app.di;

import com.obnonia.androidapp.model.AppDatabase;

public final class DatabaseFactory implements h.a.a {
    /**
     * Static provider; delegates to the given module's provideDatabase().
     */
    public static AppDatabase provideDatabase(DatabaseModule instance) {
        return f.b.c_2.c(instance.provideDatabase());
    }
}
