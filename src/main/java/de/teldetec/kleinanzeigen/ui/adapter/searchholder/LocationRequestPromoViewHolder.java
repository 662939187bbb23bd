package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MultiClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import adapters.LocationRequestListener;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.MultiActionClickListener;

import search.SearchItem;

/**
 * Promo row that asks for the location. It reports itself as not full width.
 */
public class LocationRequestPromoViewHolder extends RecyclerView.ViewHolder implements SearchItem {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.search_list_location_request_promo_button)
    View requestLocationButton;

    @BindView(R.id.search_list_location_request_promo_button_caption)
    TextView requestLocationButtonCaption;

    public final LocationRequestListener listener;

    public LocationRequestPromoViewHolder(View itemView, LocationRequestListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public boolean isFullWidth() {
        return false;
    }

    public void bind() {
        // Both listeners are created anew on each bind and receive this holder.
        itemView.setOnClickListener(new MultiClickListener(0b100, this));
        requestLocationButton.setOnClickListener(new MultiActionClickListener(0b111, this));
        // The format argument is always the fixed value 50 and is not read from any state.
        String sourceText = itemView.getResources().getString(R.string.location_request_list_button_format, 50);
        requestLocationButtonCaption.setText(sourceText);
    }

}
