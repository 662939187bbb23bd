/*
 * Connects UpsellOptionViewHolder's headline, description and selection-indicator fields to the
 * cell's views by id, casting the two text views, and clears them again on unbind. A second unbind
 * throws IllegalStateException because target is then null.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class UpsellOptionViewHolder_ViewBinding implements Unbinder {
    public UpsellOptionViewHolder target;

    public UpsellOptionViewHolder_ViewBinding(UpsellOptionViewHolder target, View source) {
        this.target = target;

        target.tvHeadline = Utils.castView(Utils.findRequiredView(source, R.id.headline, "field 'tvHeadline'"), R.id.headline,
                "field 'tvHeadline'", TextView.class);
        target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'tvDescription'"), R.id.description,
                "field 'tvDescription'", TextView.class);
        // The indicator field only needs a View, so it is assigned without a cast.
        target.vwSelectionIndicator = Utils.findRequiredView(source, R.id.selection_indicator,
                "field 'vwSelectionIndicator'");
    }

    @Override
    public final void unbind() {
        UpsellOptionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeadline = null;
        target.tvDescription = null;
        target.vwSelectionIndicator = null;
    }
}
