package functions;

/**
 * Represents a function with result and two parameters.
 */
public interface Func2<T1, T2, R> {
	/**
	 * The method is named apply, unlike call in Func1.
	 */
	R apply(T1 param1, T2 param2);
}
