/*
 * Assigns the description and the reset-all button of the reset-keyword row to the holder's fields
 * by id, and nulls them on unbind.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class SearchResetKeywordViewHolder_ViewBinding implements Unbinder {
    public SearchResetKeywordViewHolder target;

    public SearchResetKeywordViewHolder_ViewBinding(SearchResetKeywordViewHolder target, View source) {
        this.target = target;

        // Both are plain Views, so only presence is checked: findRequiredView throws if either id
        // is missing.
        target.resetKeywordDescription = Utils.findRequiredView(source, R.id.explore_reset_keyword_description, "field 'resetKeywordDescription'");
        target.resetAllButton = Utils.findRequiredView(source, R.id.explore_reset_all_button, "field 'resetAllButton'");
    }

    @Override
    public final void unbind() {
        SearchResetKeywordViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resetKeywordDescription = null;
        target.resetAllButton = null;
    }
}
