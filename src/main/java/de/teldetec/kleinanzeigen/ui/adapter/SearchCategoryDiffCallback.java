/*
 * Lets DiffUtil compare two category lists. Rows count as the same item when their path numbers
 * match, and as unchanged when name and icon URL match as well.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;

import java.util.List;

public class SearchCategoryDiffCallback extends DiffUtil.Callback {

    private final List<CategoryQuickModel> oldCategories;
    private final List<CategoryQuickModel> newCategories;

    SearchCategoryDiffCallback(List<CategoryQuickModel> oldCategories, List<CategoryQuickModel> newCategories) {
        this.oldCategories = oldCategories;
        this.newCategories = newCategories;
    }

    @Override
    public int getOldListSize() {
        return oldCategories.size();
    }

    @Override
    public int getNewListSize() {
        return newCategories.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldCategories.get(oldItemPosition).getPathNo().equals(newCategories.get(newItemPosition).getPathNo());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final CategoryQuickModel oldCategory = oldCategories.get(oldItemPosition);
        final CategoryQuickModel newCategory = newCategories.get(newItemPosition);
        // A row whose path number matches but whose name or icon URL differs is reported as
        // changed and rebound in place, not removed and reinserted.
        return oldCategory.getName().equals(newCategory.getName()) && oldCategory.getIconUrl().equals(newCategory.getIconUrl());
    }
}
