/*
 * Turns a list of SavedSearch items into RecyclerView rows, with one extra row at the end while
 * showFooter is set. Item rows get view type 0 and a SavedSearchViewHolder whose captions show
 * name, category, query, price range and location. The trailing row gets type 1 and a progress-bar
 * layout, and onBindViewHolder fills only SavedSearchViewHolder rows. Callers change items and
 * showFooter directly, and nothing in this class notifies the RecyclerView of such changes.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search4.SavedSearch;

import de.teldetec.kleinanzeigen.R;

import savedsearches.adapter.SavedSearchClickListener;
import savedsearches.adapter.ViewHolderClickListener;

import ui.search.SearchResetFilterViewHolder;

import java.util.ArrayList;
import java.util.HashSet;

public final class SavedSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows 0 to size-1 map one-to-one to this list, and the footer, when shown, sits at index
     * size.
     */
    public final ArrayList<SavedSearch> items = new ArrayList<>();

    public final HashSet selectedItems = new HashSet<>(2);

    /**
     * Only getItemCount reads this flag, so flipping it adds or removes the row at index
     * items.size().
     */
    public boolean showFooter = false;

    @Override
    public final int getItemCount() {
        // With 3 items and the footer shown this gives 4 rows, positions 0 to 3.
        return items.size() + (showFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // the footer row after the last item is the progress row
        if (position >= items.size()) {
            // Every position at or past items.size() is the footer, so with 3 items position 3
            // gets type 1.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check keeps the footer from being read as an item, where
        // items.get(items.size()) would throw.
        if (holder instanceof SavedSearchViewHolder) {

            final SavedSearchViewHolder viewHolder = (SavedSearchViewHolder) holder;
            final SavedSearch item = items.get(position);

            viewHolder.header.setText(item.name);

            final String category = item.categoryName;

            // An empty name, a null id or the id "0" all give the all-categories caption, so id
            // "0" shows that caption even when a name is set.
            if (TextUtils.isEmpty(category) || item.categoryId == null || item.categoryId.equals("0")) {
                viewHolder.rubricCaption.setText(R.string.saved_search_category_caption_all_categories);
            } else {
                viewHolder.rubricCaption.setText(category);
            }

            final String query = item.query;
            if (TextUtils.isEmpty(query)) {
                viewHolder.keywordCaption.setText(R.string.notes_search_query_label_none);
            } else {
                viewHolder.keywordCaption.setText(query);
            }

            final String shortPrice = item.minPrice;
            final String longPrice = item.maxPrice;

            // Four cases: both prices empty gives the undefined text; only a max such as "100"
            // fills the less format with 100; only a min fills the more format; both fill the all
            // format with min first, then max.
            final boolean isPriceEmpty = TextUtils.isEmpty(shortPrice) && TextUtils.isEmpty(longPrice);
            if (isPriceEmpty) {
                viewHolder.priceCaption.setText(R.string.saved_search_price_undefined);
            } else if (TextUtils.isEmpty(shortPrice)) {
                viewHolder.priceCaption.setText(viewHolder.priceCaption.getContext().getString(R.string.saved_search_price_caption_less_format, longPrice));
            } else if (TextUtils.isEmpty(longPrice)) {
                viewHolder.priceCaption.setText(viewHolder.priceCaption.getContext().getString(R.string.saved_search_price_caption_more_format, shortPrice));
            } else {
                viewHolder.priceCaption.setText(viewHolder.priceCaption.getContext().getString(R.string.saved_search_price_caption_all_format, shortPrice, longPrice));
            }

            // 999999999 marks a search without radius
            final boolean isLocationEmpty = item.getRadius() == 999999999 || TextUtils.isEmpty(item.cityName);
            // A missing place also counts as no location, even when a radius is set.
            if (isLocationEmpty) {
                viewHolder.locationCaption.setText(R.string.savedsearch_undefined);
            } else {

                // The place name fills the caption together with the radius.
                viewHolder.locationCaption.setText(viewHolder.locationCaption.getContext().getString(R.string.location_button_radius_short_text_format, item.cityName, item.getRadius()));
            }


            // Both listeners are replaced on each bind so a recycled holder acts on its current
            // item; the search listener also receives the constant 0.
            viewHolder.deleteButton.setOnClickListener(new SavedSearchClickListener(viewHolder, item));

            viewHolder.searchButton.setOnClickListener(new ViewHolderClickListener(viewHolder, item, 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 1 comes only from the footer branch of getItemViewType. Inflating with attachToRoot
        // false leaves adding the view to RecyclerView.
        if (viewType == 1) {
            final View progressView = inflater.inflate(R.layout.list_progress_bar, parent, false);
            return new SearchResetFilterViewHolder(progressView);
        } else {
            final View itemView = inflater.inflate(R.layout.row_myquoka_savedsearch, parent, false);
            return new SavedSearchViewHolder(itemView);
        }
    }
}
