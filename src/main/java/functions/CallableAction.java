package functions;

import java.util.concurrent.Callable;

/**
 * A callable interface returning the specified value.
 *
 * @param <R> the returned value type
 */
public interface CallableAction<R> extends Callable<R> {
    /**
     * Overrides Callable.call without its throws clause, so callers need no checked-exception
     * handling.
     */
    @Override
    R call();
}
