/*
 * Holds one SavedSearch in a final field; it has the same shape as ItemHolder.
 */
package model.holder;

import app.search4.SavedSearch;

public final class ItemWrapper {

    public final SavedSearch item;

    public ItemWrapper(final SavedSearch item) {
        this.item = item;
    }
}
