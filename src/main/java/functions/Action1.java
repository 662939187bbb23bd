package functions;

/**
 * A single-arg, void method.
 *
 * @param <T>
 *            the first argument type
 */
public interface Action1<T> {
    /**
     * Implemented as a no-op by Actions.EmptyAction.
     */
    void call(T t);
}
