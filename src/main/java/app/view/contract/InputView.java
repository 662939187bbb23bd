/*
 * Contract for a text input whose text can be read, and whose text, hint, error and enabled state
 * can be set.
 */
package app.view.contract;

public interface InputView {
    String getText();

    void setText(String text);

    void setHint(CharSequence hint);

    void setError(String error);

    void setEnabled(boolean enabled);

    void clear();
}
