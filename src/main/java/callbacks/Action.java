package callbacks;

/**
 * A zero-arg, void method.
 */
public interface Action {
    /**
     * Same shape as VoidAction, but the method is named run.
     */
    void run();
}
