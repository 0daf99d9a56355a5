package app.golf.shotview;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface TripleMapper<T> {
    T apply(l.a.j_2 t);
}
