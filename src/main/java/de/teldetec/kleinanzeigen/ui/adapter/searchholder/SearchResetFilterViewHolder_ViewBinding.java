/*
 * Looks up the four views of the reset-filter row by id, assigns them to
 * SearchResetFilterViewHolder's fields, and nulls them again on unbind.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class SearchResetFilterViewHolder_ViewBinding implements Unbinder {
    public SearchResetFilterViewHolder target;

    public SearchResetFilterViewHolder_ViewBinding(SearchResetFilterViewHolder target, View source) {
        this.target = target;

        // The title, icon and caption are cast to their widget classes, while the button stays a
        // plain View. A missing id or a wrong class throws, with the quoted field name in the
        // message.
        target.resetFilterTitle = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_title, "field 'resetFilterTitle'"), R.id.explore_reset_filter_title, "field 'resetFilterTitle'", TextView.class);
        target.resetFilterButton = Utils.findRequiredView(source, R.id.explore_reset_filter_button, "field 'resetFilterButton'");
        target.resetFilterButtonIcon = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_button_icon, "field 'resetFilterButtonIcon'"), R.id.explore_reset_filter_button_icon, "field 'resetFilterButtonIcon'", ImageView.class);
        target.resetFilterButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_button_caption, "field 'resetFilterButtonCaption'"), R.id.explore_reset_filter_button_caption, "field 'resetFilterButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchResetFilterViewHolder target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resetFilterTitle = null;
        target.resetFilterButton = null;
        target.resetFilterButtonIcon = null;
        // After this the holder keeps no reference to its views, and any later onBind would hit
        // null fields.
        target.resetFilterButtonCaption = null;
    }
}
