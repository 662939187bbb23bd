/*
 * Pairs a count with a list of saved searches, storing the given list without copying it.
 */
package app.paging;

import app.search4.SavedSearch;

import java.util.ArrayList;
import java.util.List;

public final class ItemPage {
    public final int count;
    public final List<SavedSearch> items;

    public ItemPage(int count, ArrayList items) {
        this.count = count;
        this.items = items;
    }
}
