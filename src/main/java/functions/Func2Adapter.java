/*
 * Holds a Func2 while presenting it as a FuncN of Object.
 */
package functions;

public final class Func2Adapter implements FuncN<Object> {

	public final Func2 function;

	public Func2Adapter(Func2 function) {
		this.function = function;
	}
}
