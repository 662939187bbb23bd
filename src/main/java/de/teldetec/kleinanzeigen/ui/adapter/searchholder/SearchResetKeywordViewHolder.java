package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import filters.SearchFilterState;

import gallery.ResetKeywordClickListener;

import adapters.SearchResetListener;

import de.teldetec.kleinanzeigen.R;

import search.SearchItem;

public class SearchResetKeywordViewHolder extends RecyclerView.ViewHolder implements SearchItem {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.explore_reset_keyword_description)
    View resetKeywordDescription;

    @BindView(R.id.explore_reset_all_button)
    View resetAllButton;

    public final SearchResetListener listener;

    public SearchResetKeywordViewHolder(View itemView, SearchResetListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    public void bind(SearchFilterState filterState) {
        // Both branches set both visibilities, because a recycled holder may still show the state
        // from its last bind.
        if (filterState.type == 1) {
            resetKeywordDescription.setVisibility(View.GONE);
            resetAllButton.setVisibility(View.VISIBLE);
            // The listener is set only when type is 1. Otherwise the button is hidden, so an older
            // listener left on it cannot be tapped.
            resetAllButton.setOnClickListener(new ResetKeywordClickListener(0b001, this, filterState));
        } else {
            resetKeywordDescription.setVisibility(View.VISIBLE);
            resetAllButton.setVisibility(View.GONE);
        }
    }

}
