/*
 * Immutable header settings for a search result list, together with the category list those
 * headers show; whether categories appear is not stored but derived from that list.
 */
package de.teldetec.kleinanzeigen.ui.model;

import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;

import java.util.List;

public class SearchResultsHeaders {
    private final List<CategoryQuickModel> categories;
    private final boolean isShowSearchTools;
    private final boolean isShowLocationRequestPromo;

    public SearchResultsHeaders(List<CategoryQuickModel> categories, boolean showSearchTools, boolean showLocationRequestPromo) {
        this.categories = categories;
        isShowSearchTools = showSearchTools;
        isShowLocationRequestPromo = showLocationRequestPromo;
    }

    public List<CategoryQuickModel> getCategories() {
        return categories;
    }

    public boolean isShowSearchTools() {
        return isShowSearchTools;
    }

    /**
     * False for a null or empty list, so callers need no separate null check before showing
     * categories.
     */
    public boolean isShowCategories() {
        return categories != null && !categories.isEmpty();
    }

    public boolean isShowLocationRequestPromo() {
        return isShowLocationRequestPromo;
    }
}
