/*
 * Fills the image, title, category and location fields of DetailQuickSearchViewHolder from the
 * row's root view, and sets them back to null on unbind. Each lookup fails if the id is missing or
 * the view's type does not match the field, and the error message names the field.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailQuickSearchViewHolder_ViewBinding implements Unbinder {

    public DetailQuickSearchViewHolder target;

    public DetailQuickSearchViewHolder_ViewBinding(DetailQuickSearchViewHolder target, View source) {
        this.target = target;
        // The row layout must hold an ImageView under this id and TextViews under the three ids
        // below.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_image, "field 'imageView'"), R.id.row_detail_quick_search_image, "field 'imageView'", ImageView.class);
        target.titleText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_title, "field 'titleText'"), R.id.row_detail_quick_search_title, "field 'titleText'", TextView.class);
        target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_category, "field 'categoryText'"), R.id.row_detail_quick_search_category, "field 'categoryText'", TextView.class);
        target.locationText = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_location, "field 'locationText'"), R.id.row_detail_quick_search_location, "field 'locationText'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailQuickSearchViewHolder viewHolder = target;
        if (viewHolder == null) {
            // target becomes null on the first unbind, so a second call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            viewHolder.imageView = null;
            viewHolder.titleText = null;
            viewHolder.categoryText = null;
            viewHolder.locationText = null;
        }
    }

}
