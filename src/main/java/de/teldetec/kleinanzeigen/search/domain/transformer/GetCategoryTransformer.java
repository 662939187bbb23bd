/*
 * Finds one category by its path number in a category response's list, returning the first match
 * or null; it keeps no state, so one injected instance can serve every caller.
 */
package de.teldetec.kleinanzeigen.search.domain.transformer;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.CategoryResponse;

import javax.inject.Inject;

public class GetCategoryTransformer {

    @Inject
    public GetCategoryTransformer() {
    }

    /**
     * Picks the category with the given path number from the parent's category list, or null when
     * the list holds none.
     */
    public Category transform(CategoryResponse response, String categoryId) {
        if (response.hasCategories()) {
            for (Category category : response.getCategories()) {
                // categoryId must not be null, since equals is called on it; a category whose path
                // number is null never matches, and of two with the same number the earlier wins.
                if (categoryId.equals(category.getCatPathNo())) {
                    return category;
                }
            }
        }
        // Reached both when the response has no categories and when none matches, so callers
        // cannot tell these apart.
        return null;
    }
}
