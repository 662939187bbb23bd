/*
 * Something that can be dismissed and identified by a string tag.
 */
package app.listeners2;

public interface TagDismissible {
    void dismiss();
    String getTag();
}
