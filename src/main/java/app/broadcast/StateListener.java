/*
 * Callback with no arguments, called when a watched state changes.
 */
package app.broadcast;

public interface StateListener<StateT> {

    void onStateChanged();

}
