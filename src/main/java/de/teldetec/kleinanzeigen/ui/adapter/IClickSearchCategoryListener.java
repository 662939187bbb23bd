/*
 * Callback for a tap on a category entry, passing its CategoryQuickModel.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;

public interface IClickSearchCategoryListener {

    void onClickCategoryItem(final CategoryQuickModel category);
}
