/*
 * Fills the textView field of DetailQuickSearchHeadingViewHolder from the row's root view and sets
 * it back to null on unbind. The lookup fails when the id is missing or the view is not a
 * TextView, and the error message names the field.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailQuickSearchHeadingViewHolder_ViewBinding implements Unbinder {

    public DetailQuickSearchHeadingViewHolder target;

    public DetailQuickSearchHeadingViewHolder_ViewBinding(DetailQuickSearchHeadingViewHolder target, View source) {
        this.target = target;
        target.textView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_heading_text, "field 'textView'"), R.id.row_detail_quick_search_heading_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailQuickSearchHeadingViewHolder viewHolder = target;
        if (viewHolder == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            viewHolder.textView = null;
        }
    }

}
