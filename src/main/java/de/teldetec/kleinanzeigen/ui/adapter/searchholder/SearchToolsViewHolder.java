package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.advertise.listeners.RoutingClickListener;
import app.deeplink2.SearchPresenterBase;
import app.listeners.NavigationClickListener;
import app.view.widgets.SelectorPopup;

import butterknife.BindView;
import butterknife.ButterKnife;

import views.ViewVisibility;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import sorting.SortOptionListener;

import java.util.ArrayList;

import adapters.SearchToolsListener;

import results.SearchResultsView;
import search.SearchItem;

/**
 * Row holding the filter button, the active-filter indicator and the sort button.
 */
public class SearchToolsViewHolder extends RecyclerView.ViewHolder implements SearchItem {

    public static final int VIEW_TYPE = 0;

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

    public final SearchToolsListener presenter;

    public SearchToolsViewHolder(View itemView, SearchToolsListener presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    /**
     * A filterCount of 0 means no active filters. A priceStringId of 0 means the sort caption is
     * left empty.
     */
    public void bindFilterState(int filterCount, int priceStringId) {
        setFilterButton.setOnClickListener(new NavigationClickListener(5, this));
        sortPriceButton.setOnClickListener(new RoutingClickListener(0b111, this));
        // INVISIBLE keeps the indicator's space in the layout, so the caption does not shift when
        // the count drops to 0.
        ViewVisibility.setVisibility(filterCount == 0 ? View.INVISIBLE : View.VISIBLE, filterIndicatorBackground, filterIndicatorCaption);
        if (filterCount == 0) {
            setFilterButtonCaption.setText(R.string.action_set_filter_empty);
        } else {
            setFilterButtonCaption.setText(R.string.action_set_filter_active);
            String indicatorCount = String.valueOf(filterCount);
            filterIndicatorCaption.setText(indicatorCount);
        }
        if (priceStringId == 0) {
            // setText(int) with id 0 would throw for a missing resource, so an empty string is set
            // instead.
            sortPriceButtonCaption.setText("");
        } else {
            sortPriceButtonCaption.setText(priceStringId);
        }
    }

    /**
     * Opens the sort popup below the sort button, with the stored sort order preselected.
     */
    public static void showSortMenu(SearchToolsViewHolder viewHolder) {
        View buttonView = viewHolder.sortPriceButton;

        // The presenter must be a SearchPresenterBase and its view an
        // AbstractSearchResultsFragment, or these casts throw ClassCastException.
        SearchPresenterBase pc = (SearchPresenterBase) viewHolder.presenter;

        // Position of the stored sort order within the full option list
        int optionSelectedPosition;
        // The positions refer to the full list [distance, new, price ascending, price descending].
        // Order 0 maps to distance, 2 to descending, 3 to ascending, and any other value to new.
        switch (pc.settings.getSortOrder()) {
            case 0:
                optionSelectedPosition = 0;
                break;
            case 2:
                optionSelectedPosition = 3;
                break;
            case 3:
                optionSelectedPosition = 2;
                break;
            default:
                optionSelectedPosition = 1;
                break;
        }

        SearchResultsView view = pc.view;
        boolean isNoPrice = pc.settings.getPreferences().getBoolean("lastChosenCategoryIsNoPrice", false) || pc.settings.isNoPriceSearch();
        boolean isDistanceAllowed = pc.settings.hasLocation() && !pc.settings.isLocationIgnored();
        AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) view;

        ArrayList<SelectorPopup.SelectorOption> options = new ArrayList<>();
        if (isDistanceAllowed) {
            options.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_distance, R.string.search_sort_distance));
        } else {
            // Without the distance entry every index moves up by one. Order 3 gives 1, which is
            // ascending in [new, ascending, descending], and order 0 gives -1, so no row is
            // selected.
            optionSelectedPosition -= 1;
        }
        options.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_new, R.string.search_sort_new));
        if (!isNoPrice) {
            options.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_price_ascending, R.string.search_sort_price_ascending));
            options.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_price_descending, R.string.search_sort_price_descending));
        }

        SelectorPopup selectorPopup = new SelectorPopup(buttonView, fragment.getString(R.string.search_sort_title), options, new SortOptionListener(fragment));

        SelectorPopup.OptionAdapter adapter = selectorPopup.adapter;
        // The old row is refreshed before selectedPosition is overwritten, so it redraws as
        // unselected. A value of -1 means no row was selected.
        int previousPosition = adapter.selectedPosition;
        if (previousPosition != -1) {
            adapter.notifyItemChanged(previousPosition);
        }
        adapter.selectedPosition = optionSelectedPosition;
        if (optionSelectedPosition != -1) {
            adapter.notifyItemChanged(optionSelectedPosition);
        }

        // Example: a 400 px button with 16 px base padding gives a 384 px popup.
        int popupWidth = buttonView.getWidth() - buttonView.getResources().getDimensionPixelSize(R.dimen.base_padding);
        selectorPopup.popupWindow.setWidth(popupWidth);
        selectorPopup.popupWindow.showAsDropDown(buttonView);
    }
}
