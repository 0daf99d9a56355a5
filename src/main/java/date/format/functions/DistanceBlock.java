package date.format.functions;

/**
 * A callback of three arguments returning R (Void when only its side effect counts).
 */
public interface DistanceBlock<R, A, B, C> {
    R process(A a, B b, C c);
}
