/*
 * One callback, onDone, which takes no arguments and returns nothing.
 */
package app.view.callbacks;

public interface CompletionListener {

	void onDone();

}
