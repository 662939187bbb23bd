package functions;

/**
 * A single-arg method returning the specified value.
 *
 * @param <T> the argument type
 * @param <R> the returned value type
 */
public interface Func1<T, R> {
    /**
     * FavoriteAdsCallbacks implements this to turn API responses into results.
     */
    R call(T t);
}
