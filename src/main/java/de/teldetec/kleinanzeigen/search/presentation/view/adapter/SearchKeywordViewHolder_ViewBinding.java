/*
 * Butter Knife binding that finds the four views of a keyword row by id and stores them in the
 * holder's fields, then sets those fields to null again on unbind.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class SearchKeywordViewHolder_ViewBinding implements Unbinder {
    public SearchKeywordViewHolder target;

    public SearchKeywordViewHolder_ViewBinding(SearchKeywordViewHolder target, View source) {
        this.target = target;
        // findRequiredView fails when an id is missing from the layout; the three views that need
        // a specific type are also cast with castView.
        target.keywordParent = Utils.findRequiredView(source, R.id.quick_search_keyword_parent, "field 'keywordParent'");
        target.keywordText = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword, "field 'keywordText'"), R.id.quick_search_keyword, "field 'keywordText'", TextView.class);
        target.categoryText = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword_category, "field 'categoryText'"), R.id.quick_search_keyword_category, "field 'categoryText'", TextView.class);
        target.categoryGroup = Utils.castView(Utils.findRequiredView(source, R.id.quick_search_keyword_category_group, "field 'categoryGroup'"), R.id.quick_search_keyword_category_group, "field 'categoryGroup'", Group.class);
    }

    @Override
    public final void unbind() {
        // Each binding can be unbound only once; a second call finds target already null and
        // throws.
        SearchKeywordViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.keywordParent = null;
        target.keywordText = null;
        target.categoryText = null;
        target.categoryGroup = null;
    }
}
