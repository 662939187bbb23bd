/*
 * Implements the ButterKnife Unbinder for AdViewHolder. The constructor finds each bound view
 * under the row's root and assigns it to the holder's package-private field, and unbind clears
 * those fields. Every lookup except one goes through findRequiredView, so a row layout missing one
 * of those ids fails as soon as the holder is created. Only the delivery chip is fetched with
 * plain findViewById before the typed cast, and AdViewHolder checks that field for null before
 * each use.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdViewHolder_ViewBinding implements Unbinder {
    /**
     * Set until unbind; unbind uses null here to refuse a second call.
     */
    public AdViewHolder target;

    public AdViewHolder_ViewBinding(AdViewHolder target, View source) {
        this.target = target;

        // Untyped View fields skip the cast; onBind only changes their background or visibility.
        target.rootView = Utils.findRequiredView(source, R.id.row_explore_list_item_root, "field 'rootView'");
        target.imageView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_image, "field 'imageView'"), R.id.row_explore_list_item_image, "field 'imageView'", ImageView.class);
        target.badgeTop = Utils.findRequiredView(source, R.id.row_explore_list_item_top_badge, "field 'badgeTop'");
        target.badgeNew = Utils.findRequiredView(source, R.id.row_explore_list_item_new_badge, "field 'badgeNew'");
        target.desc = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_description, "field 'desc'"), R.id.row_explore_list_item_description, "field 'desc'", TextView.class);
        target.price = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_price, "field 'price'"), R.id.row_explore_list_item_price, "field 'price'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_distance, "field 'distance'"), R.id.row_explore_list_item_distance, "field 'distance'", TextView.class);
        // Unlike its neighbours, this lookup starts from source.findViewById instead of
        // findRequiredView.
        target.deliveryChip = Utils.findRequiredViewAsType(source.findViewById(R.id.row_explore_list_item_delivery_option), R.id.row_explore_list_item_delivery_option, "field 'deliveryChip'", TextView.class);
        target.date = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_date, "field 'date'"), R.id.row_explore_list_item_date, "field 'date'", TextView.class);
        target.autoPush = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_autopush, "field 'autoPush'"), R.id.row_explore_list_item_autopush, "field 'autoPush'", TextView.class);
        // Cast to the ConstraintLayout Group, so onBind can change the visibility of all the
        // image-count views with one call.
        target.imageGroup = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_image_group, "field 'imageGroup'"), R.id.row_explore_list_item_image_group, "field 'imageGroup'", Group.class);
        target.imageCount = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_image_count, "field 'imageCount'"), R.id.row_explore_list_item_image_count, "field 'imageCount'", TextView.class);
        target.btnBookmark = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_bookmark_btn, "field 'btnBookmark'"), R.id.row_explore_list_item_bookmark_btn, "field 'btnBookmark'", ImageView.class);
        target.pbBookmark = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_bookmark_progress, "field 'pbBookmark'"), R.id.row_explore_list_item_bookmark_progress, "field 'pbBookmark'", ProgressBar.class);
        target.placeholderBackground = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder, "field 'placeholderBackground'");
        target.placeholderInfo = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_info, "field 'placeholderInfo'");
        target.placeholderImage = Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_image, "field 'placeholderImage'");
        // Like imageGroup, this group lets onBind hide or show all the placeholder views together.
        target.placeholderGroup = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.row_explore_list_item_placeholder_group, "field 'placeholderGroup'"), R.id.row_explore_list_item_placeholder_group, "field 'placeholderGroup'", Group.class);
    }

    @Override
    public final void unbind() {
        AdViewHolder target = this.target;
        // Because the target reference is cleared first, a repeated unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eighteen bound fields so the holder no longer references the row's views.
        target.rootView = null;
        target.imageView = null;
        target.badgeTop = null;
        target.badgeNew = null;
        target.desc = null;
        target.price = null;
        target.distance = null;
        target.deliveryChip = null;
        target.date = null;
        target.autoPush = null;
        target.imageGroup = null;
        target.imageCount = null;
        target.btnBookmark = null;
        target.pbBookmark = null;
        target.placeholderBackground = null;
        target.placeholderInfo = null;
        target.placeholderImage = null;
        target.placeholderGroup = null;
    }
}
