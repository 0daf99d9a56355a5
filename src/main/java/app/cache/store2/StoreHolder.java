/*
 * A single StoreHolder reached through INSTANCE returns the class-wide static StoreMarker field
 * from an instance getter.
 */
package app.cache.store2;

public final class StoreHolder {

    private static StoreMarker instance;

    public static final StoreHolder INSTANCE = new StoreHolder();

    private StoreHolder() {

    }

    public StoreMarker getInstance() {
        return instance;
    }
}
