/*
 * Fills textView and clearButton of DetailLastSearchHeadingViewHolder from views under the row's
 * root, and sets them back to null on unbind. Both lookups fail when the id is missing from the
 * row layout.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailLastSearchHeadingViewHolder_ViewBinding implements Unbinder {

    public DetailLastSearchHeadingViewHolder target;

    public DetailLastSearchHeadingViewHolder_ViewBinding(DetailLastSearchHeadingViewHolder target, View source) {
        this.target = target;
        // Fails unless the view is a TextView; the message names the field textView.
        target.textView = Utils.castView(Utils.findRequiredView(source, R.id.row_detail_quick_search_heading_text,
                "field 'textView'"), R.id.row_detail_quick_search_heading_text, "field 'textView'", TextView.class);
        // clearButton is a plain View, so only its presence is checked.
        target.clearButton = Utils.findRequiredView(source, R.id.row_detail_quick_search_clear_button,
                "field 'clearButton'");
    }

    @Override
    public void unbind() {
        DetailLastSearchHeadingViewHolder viewHolder = target;
        if (viewHolder == null) {
            // Throws on a second unbind, since target was set to null by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            viewHolder.textView = null;
            viewHolder.clearButton = null;
        }
    }

}
