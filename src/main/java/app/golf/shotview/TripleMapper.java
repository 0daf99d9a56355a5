/*
 * Converts one BSON object into a value of type T.
 */
package app.golf.shotview;

public interface TripleMapper<T> {
    T apply(org.bson.BasicBSONObject t);
}
