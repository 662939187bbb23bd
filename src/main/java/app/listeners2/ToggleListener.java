/*
 * Receives a busy flag and a visibility flag to reflect in its display.
 */
package app.listeners2;

public interface ToggleListener {

    void setBusy(boolean busy);

    void setVisible(boolean visible);

}
