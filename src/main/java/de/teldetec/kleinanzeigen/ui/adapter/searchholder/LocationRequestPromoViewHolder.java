/*
 * Binds a promo row where a tap on the row or on its button calls
 * ILocationRequestListener.onRequestLocation, and fills the button caption from a format string.
 * The adapter inflates getLayoutResource, builds the holder with a listener, then calls onBind.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.ILocationRequestListener;

/**
 * Promo row that asks for the location.
 */
public class LocationRequestPromoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_list_location_request_promo_button)
    View requestLocationButton;

    @BindView(R.id.search_list_location_request_promo_button_caption)
    TextView requestLocationButtonCaption;

    public final ILocationRequestListener listener;

    public LocationRequestPromoViewHolder(View itemView, ILocationRequestListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Layout the adapter must inflate for this holder, since the bound ids are looked up in it.
     */
    public static int getLayoutResource() {
        return R.layout.row_explore_search_location_request_promo;
    }

    public void onBind() {
        // The row and its button both ask for the location.
        itemView.setOnClickListener(v -> listener.onRequestLocation());
        requestLocationButton.setOnClickListener(v -> listener.onRequestLocation());
        // The format string is always filled with the fixed argument 50, so the caption is the
        // same on every bind.
        String sourceText = itemView.getResources().getString(R.string.location_request_list_button_format, 50);
        requestLocationButtonCaption.setText(sourceText);
    }

}
