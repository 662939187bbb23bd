/*
 * Callback that receives three strings: a title, a message and an action.
 */
package ui.callbacks;

public interface TextCallback {
    void onTextEntered(final String title, final String message, final String action);
}
