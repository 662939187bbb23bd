/*
 * Contract for editable text that can be set, cleared, selected and read.
 */
package app.text;

public interface TextInput {
    void setText2(CharSequence text);

    void clear();

    void setSelection(int start, boolean end);

    CharSequence getText();
}
