/*
 * Plain mutable holder for three ints, with no logic of its own.
 */
package app.golf.shotview;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}
