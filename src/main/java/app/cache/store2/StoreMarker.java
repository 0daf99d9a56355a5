/*
 * Declares a final class with no fields or methods, so its instances carry no state.
 */
package app.cache.store2;

public final class StoreMarker {
}
