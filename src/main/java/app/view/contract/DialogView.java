/*
 * View contract for confirm dialogs, toasts, a progress dialog, and dismissing them.
 */
package app.view.contract;

public interface DialogView {

    void showConfirm(String title, String message, boolean modal);

    void showToast(String message);

    void showProgressDialog();

    void dismiss();
}
