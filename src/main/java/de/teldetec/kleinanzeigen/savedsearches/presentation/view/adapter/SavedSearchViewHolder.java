package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

/**
 * Row holder for one saved search. Its view fields are filled in the constructor, so they are
 * ready once it returns.
 */
public class SavedSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_saved_search_header)
    TextView header;

    @BindView(R.id.row_saved_search_rubric)
    TextView rubricCaption;

    @BindView(R.id.row_saved_search_keyword)
    TextView keywordCaption;

    @BindView(R.id.row_saved_search_price)
    TextView priceCaption;

    @BindView(R.id.row_saved_search_location)
    TextView locationCaption;

    @BindView(R.id.row_saved_search_btn)
    View searchButton;

    @BindView(R.id.row_saved_search_delete_btn)
    View deleteButton;

    /**
     * Holds the default EventBus instance, fetched once per holder.
     */
    public final EventBus formatter;

    public SavedSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        formatter = EventBus.getDefault();
    }
}
