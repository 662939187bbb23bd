package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterResetListener;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;

/**
 * Row that offers to widen the search radius. Its caption shows the suggested radius.
 */
public class SearchResetFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.explore_reset_filter_title)
    TextView resetFilterTitle;

    @BindView(R.id.explore_reset_filter_button)
    View resetFilterButton;

    @BindView(R.id.explore_reset_filter_button_icon)
    ImageView resetFilterButtonIcon;

    @BindView(R.id.explore_reset_filter_button_caption)
    TextView resetFilterButtonCaption;

    public final IFilterResetListener listener;

    public SearchResetFilterViewHolder(View itemView, IFilterResetListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public static int getLayoutResource() {
        return R.layout.row_explore_search_reset_filter;
    }

    public void onBind(ResetSearch resetSearch) {
        // A new listener is created on each bind and captures the given resetSearch, so a recycled
        // holder acts on the state it last showed.
        resetFilterButton.setOnClickListener(v -> listener.onClickResetFilter(resetSearch));
        // The radius is passed as the single format argument, so the string resource must accept
        // one.
        String labelFormat = itemView.getResources().getString(R.string.search_reset_filter_radius_action_filter, resetSearch.getValue());
        resetFilterButtonCaption.setText(labelFormat);
    }

}
