/*
 * Holds one shared no-op object that works as both a VoidAction and an Action1; both call methods
 * ignore their arguments and return at once.
 */
package functions;

/**
 * Utility class for no-op actions.
 */
public final class Actions {

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final class EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8>
            implements VoidAction, Action1<T0> {

        @Override
        public void call() {
            // nothing
        }

        @Override
        public void call(T0 t0) {
            // nothing
        }
    }
}
