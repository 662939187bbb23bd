/*
 * Callbacks that signal when a list load has started and when it has finished.
 */
package ui.callbacks;

public interface ListCallbacks {
    void onLoadStarted();

    void onLoadFinished();
}
