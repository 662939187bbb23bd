/*
 * Watches scrolling of a customer's more-ads list and asks the presenter for further ads while it
 * reports that more exist. It calls loadAds with the fragment's customer number and false.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;

public final class MoreAdsScrollListener extends RecyclerView.OnScrollListener {
    public final AbstractMoreAdsFromCustomerFragment fragment;

    public MoreAdsScrollListener(AbstractMoreAdsFromCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list's layout manager must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Loads the next page once fewer than five items remain below the last visible one
        if (manager.E() - manager.K0() < 5) {
            AbstractMoreAdsFromCustomerFragment fragment = this.fragment;
            // The check runs on every onScrolled call. While the condition holds and hasMore is
            // true, each scroll event calls loadAds again.
            if (fragment.presenter.hasMore) {
                fragment.presenter.loadAds(fragment.getCustomerNumber(), false);
            }
        }
    }
}
