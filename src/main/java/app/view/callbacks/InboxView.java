/*
 * View contract with loading, refresh and error callbacks; showError receives the message text.
 */
package app.view.callbacks;

public interface InboxView {

	void showLoading();

	void showError(String errorMessage);

	void refresh();

}
