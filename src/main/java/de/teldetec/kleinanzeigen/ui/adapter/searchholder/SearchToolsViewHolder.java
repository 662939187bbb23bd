/*
 * Binds the search tools row: a filter button with a count badge and a sort-by-price button, both
 * reporting taps to an IFilterListener. onBind takes the active filter count and a string resource
 * id for the price caption, and sets texts and visibility from them.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterListener;

public class SearchToolsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.explore_set_filter_button)
    View setFilterButton;

    @BindView(R.id.explore_set_filter_button_caption)
    TextView setFilterButtonCaption;

    @BindView(R.id.explore_set_filter_indicator_background)
    View filterIndicatorBackground;

    @BindView(R.id.explore_set_filter_indicator_caption)
    TextView filterIndicatorCaption;

    @BindView(R.id.explore_sort_price_button)
    View sortPriceButton;

    @BindView(R.id.explore_sort_price_button_caption)
    TextView sortPriceButtonCaption;

    public final IFilterListener presenter;

    public SearchToolsViewHolder(View itemView, IFilterListener presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    public static int getLayoutResource() {
        return R.layout.row_explore_search_tools;
    }

    public void onBind(int filterCount, int priceStringId) {
        setFilterButton.setOnClickListener(v -> presenter.onClickSetFilter());
        // The method reference passes the tapped View on to onClickSortPrice.
        sortPriceButton.setOnClickListener(presenter::onClickSortPrice);
        // INVISIBLE rather than GONE keeps the badge's space in the layout when no filter is
        // active.
        filterIndicatorBackground.setVisibility(filterCount == 0 ? View.INVISIBLE : View.VISIBLE);
        filterIndicatorCaption.setVisibility(filterCount == 0 ? View.INVISIBLE : View.VISIBLE);
        if (filterCount == 0) {
            setFilterButtonCaption.setText(R.string.action_set_filter_empty);
        } else {
            setFilterButtonCaption.setText(R.string.action_set_filter_active);
            // For example, filterCount 3 shows the active caption and a badge reading "3". With 0
            // the badge text is left as it was, but the badge is hidden.
            String indicatorCount = String.valueOf(filterCount);
            filterIndicatorCaption.setText(indicatorCount);
        }
        // Zero is not a resource id, so setText(0) would fail. The caption is cleared with an
        // empty string instead.
        if (priceStringId == 0) {
            sortPriceButtonCaption.setText("");
        } else {
            sortPriceButtonCaption.setText(priceStringId);
        }
    }
}
