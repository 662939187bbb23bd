package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

/**
 * Assigns the seven row views from the inflated item view to the holder's fields.
 */
public class SavedSearchViewHolder_ViewBinding implements Unbinder {

    public SavedSearchViewHolder target;

    public SavedSearchViewHolder_ViewBinding(SavedSearchViewHolder target, View source) {
        this.target = target;

        // The five caption views must be TextView in the row layout. Each lookup also gets a
        // description naming the field it fills.
        target.header = ViewBinder.castView(ViewBinder.findView(R.id.row_saved_search_header, source, "field 'header'"), R.id.row_saved_search_header, "field 'header'", TextView.class);
        target.rubricCaption = ViewBinder.castView(ViewBinder.findView(R.id.row_saved_search_rubric, source, "field 'rubricCaption'"), R.id.row_saved_search_rubric, "field 'rubricCaption'", TextView.class);
        target.keywordCaption = ViewBinder.castView(ViewBinder.findView(R.id.row_saved_search_keyword, source, "field 'keywordCaption'"), R.id.row_saved_search_keyword, "field 'keywordCaption'", TextView.class);
        target.priceCaption = ViewBinder.castView(ViewBinder.findView(R.id.row_saved_search_price, source, "field 'priceCaption'"), R.id.row_saved_search_price, "field 'priceCaption'", TextView.class);
        target.locationCaption = ViewBinder.castView(ViewBinder.findView(R.id.row_saved_search_location, source, "field 'locationCaption'"), R.id.row_saved_search_location, "field 'locationCaption'", TextView.class);
        // The two buttons are kept as plain View, so the layout may use any view type for them.
        target.searchButton = ViewBinder.findView(R.id.row_saved_search_btn, source, "field 'searchButton'");
        target.deleteButton = ViewBinder.findView(R.id.row_saved_search_delete_btn, source, "field 'deleteButton'");
    }

    @Override
    public final void unbind() {
        SavedSearchViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes every later unbind hit the check above.
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.header = null;
        target.rubricCaption = null;
        target.keywordCaption = null;
        target.priceCaption = null;
        target.locationCaption = null;
        target.searchButton = null;
        target.deleteButton = null;
    }
}
