/*
 * Immutable event naming, by tag, a fragment that has become visible.
 */
package de.teldetec.kleinanzeigen.event;

public class FragmentVisibleEvent {
    private final String tag;

    public FragmentVisibleEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
