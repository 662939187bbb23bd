/*
 * Binds one saved search into a search row: a fixed icon, the search's name in the category slot,
 * a location line, and a click that passes the model to the listener.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

public class DetailSavedSearchViewHolder extends DetailSearchViewHolder {

    private OnSavedSearchClickListener clickListener;

    DetailSavedSearchViewHolder(View itemView, OnSavedSearchClickListener listener) {
        super(itemView);

        this.clickListener = listener;
    }

    public void bind(final SavedSearchModel model) {
        Context context = itemView.getContext();

        imageView.setImageResource(R.drawable.ic_search_save_empty);

        // No query is shown. The title is emptied and made INVISIBLE, which keeps its layout
        // space, while titleTextSpace is set to GONE.
        titleText.setText("");
        titleText.setVisibility(View.INVISIBLE);
        titleTextSpace.setVisibility(View.GONE);
        categoryText.setText(model.getName());

        // Only radius 999999999 or an empty latitude selects the whole-country caption. The
        // last-search row's extra check for the text "null" is not made here.
        int searchRadius = model.getRadius();
        if (searchRadius == 999999999
            || TextUtils.isEmpty(model.getVtlat())) {
            locationText.setText(getWholeCountryCaprion());
        } else {
            String location = TeldetecHelper.getFormattedShortLocationText(context, searchRadius, model.getLocationText());
            locationText.setText(location);
        }

        // The listener is read at click time, so a null listener ignores taps. Rebinding a
        // recycled row replaces the handler.
        itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onSavedSearchClicked(model);
            }
        });
    }

    public interface OnSavedSearchClickListener {
        void onSavedSearchClicked(SavedSearchModel model);
    }
}
