/*
 * Fills the seven @BindView fields of SavedSearchViewHolder from a row view by id, and unbind sets
 * them all back to null; ButterKnife.bind in the holder's constructor uses it.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class SavedSearchViewHolder_ViewBinding implements Unbinder {

    public SavedSearchViewHolder target;

    public SavedSearchViewHolder_ViewBinding(SavedSearchViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the row lacks the id; the
        // five captions are also cast to TextView, which throws for another view type.
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_header, "field 'header'"), R.id.row_saved_search_header, "field 'header'", TextView.class);
        target.rubricCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_rubric, "field 'rubricCaption'"), R.id.row_saved_search_rubric, "field 'rubricCaption'", TextView.class);
        target.keywordCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_keyword, "field 'keywordCaption'"), R.id.row_saved_search_keyword, "field 'keywordCaption'", TextView.class);
        target.priceCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_price, "field 'priceCaption'"), R.id.row_saved_search_price, "field 'priceCaption'", TextView.class);
        target.locationCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_location, "field 'locationCaption'"), R.id.row_saved_search_location, "field 'locationCaption'", TextView.class);
        // The two buttons stay plain View, so any view type with these ids is accepted.
        target.searchButton = Utils.findRequiredView(source, R.id.row_saved_search_btn, "field 'searchButton'");
        target.deleteButton = Utils.findRequiredView(source, R.id.row_saved_search_delete_btn, "field 'deleteButton'");
    }

    @Override
    public final void unbind() {
        SavedSearchViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of repeating;
        // after unbind, onBind would hit null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.rubricCaption = null;
        target.keywordCaption = null;
        target.priceCaption = null;
        target.locationCaption = null;
        target.searchButton = null;
        target.deleteButton = null;
    }
}
