package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

/**
 * Fills the six bound fields of the tools row from its view, and nulls them all on unbind.
 */
public class SearchToolsViewHolder_ViewBinding implements Unbinder {
    public SearchToolsViewHolder target;

    public SearchToolsViewHolder_ViewBinding(SearchToolsViewHolder target, View source) {
        this.target = target;

        target.setFilterButton = Utils.b(R.id.explore_set_filter_button, source, "field 'setFilterButton'");
        target.setFilterButtonCaption = Utils.a(Utils.b(R.id.explore_set_filter_button_caption, source, "field 'setFilterButtonCaption'"), R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'", TextView.class);
        target.filterIndicatorBackground = Utils.b(R.id.explore_set_filter_indicator_background, source, "field 'filterIndicatorBackground'");
        target.filterIndicatorCaption = Utils.a(Utils.b(R.id.explore_set_filter_indicator_caption, source, "field 'filterIndicatorCaption'"), R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
        target.sortPriceButton = Utils.b(R.id.explore_sort_price_button, source, "field 'sortPriceButton'");
        target.sortPriceButtonCaption = Utils.a(Utils.b(R.id.explore_sort_price_button_caption, source, "field 'sortPriceButtonCaption'"), R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchToolsViewHolder target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setFilterButton = null;
        target.setFilterButtonCaption = null;
        target.filterIndicatorBackground = null;
        target.filterIndicatorCaption = null;
        target.sortPriceButton = null;
        target.sortPriceButtonCaption = null;
    }
}
