/*
 * Wraps one row whose layout holds a horizontal RecyclerView of search categories. The constructor
 * looks up that inner list and attaches a BasicSnapHelper once, and onBind later only swaps in the
 * adapter, so rebinding a recycled holder does not attach a second helper.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.SearchCategoriesAdapter;
import de.teldetec.kleinanzeigen.ui.itemdecorator.BasicSnapHelper;

/**
 Provides the horizontal category-view. The category-view implements the "IHideDecoration" interface and does not hide the decorators applied to it.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder implements IHideDecoration {

    private RecyclerView recyclerView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.search_results_categories_horizontal);
        BasicSnapHelper mSnapHelper = new BasicSnapHelper();
        mSnapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Setting the adapter on each bind replaces whatever adapter a recycled holder showed before.
     */
    public void onBind(SearchCategoriesAdapter searchCategoriesAdapter) {
        this.recyclerView.setAdapter(searchCategoriesAdapter);
    }

    public static int getLayoutResource() {
        return R.layout.row_explore_search_categories;
    }

    @Override
    public boolean isHideDecoration() {
        return false;
    }
}
