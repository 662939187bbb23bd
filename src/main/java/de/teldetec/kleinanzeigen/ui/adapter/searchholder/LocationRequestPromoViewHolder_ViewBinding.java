/*
 * Finds the promo row's button and caption by id, assigns them to the holder's fields, and clears
 * them on unbind.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class LocationRequestPromoViewHolder_ViewBinding implements Unbinder {
    public LocationRequestPromoViewHolder target;

    public LocationRequestPromoViewHolder_ViewBinding(LocationRequestPromoViewHolder target, View source) {
        this.target = target;

        target.requestLocationButton = Utils.findRequiredView(source, R.id.search_list_location_request_promo_button, "field 'requestLocationButton'");
        // The caption must be a TextView, or castView throws. findRequiredView throws if the id is
        // absent.
        target.requestLocationButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.search_list_location_request_promo_button_caption, "field 'requestLocationButtonCaption'"), R.id.search_list_location_request_promo_button_caption, "field 'requestLocationButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        LocationRequestPromoViewHolder target = this.target;
        // A second unbind throws here, because the first call set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.requestLocationButton = null;
        target.requestLocationButtonCaption = null;
    }
}
