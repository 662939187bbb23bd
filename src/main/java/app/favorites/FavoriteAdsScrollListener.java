/*
 * On every scroll event, reads two values from the list's LinearLayoutManager and passes them to
 * loadMoreIfNearEnd on the owning AbstractFavoriteAdsFragment.
 */
package app.favorites;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

/**
 * Scroll listener for the favorite ads list
 */
public final class FavoriteAdsScrollListener extends RecyclerView.OnScrollListener {

    public final AbstractFavoriteAdsFragment fragment;

    public FavoriteAdsScrollListener(AbstractFavoriteAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast assumes the RecyclerView uses a LinearLayoutManager; any other manager throws a
        // ClassCastException on the first scroll.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.K0();
        int visibleItemCount = layoutManager.E();
        fragment.loadMoreIfNearEnd(firstVisibleItem, visibleItemCount);
    }
}
