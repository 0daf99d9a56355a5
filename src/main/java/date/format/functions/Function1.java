package date.format.functions;

/**
 * A function of one argument A returning R.
 */
public interface Function1<R, A> {
    R apply(A a);
}
