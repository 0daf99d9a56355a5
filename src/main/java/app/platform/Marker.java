/*
 * Empty marker interface; implementing it adds only a type, no behavior.
 */
package app.platform;

public interface Marker {
}
