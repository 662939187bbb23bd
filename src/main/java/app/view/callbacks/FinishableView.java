/*
 * Adds a finish call to StatefulView's state setters, reset and keyboard hiding.
 */
package app.view.callbacks;

public interface FinishableView extends StatefulView {

	void finish();

}
