/*
 * Callback contract for a dialog's cancel, refresh and refinement-selection events.
 */
package app.dialog2;

public interface DialogCallback {

	void onCancel();

	void onRefresh();

	void onSelected(String chooseRefinement);

}
