/*
 * Fills the five view fields of DetailSearchViewHolder from the row's root view, and sets them
 * back to null on unbind. findRequiredView fails when an id is missing, and castView fails when a
 * view does not match its field's type. The error messages name the field.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailSearchViewHolder_ViewBinding implements Unbinder {

    public DetailSearchViewHolder target;

    public DetailSearchViewHolder_ViewBinding(DetailSearchViewHolder target, View source) {
        this.target = target;
        // The layout passed in must hold all five ids, including the title spacer, or construction
        // fails on the first one missing.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_image, "field 'imageView'"), R.id.row_detail_quick_search_image, "field 'imageView'", ImageView.class);
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_title, "field 'titleText'"), R.id.row_detail_quick_search_title, "field 'titleText'", TextView.class);
        // titleTextSpace is a plain View, so it is looked up without a cast.
        target.titleTextSpace = Utils.findRequiredView(source, R.id.row_detail_quick_search_title_space, "field 'titleTextSpace'");
        target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_category, "field 'categoryText'"), R.id.row_detail_quick_search_category, "field 'categoryText'", TextView.class);
        target.locationText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_location, "field 'locationText'"), R.id.row_detail_quick_search_location, "field 'locationText'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailSearchViewHolder viewHolder = target;
        if (viewHolder == null) {
            // Throws when unbind runs twice, because target is null after the first call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            viewHolder.imageView = null;
            viewHolder.titleText = null;
            viewHolder.titleTextSpace = null;
            viewHolder.categoryText = null;
            viewHolder.locationText = null;
        }
    }

}
