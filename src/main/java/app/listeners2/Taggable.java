/*
 * Exposes a string tag that identifies the implementer.
 */
package app.listeners2;

public interface Taggable {

    String getTag();
}
