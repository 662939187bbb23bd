/*
 * Binds one last-search entry into a row built on DetailSearchViewHolder. The parent's bind fills
 * the icon, category and query, then this class picks the location line, and a click hands the
 * same entry to the listener.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

/**
 * ViewHolder to show a single item from LastSearches list
 */
public class DetailLastSearchViewHolder extends DetailSearchViewHolder {
    private OnLastSearchClickListener clickListener;

    DetailLastSearchViewHolder(View itemView, OnLastSearchClickListener listener) {
        super(itemView);

        this.clickListener = listener;
    }

    public void bind(final LastSearchModel lastSearch) {
        Context context = itemView.getContext();

        bind(R.drawable.ic_last_search, lastSearch.getCategory(), lastSearch.getQuery());

        int searchRadius = lastSearch.getRadius();
        // The whole-country caption is used when the radius equals 999999999, or when the latitude
        // is empty or the literal text "null". Otherwise the helper builds a short label from the
        // radius and the location text.
        if (searchRadius == 999999999
            || TextUtils.isEmpty(lastSearch.getVtLat())
            || lastSearch.getVtLat().equals("null")) {
            locationText.setText(getWholeCountryCaprion());
        } else {
            String location = TeldetecHelper.getFormattedShortLocationText(context, searchRadius, lastSearch.getLocationText());
            locationText.setText(location);
        }

        // The listener is checked when the click happens, so a null listener makes the click do
        // nothing. Each bind replaces the previous handler, so a recycled row reports its newest
        // entry.
        itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onLastSearchClicked(lastSearch);
            }
        });
    }

    public interface OnLastSearchClickListener {
        void onLastSearchClicked(LastSearchModel lastSearch);
    }
}
