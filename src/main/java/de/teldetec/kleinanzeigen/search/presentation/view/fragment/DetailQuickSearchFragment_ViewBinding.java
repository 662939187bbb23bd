/*
 * Looks up the three views of the quick-search layout by id, checks their types, stores them on
 * DetailQuickSearchFragment, and lets unbind clear them again. The fragment binds in onCreateView
 * and unbinds in onDestroyView, so these fields are set only while its view exists.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class DetailQuickSearchFragment_ViewBinding implements Unbinder {
    public DetailQuickSearchFragment target;

    public DetailQuickSearchFragment_ViewBinding(DetailQuickSearchFragment target, View source) {
        this.target = target;

        // A missing id or a view of another class throws at bind time, with the field name in the
        // message.
        target.rootLayout = Utils.castView(Utils.findRequiredView(source, R.id.frag_detail_quick_search_root_layout, "field 'rootLayout'"), R.id.frag_detail_quick_search_root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.recyclerViewHistory = Utils.castView(Utils.findRequiredView(source, R.id.frag_detail_quick_search_rv, "field 'recyclerViewHistory'"), R.id.frag_detail_quick_search_rv, "field 'recyclerViewHistory'", RecyclerView.class);
        target.recyclerViewKeyword = Utils.castView(Utils.findRequiredView(source, R.id.frag_detail_quick_search_keyword, "field 'recyclerViewKeyword'"), R.id.frag_detail_quick_search_keyword, "field 'recyclerViewKeyword'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailQuickSearchFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootLayout = null;
        target.recyclerViewHistory = null;
        target.recyclerViewKeyword = null;
    }
}
