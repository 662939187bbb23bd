/*
 * Holds one upsell choice as immutable values: a string key and two resource ids for its texts.
 */
package model;

/**
 * One fixed choice of the upsell grid: a key the screen acts on, and the string resources of its
 * headline and description.
 */
public final class UpsellOption {

    public final String key;
    public final int headline;
    public final int description;

    public UpsellOption(String key, int headline, int description) {
        this.key = key;
        this.headline = headline;
        this.description = description;
    }
}
