/*
 * Finds the six views of the search tools row by id, assigns them to SearchToolsViewHolder's
 * fields, and sets them back to null on unbind.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class SearchToolsViewHolder_ViewBinding implements Unbinder {
    public SearchToolsViewHolder target;

    public SearchToolsViewHolder_ViewBinding(SearchToolsViewHolder target, View source) {
        this.target = target;

        // The buttons and the badge background stay plain Views, while each caption is cast to
        // TextView. findRequiredView throws for a missing id and castView for a view of another
        // class, naming the field in the message.
        target.setFilterButton = Utils.findRequiredView(source, R.id.explore_set_filter_button, "field 'setFilterButton'");
        target.setFilterButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'"), R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'", TextView.class);
        target.filterIndicatorBackground = Utils.findRequiredView(source, R.id.explore_set_filter_indicator_background, "field 'filterIndicatorBackground'");
        target.filterIndicatorCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'"), R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
        target.sortPriceButton = Utils.findRequiredView(source, R.id.explore_sort_price_button, "field 'sortPriceButton'");
        target.sortPriceButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'"), R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchToolsViewHolder target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setFilterButton = null;
        target.setFilterButtonCaption = null;
        target.filterIndicatorBackground = null;
        target.filterIndicatorCaption = null;
        target.sortPriceButton = null;
        // With all fields null, a later onBind on the holder would fail, so unbind belongs after
        // the holder is no longer bound.
        target.sortPriceButtonCaption = null;
    }
}
