package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import filters.SearchFilterState;

import de.teldetec.kleinanzeigen.R;

import adapters.SearchResetListener;

import ui.search.ResetFilterClickListener;
import search.SearchItem;

/**
 * Full-width row that offers to reset the search filters. Its caption shows the radius from the
 * given filter state.
 */
public class SearchResetFilterViewHolder extends RecyclerView.ViewHolder implements SearchItem {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.explore_reset_filter_title)
    TextView resetFilterTitle;

    @BindView(R.id.explore_reset_filter_button)
    View resetFilterButton;

    @BindView(R.id.explore_reset_filter_button_icon)
    ImageView resetFilterButtonIcon;

    @BindView(R.id.explore_reset_filter_button_caption)
    TextView resetFilterButtonCaption;

    public final SearchResetListener listener;

    public SearchResetFilterViewHolder(View itemView, SearchResetListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    public void bind(SearchFilterState filterState) {
        // A new listener is created on each bind and captures the given filterState, so a recycled
        // holder acts on the state it last showed.
        resetFilterButton.setOnClickListener(new ResetFilterClickListener(this, filterState));
        // The radius is passed as the single format argument, so the string resource must accept
        // one.
        String labelFormat = itemView.getResources().getString(R.string.search_reset_filter_radius_action_filter, filterState.radius);
        resetFilterButtonCaption.setText(labelFormat);
    }

}
