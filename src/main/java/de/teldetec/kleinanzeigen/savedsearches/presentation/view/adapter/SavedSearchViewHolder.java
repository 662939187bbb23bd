/*
 * Holds the views of one saved-search row and fills them from a SavedSearchModel in onBind, using
 * the same caption rules as SavedSearchAdapter: an all-categories fallback, a placeholder for an
 * empty query, four price cases and an undefined location. Its delete and search buttons post
 * DeleteSavedSearchEvent and ExecuteSavedSearchEvent on the default EventBus instead of calling
 * back into an adapter. Views are bound once in the constructor, so onBind can run again and again
 * on a recycled holder.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;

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
     * The default EventBus, fetched once per holder; only the click handlers set in onBind post
     * through it.
     */
    public final EventBus formatter;

    public SavedSearchViewHolder(View itemView) {
        super(itemView);
        // This fills all seven @BindView fields before any onBind; a layout missing one of the ids
        // fails here.
        ButterKnife.bind(this, itemView);

        formatter = EventBus.getDefault();
    }

    /**
     * The same row layout the adapter inflates; a holder built from another layout would fail in
     * the constructor's binding.
     */
    public static int getLayoutResource() {
        return R.layout.row_myquoka_savedsearch;
    }

    public void onBind(final SavedSearchModel item) {
        header.setText(item.getName());

        final String category = item.getCategoryname();

        // A null id or id "0" beats a set category name; for example id "0" with a name still
        // shows the all-categories caption.
        if (TextUtils.isEmpty(category) || item.getCategoryid() == null || item.getCategoryid().equals("0")) {
            rubricCaption.setText(R.string.saved_search_category_caption_all_categories);
        } else {
            rubricCaption.setText(category);
        }

        final String query = item.getQuery();
        if (TextUtils.isEmpty(query)) {
            keywordCaption.setText(R.string.notes_search_query_label_none);
        } else {
            keywordCaption.setText(query);
        }

        final String shortPrice = item.getMinprice();
        final String longPrice = item.getMaxprice();

        // For example min "50" with an empty max takes the more format filled with 50, while two
        // empty prices take the undefined text.
        final boolean isPriceEmpty = TextUtils.isEmpty(shortPrice) && TextUtils.isEmpty(longPrice);
        if (isPriceEmpty) {
            priceCaption.setText(R.string.saved_search_price_undefined);
        } else if (TextUtils.isEmpty(shortPrice)) {
            priceCaption.setText(priceCaption.getContext().getString(R.string.saved_search_price_caption_less_format, longPrice));
        } else if (TextUtils.isEmpty(longPrice)) {
            priceCaption.setText(priceCaption.getContext().getString(R.string.saved_search_price_caption_more_format, shortPrice));
        } else {
            priceCaption.setText(priceCaption.getContext().getString(R.string.saved_search_price_caption_all_format, shortPrice, longPrice));
        }

        // 999999999 marks a search without radius; a missing place also counts as no location.
        final String location = item.getLocationText();
        if (item.getRadius() == 999999999 || TextUtils.isEmpty(location)) {
            locationCaption.setText(R.string.savedsearch_undefined);
        } else {
            // The format gets the location text first and the radius as an int second, so a radius
            // of 10 fills the second placeholder with 10.
            locationCaption.setText(locationCaption.getContext().getString(R.string.location_button_radius_short_text_format, location, item.getRadius()));
        }

        // Deleting sends only the search id, while running a search sends the whole model; both
        // lambdas capture this bind's item, and the next bind replaces them.
        deleteButton.setOnClickListener(v -> formatter.post(new SavedSearchesFragment.DeleteSavedSearchEvent(item.getSearchId())));
        searchButton.setOnClickListener(v -> formatter.post(new SavedSearchesFragment.ExecuteSavedSearchEvent(item)));
    }
}
