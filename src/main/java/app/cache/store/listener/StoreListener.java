/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package app.cache.store.listener;

public interface StoreListener {
}
