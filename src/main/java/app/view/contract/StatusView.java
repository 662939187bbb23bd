/*
 * Contract for showing an empty, failed or successful state.
 */
package app.view.contract;

public interface StatusView {
    void showEmpty();

    void showFailure();

    void showSuccess();
}
