/*
 * View contract for alerts, messages, a loading indicator, and closing or finishing the screen.
 */
package app.view.contract;

public interface MessageView {

    void showAlert(String title, String message);

    void showLoading();

    void hideProgress();

    void close();

    void showMessage(String message);

    void finishScreen();
}
