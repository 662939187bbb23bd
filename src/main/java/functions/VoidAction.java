package functions;

/**
 * A zero-arg, void method.
 */
public interface VoidAction {

    /**
     * Named call, so one class can also implement Action1.
     */
    void call();
}
