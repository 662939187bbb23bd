/*
 * Decides what a tap on a category row does: finish the CategoryActivity with a chosen category,
 * or pass the tapped category to loadCategory.
 */
package adapters;

import android.view.View;

import app.category.Category;

import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

public final class CategoryItemClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryListener listener;
    public final Category category;

    public CategoryItemClickListener(CategoryAdapter.CategoryListener listener, Category category) {
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a CategoryActivity, or this cast throws ClassCastException.
        CategoryActivity categoryActivity = (CategoryActivity) listener;
        // The checks run in order. Path number "0" returns the activity's current category. In
        // search mode a DSPRSLT category is returned as is. Any category whose type is not SEC,
        // including a null type, is returned. Only SEC categories reach loadCategory.
        if ("0".equals(category.getCatPathNo())) {
            categoryActivity.finishWithCategory(categoryActivity.currentCategory);
        } else if (categoryActivity.searchMode && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains("DSPRSLT")) {
            categoryActivity.finishWithCategory(category);
        } else if (category.getCatTypId() == null || !category.getCatTypId().equals("SEC")) {
            categoryActivity.finishWithCategory(category);
        } else {
            categoryActivity.loadCategory(category, true);
        }
    }

}
