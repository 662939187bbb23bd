/*
 * Single-method hook that lets callers trigger a refresh of the implementer.
 */
package ui.callbacks;

public interface Refreshable {
    void refresh();
}
