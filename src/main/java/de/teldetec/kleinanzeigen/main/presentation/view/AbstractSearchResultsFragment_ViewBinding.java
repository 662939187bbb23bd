/*
 * Finds each of the fragment's twelve bound views by ID in the inflated root and assigns it to the
 * matching field. The typed fields go through findRequiredViewAsType, and a missing view or a
 * wrong type throws at lookup. ButterKnife.bind in onCreateView builds this object as the
 * fragment's Unbinder, and unbind sets the same twelve fields back to null. A second unbind
 * throws, because the first one clears target.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AbstractSearchResultsFragment_ViewBinding implements Unbinder
{
    /**
     * Keeps the fragment so that unbind can clear its fields; null marks the bindings as already
     * cleared.
     */
    public AbstractSearchResultsFragment target;

    public AbstractSearchResultsFragment_ViewBinding(final AbstractSearchResultsFragment abstractSearchResultsFragment, final View view) {
        target = abstractSearchResultsFragment;
        abstractSearchResultsFragment.appBarLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_app_bar, "field 'appBarLayout'"), R.id.search_results_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        abstractSearchResultsFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_swipe, "field 'swipeRefreshLayout'"), R.id.search_results_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        abstractSearchResultsFragment.recyclerView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_recycler_view, "field 'recyclerView'"), R.id.search_results_recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The three fields declared as plain View need only findRequiredView, with no cast.
        abstractSearchResultsFragment.scrollUpButton = Utils.findRequiredView(view, R.id.search_results_scroll_up_button, "field 'scrollUpButton'");
        abstractSearchResultsFragment.searchIcon = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_search_icon, "field 'searchIcon'"), R.id.search_results_search_icon, "field 'searchIcon'", ImageView.class);
        abstractSearchResultsFragment.searchTitle = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_search_title, "field 'searchTitle'"), R.id.search_results_search_title, "field 'searchTitle'", TextView.class);
        abstractSearchResultsFragment.searchKeyword = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_search_keyword, "field 'searchKeyword'"), R.id.search_results_search_keyword, "field 'searchKeyword'", TextView.class);
        abstractSearchResultsFragment.searchButton = Utils.findRequiredView(view, R.id.search_results_search_field_selector, "field 'searchButton'");
        abstractSearchResultsFragment.clearKeywordButton = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_search_clear_button, "field 'clearKeywordButton'"), R.id.search_results_search_clear_button, "field 'clearKeywordButton'", ImageView.class);
        abstractSearchResultsFragment.searchSaveButton = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_search_save_button, "field 'searchSaveButton'"), R.id.search_results_search_save_button, "field 'searchSaveButton'", ImageView.class);
        abstractSearchResultsFragment.scrollContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.search_results_scroll_container, "field 'scrollContainer'"), R.id.search_results_scroll_container, "field 'scrollContainer'", ConstraintLayout.class);
        abstractSearchResultsFragment.noResultsView = Utils.findRequiredView(view, R.id.search_results_no_results, "field 'noResultsView'");
    }

    @Override public void unbind() {
        final AbstractSearchResultsFragment target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that a new binding
        // may have set.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call reaches the exception above.
        this.target = null;
        // From here on the fragment's view fields are null, which is why updateSearchSavedState
        // and the hide listener check for null.
        target.appBarLayout = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.scrollUpButton = null;
        target.searchIcon = null;
        target.searchTitle = null;
        target.searchKeyword = null;
        target.searchButton = null;
        target.clearKeywordButton = null;
        target.searchSaveButton = null;
        target.scrollContainer = null;
        target.noResultsView = null;
    }
}
