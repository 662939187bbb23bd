/*
 * Binds a row shown when a search is reset, choosing from the ResetSearch action between a
 * reset-all button and a keyword description. When the button is shown, it passes the same
 * ResetSearch back to IFilterResetListener.onClickResetFilter.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterResetListener;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;

public class SearchResetKeywordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.explore_reset_keyword_description)
    View resetKeywordDescription;

    @BindView(R.id.explore_reset_all_button)
    View resetAllButton;

    public final IFilterResetListener listener;

    public SearchResetKeywordViewHolder(View itemView, IFilterResetListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Layout the adapter inflates for this holder, and it must contain both bound ids.
     */
    public static int getLayoutResource() {
        return R.layout.row_explore_search_reset_keyword;
    }

    public void onBind(ResetSearch resetSearch) {
        if (resetSearch.getAction() == ResetSearch.RESET_ALL) {
            resetKeywordDescription.setVisibility(View.GONE);
            resetAllButton.setVisibility(View.VISIBLE);
            // The listener is set only for a reset of everything. Otherwise the button is hidden, so an older
            // listener left on it cannot be tapped.
            resetAllButton.setOnClickListener(v -> listener.onClickResetFilter(resetSearch));
        } else {
            // Any action other than RESET_ALL shows only the description and sets no listener.
            resetKeywordDescription.setVisibility(View.VISIBLE);
            resetAllButton.setVisibility(View.GONE);
        }
    }

}
