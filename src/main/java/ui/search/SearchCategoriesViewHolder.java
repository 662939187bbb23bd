/*
 * View holder for a horizontal list of categories. On construction it binds a new
 * CategorySnapHelper to that list by hand, moving the helper's scroll listener and fling listener
 * onto it. It reports itself as not resettable.
 */
package ui.search;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

import snap.CategorySnapHelper;

public final class SearchCategoriesViewHolder extends RecyclerView.ViewHolder implements SearchHolder {

    public static final int VIEW_TYPE = 0;

    public final RecyclerView categoriesList;

    public SearchCategoriesViewHolder(final View itemView) {
        super(itemView);

        // This may be null if the layout lacks the id; the attach branch below then does nothing.
        this.categoriesList = itemView.findViewById(R.id.search_results_categories_horizontal);

        // Attach the snap helper to the list, detaching it from a previously attached list first
        final SnapHelper helper = new CategorySnapHelper();
        final RecyclerView previous = helper.a;
        // Binding to the list it already holds is skipped, so its listeners are not registered
        // twice.
        if (previous != categoriesList) {
            final RecyclerView.OnScrollListener scrollListener = helper.b;
            // Detaching removes the scroll listener and clears the fling listener on the old list
            // before the field is moved.
            if (previous != null) {
                final ArrayList scrollListeners = previous.y0;
                if (scrollListeners != null) {
                    scrollListeners.remove(scrollListener);
                }
                helper.a.setOnFlingListener(null);
            }
            helper.a = categoriesList;
            if (categoriesList != null) {
                // A list can carry only one fling listener, so an existing one makes construction
                // fail.
                if (categoriesList.getOnFlingListener() != null) {
                    throw new IllegalStateException("An instance of OnFlingListener already set.");
                }
                // The scroll listener is added before the helper becomes the fling listener.
                helper.a.i(scrollListener);
                helper.a.setOnFlingListener(helper);
                new Scroller(helper.a.getContext(), new DecelerateInterpolator());
                helper.c();
            }
        }
    }

    /**
     * Category rows are never reset, unlike SearchResetFilterViewHolder2.
     */
    @Override public boolean isResettable() {
        return false;
    }
}
