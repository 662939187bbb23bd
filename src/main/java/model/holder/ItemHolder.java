/*
 * Immutable wrapper that carries one SavedSearch as a single value.
 */
package model.holder;

import app.search4.SavedSearch;

public final class ItemHolder {

    public final SavedSearch item;

    public ItemHolder(final SavedSearch item) {
        this.item = item;
    }

}
