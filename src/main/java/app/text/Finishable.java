/*
 * Single-method contract for objects that can be told to finish.
 */
package app.text;

public interface Finishable {
    void finish();
}
