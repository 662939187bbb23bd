package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import binding.ViewBinder;

public class AdViewHolder_ViewBinding implements Unbinder {
    public AdViewHolder target;

    public AdViewHolder_ViewBinding(AdViewHolder target, View source) {
        this.target = target;

        target.rootView = ViewBinder.findRequiredView(R.id.row_explore_list_item_root, source, "field 'rootView'");
        target.imageView = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_image, source, "field 'imageView'"), R.id.row_explore_list_item_image, "field 'imageView'", ImageView.class);
        target.badgeTop = ViewBinder.findRequiredView(R.id.row_explore_list_item_top_badge, source, "field 'badgeTop'");
        target.badgeNew = ViewBinder.findRequiredView(R.id.row_explore_list_item_new_badge, source, "field 'badgeNew'");
        target.desc = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_description, source, "field 'desc'"), R.id.row_explore_list_item_description, "field 'desc'", TextView.class);
        target.price = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_price, source, "field 'price'"), R.id.row_explore_list_item_price, "field 'price'", TextView.class);
        target.distance = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_distance, source, "field 'distance'"), R.id.row_explore_list_item_distance, "field 'distance'", TextView.class);
        target.deliveryChip = ViewBinder.findRequiredViewAsType(source.findViewById(R.id.row_explore_list_item_delivery_option), R.id.row_explore_list_item_delivery_option, "field 'deliveryChip'", TextView.class);
        target.date = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_date, source, "field 'date'"), R.id.row_explore_list_item_date, "field 'date'", TextView.class);
        target.autoPush = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_autopush, source, "field 'autoPush'"), R.id.row_explore_list_item_autopush, "field 'autoPush'", TextView.class);
        target.imageGroup = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_image_group, source, "field 'imageGroup'"), R.id.row_explore_list_item_image_group, "field 'imageGroup'", Group.class);
        target.imageCount = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_image_count, source, "field 'imageCount'"), R.id.row_explore_list_item_image_count, "field 'imageCount'", TextView.class);
        target.btnBookmark = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_bookmark_btn, source, "field 'btnBookmark'"), R.id.row_explore_list_item_bookmark_btn, "field 'btnBookmark'", ImageView.class);
        target.pbBookmark = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_bookmark_progress, source, "field 'pbBookmark'"), R.id.row_explore_list_item_bookmark_progress, "field 'pbBookmark'", ProgressBar.class);
        target.placeholderBackground = ViewBinder.findRequiredView(R.id.row_explore_list_item_placeholder, source, "field 'placeholderBackground'");
        target.placeholderInfo = ViewBinder.findRequiredView(R.id.row_explore_list_item_placeholder_info, source, "field 'placeholderInfo'");
        target.placeholderImage = ViewBinder.findRequiredView(R.id.row_explore_list_item_placeholder_image, source, "field 'placeholderImage'");
        target.placeholderGroup = ViewBinder.findRequiredViewAsType(ViewBinder.findRequiredView(R.id.row_explore_list_item_placeholder_group, source, "field 'placeholderGroup'"), R.id.row_explore_list_item_placeholder_group, "field 'placeholderGroup'", Group.class);
    }

    @Override
    public final void unbind() {
        AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
