/*
 * Fills list rows for saved searches from a database cursor, turning each row into a
 * SavedSearchModel and showing its query, price range, ad type, customer type, radius with
 * location, category and sorting. newView builds each row once and caches its child views in a
 * SavedSearchViewHolder stored as the row tag. bindView then refills those views whenever a
 * recycled row gets a new cursor position. The delete button carries the row's database id and
 * search id as tags. A click on it posts a SavedSearchesFragment.DeleteSavedSearchEvent on the
 * default EventBus instead of deleting anything here.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.ui.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class SavedSearchCursorAdapter extends CursorAdapter {


    private final LayoutInflater mInflater;

    /**
     * Delete clicks are posted on this bus; handling them is left to its subscribers.
     */
    private final EventBus mEventBus = EventBus.getDefault();


    /**
     * Passes a null cursor, so the list stays empty until a cursor is handed to the adapter;
     * autoRequery goes to CursorAdapter unchanged.
     */
    public SavedSearchCursorAdapter(Context context, boolean autoRequery) {
        super(context, null, autoRequery);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view;
        // Inflated without a parent, so the row's root layout params are not resolved against the
        // list here.
        view = mInflater.inflate(R.layout.row_myquoka_savedsearch, null);
        SavedSearchViewHolder viewHolder = new SavedSearchViewHolder();
        viewHolder.query = (TextView) view
                .findViewById(R.id.row_myquoka_searches_query);
        viewHolder.price = (TextView) view
                .findViewById(R.id.row_myquoka_searches_price);
        viewHolder.adtype = (TextView) view
                .findViewById(R.id.row_myquoka_searches_adtype);
        viewHolder.customertype = (TextView) view
                .findViewById(R.id.row_myquoka_searches_customertype);
        viewHolder.radius = (TextView) view
                .findViewById(R.id.row_myquoka_searches_radius);
        viewHolder.category = (TextView) view
                .findViewById(R.id.row_myquoka_searches_category);
        viewHolder.sorting = (TextView) view
                .findViewById(R.id.row_myquoka_searches_sorting);
        viewHolder.delete = (ImageButton) view
                .findViewById(R.id.row_myquoka_searches_item_delete);
        // The button is not focusable so it does not take focus away from the row's own click
        // handling in the list.
        viewHolder.delete.setFocusable(false);

        // The ids are read from the button's tags at click time rather than captured, because the
        // same view is reused for other rows and bindView rewrites the tags on every bind.
        viewHolder.delete.setOnClickListener(v -> {
            SavedSearchesFragment.DeleteSavedSearchEvent event = new SavedSearchesFragment.DeleteSavedSearchEvent();
            // The plain tag holds the database id and the keyed tag holds the server search id,
            // both set in bindView.
            event.id = (Long) v.getTag();
            event.searchId = (Long) v.getTag(R.id.row_myquoka_searches_item_delete);
            mEventBus.post(event);
        });

        // The holder becomes the row tag so bindView finds the cached views without searching the
        // layout again.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SavedSearchViewHolder viewHolder = (SavedSearchViewHolder) view.getTag();
        // CursorAdapter has already moved the cursor to this row, so the model reflects exactly
        // one saved search.
        final SavedSearchModel savedSearch = new SavedSearchModel(cursor);
        viewHolder.id = savedSearch.getDbId();
        viewHolder.searchId = savedSearch.getSearchId();
        viewHolder.delete.setTag(savedSearch.getDbId());
        viewHolder.delete.setTag(R.id.row_myquoka_searches_item_delete, savedSearch.getSearchId());
        viewHolder.savedSearch = savedSearch;

        // Shows the label followed by the query, or by the "none" text when the query is null or
        // empty.
        viewHolder.query.setText(getFullQueryText(savedSearch.getQuery()));

        // Free-only searches show a fixed text and ignore any min or max price.
        if (savedSearch.isFreeOnly()) {
            viewHolder.price.setText(context.getString(R.string.advanced_price_freeonly));
        } else {
            // getPriceSpan may return an empty string; only a non-empty span is wrapped in the
            // format string, so an empty one leaves the price text blank.
            String price = getPriceSpan(savedSearch);
            if (!TextUtils.isEmpty(price)) {
                price = mContext.getString(R.string.savedsearch_price_base_format, price);
            }
            viewHolder.price.setText(price);
        }

        // A blank price hides the view instead of leaving an empty line; the else branch is needed
        // because a recycled row may have been hidden before.
        if (viewHolder.price.getText().equals("")) {
            viewHolder.price.setVisibility(View.GONE);
        } else {
            viewHolder.price.setVisibility(View.VISIBLE);
        }

        // The stored ad type is mapped to an index into the ad_type string array, and customer
        // type below works the same way, so map values and array order must match.
        int adTypePosition = SavedSearchModel.AD_TYPE_MAP.get(savedSearch.getAdType());
        String adTypeValue = context.getResources().getStringArray(R.array.ad_type)[adTypePosition];
        viewHolder.adtype.setText(adTypeValue);

        int customerTypePosition = SavedSearchModel.CUSTOMER_TYPE_MAP.get(savedSearch.getCustomerType());
        String customerTypeValue = context.getResources().getStringArray(R.array.customer_type)[customerTypePosition];
        viewHolder.customertype.setText(customerTypeValue);

        int radius = savedSearch.getRadius();
        // This radius value stands for "all ads", without distance limit
        if (radius == 999999999) {
            viewHolder.radius.setText(R.string.all_ads);
        } else {
            String radiusText = TeldetecHelper.getFormattedLocationText(context, radius, savedSearch.getLocationText());
            // With a location, the formatted radius is wrapped in the location format; with a null
            // or empty location, a fixed "undefined" text is shown instead of radiusText.
            if (savedSearch.getLocationText() != null && !savedSearch.getLocationText().equals("")) {
                viewHolder.radius.setText(mContext.getString(R.string.savedsearch_location_base_format, radiusText));
            } else {
                viewHolder.radius.setText(R.string.savedsearch_location_undefined);
            }
        }


        // The category shows only when a name is present and an id is present and not "0";
        // otherwise the view is hidden, which also clears it on recycled rows.
        if (savedSearch.getCategoryname() != null && !savedSearch.getCategoryname().equals("") && savedSearch.getCategoryid() != null && !savedSearch.getCategoryid().equals("0")) {
            viewHolder.category.setVisibility(View.VISIBLE);

            viewHolder.category.setText(mContext.getString(R.string.notes_label_category_format, savedSearch.getCategoryname()));
        } else {
            viewHolder.category.setVisibility(View.GONE);
        }

        // Sorting is always shown: TeldetecHelper turns it into a UI label, which is then placed
        // in the sorting label format.
        String sorting = TeldetecHelper.getSortingForUI(context, savedSearch.getSorting());
        viewHolder.sorting.setText(context.getString(R.string.savedsearch_sorting_label_format, sorting));
    }

    /**
     * Starts from the query label and appends one space plus either the query or the "none" text,
     * e.g. label + " " + "bike".
     */
    private String getFullQueryText(String query) {
        String queryText = mContext.getString(R.string.notes_search_query_label);
        if (query == null || query.length() == 0) {
            queryText += " " + mContext.getString(R.string.notes_search_query_label_none);
        } else {
            queryText += " " + query;
        }
        return queryText;
    }

    /**
     * Builds a German price range from the min and max price strings, treating null, empty and "0"
     * as unset. Min 10 and max 50 give "Ab 10 bis 50 EUR"; min only gives "Ab 10 EUR"; max only
     * gives "Bis 50 EUR"; neither gives an empty string.
     */
    private static String getPriceSpan(SavedSearchModel savedSearch) {
        String priceSpan = "";

        if (savedSearch.getMinprice() != null && !savedSearch.getMinprice().equals("") && !savedSearch.getMinprice().equals("0")) {
            priceSpan = "Ab " + savedSearch.getMinprice();
        }

        if (savedSearch.getMaxprice() != null && !savedSearch.getMaxprice().equals("") && !savedSearch.getMaxprice().equals("0")) {
            // The capitalised "Bis" starts the text when no minimum came first; otherwise the
            // lower-case form joins onto it.
            if (priceSpan.equals("")) {
                priceSpan = priceSpan + "Bis " + savedSearch.getMaxprice() + " EUR";
            } else {
                priceSpan = priceSpan + " bis " + savedSearch.getMaxprice() + " EUR";
            }
        } else if (!priceSpan.equals("")) {
            priceSpan = priceSpan + " EUR";
        }

        return priceSpan;
    }

    /**
     * Cached child views of one row plus the ids and model last bound to it; filled in newView and
     * updated on every bindView.
     */
    public static class SavedSearchViewHolder {
        public TextView query;
        public TextView price;
        public TextView adtype;
        public TextView customertype;
        public TextView radius;
        public TextView category;
        public TextView sorting;
        public ImageButton delete;
        public Long id;
        public Long searchId;
        public SavedSearchModel savedSearch;
    }


}
