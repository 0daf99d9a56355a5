package date.format.functions;

/**
 * A callback of two arguments returning R (Void when only its side effect counts).
 */
public interface Callback<R, A, B> {
    R call(A a, B b);
}
