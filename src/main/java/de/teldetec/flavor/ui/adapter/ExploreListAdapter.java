/*
 * Extends the explore list adapter to interleave ad banners among search results. addAll appends
 * the results and then inserts PublisherAdView entries into mEntries at spaced indexes taken from
 * the remote banner config, keeping one layout wrapper per banner. getItemViewType recognises
 * those entries, and onBindViewHolder moves each ad view into a banner row.
 * loadBannersForPositions loads the wrappers in a visible range, while pause, resume, destroy and
 * clear pass lifecycle calls to every wrapper. Placement state carries over across addAll calls
 * until clear resets it.
 */
package de.teldetec.flavor.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.teldetec.flavor.banners.AbstractSearchBannerLayout;
import de.teldetec.flavor.banners.BannerPosition;
import de.teldetec.flavor.banners.BannerSize;
import de.teldetec.flavor.banners.BannersConfig;
import de.teldetec.flavor.banners.BannersController;
import de.teldetec.flavor.banners.ISearchBannerLayout;
import de.teldetec.flavor.banners.SearchAmazonBannerLayout;
import de.teldetec.flavor.banners.SearchBasicBannerLayout;
import de.teldetec.flavor.firebase.config.RemoteConfig;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.enums.AdResultsHighlightMode;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;
import de.teldetec.kleinanzeigen.ui.adapter.IClickSearchCategoryListener;
import de.teldetec.kleinanzeigen.ui.adapter.IClickSearchItemListener;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterListener;
import de.teldetec.kleinanzeigen.ui.adapter.IFilterResetListener;
import de.teldetec.kleinanzeigen.ui.adapter.ILocationRequestListener;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExploreListAdapter extends AbstractExploreListAdapter {

    /**
     * View type ids for banner rows; the top variant is used only for a banner at the first data
     * position.
     */
    private static final int VIEW_TYPE_BANNER = 10;
    private static final int VIEW_TYPE_BANNER_TOP = 11;

    /**
     * One wrapper per inserted banner, added with non-decreasing positions; the early break in
     * loadBannersForPositions assumes this order.
     */
    private final ArrayList<ISearchBannerLayout> searchBannerLayouts;

    private Context context;

    private final boolean isBannersShow;
    private final boolean isUseAmazon;

    private final int searchListFirstPositionIndex;
    private final int searchListSpaceBetween;

    private final BannerSize bannerSize;
    private final BannerSize topBannerSize;

    private int bannerVerticalOffset;
    /**
     * searchBannersCount counts the list banners placed so far, not the top banner;
     * searchBannersPosition cycles through 0 to 5 to pick a BannerPosition slot.
     */
    private int searchBannersCount;
    private int searchBannersPosition;

    private final AdResultsHighlightMode highlightMode;

    public ExploreListAdapter(Context context,
                              ArrayList<Object> items,
                              IClickSearchItemListener onItemSelected,
                              IClickSearchCategoryListener showAllCategories,
                              IFilterListener onFilter,
                              IFilterResetListener onResetFilter,
                              ILocationRequestListener ilocationrequest) {
        super(context, items, onItemSelected, showAllCategories, onFilter, onResetFilter, ilocationrequest);

        this.context = context;

        searchBannersCount = 0;
        searchBannersPosition = 0;

        searchBannerLayouts = new ArrayList<>();

        // The config is read once here, so remote changes reach only adapters created later.
        final BannersConfig bannersConfig = RemoteConfig.getInstance().getBannersConfig();

        this.topBannerSize = BannerSize.SMALL;
        // List banners are medium only when both medium flags are on, while the top banner is
        // always small.
        this.bannerSize = (bannersConfig.isMediumSizeEnable() && bannersConfig.isSearchListMediumSizeEnable()) ? BannerSize.MEDIUM : BannerSize.SMALL;

        this.isBannersShow = bannersConfig.isShow();
        this.isUseAmazon = bannersConfig.isUseAmazonSource() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        searchListFirstPositionIndex = bannersConfig.getSearchListFirstPositionIndex();
        // The config gives the number of results between banners, and one is added for the
        // banner's own slot: a gap of 4 puts banners every 5 entries.
        searchListSpaceBetween = bannersConfig.getSearchListSpaceBetween() + 1;

        bannerVerticalOffset = context.getResources().getDimensionPixelSize(R.dimen.search_results_banner_vertical_offset);

        highlightMode = RemoteConfig.getInstance().getShowSearchResultsHighlightMode();
    }

    @Override
    protected AdResultsHighlightMode getHighlightMode() {
        return highlightMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Banner rows are inflated as empty containers; the ad view itself is attached at bind
        // time.
        if (viewType == VIEW_TYPE_BANNER_TOP || viewType == VIEW_TYPE_BANNER) {
            final int bannerResId = viewType == VIEW_TYPE_BANNER ? R.layout.row_explore_list_banner : R.layout.row_explore_list_banner_top;

            View rowView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(bannerResId, parent, false);

            return new BannerViewHolder(rowView);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_BANNER_TOP || viewType == VIEW_TYPE_BANNER) {
            final BannerViewHolder viewHolder = (BannerViewHolder) vh;

            // For banner rows the data entry is the ad view itself, not a result.
            final PublisherAdView adView = (PublisherAdView) getDataItem(position);

            final ViewGroup holderView = (ViewGroup) viewHolder.itemView;
            // A recycled row may still hold another banner, so it is emptied first.
            if (holderView.getChildCount() > 0) {
                holderView.removeAllViews();
            }

            // A view can have only one parent, and adding it while it is still attached elsewhere
            // throws, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup)adView.getParent()).removeView(adView);
            }

            holderView.addView(adView);
            
            // The cast depends on the row root being a FrameLayout, whose addView gives the child
            // FrameLayout params.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();

            if (adView.getVisibility() == View.VISIBLE) {
                layoutParams.topMargin = bannerVerticalOffset;
                layoutParams.bottomMargin = bannerVerticalOffset;
            }

            adView.setLayoutParams(layoutParams);

        } else {
            super.onBindViewHolder(vh, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions after the header rows and before getBaseCount whose entry is an ad view
        // count as banners. With 2 header rows, position 2 is the first data position and gets the
        // top type.
        if (position >= getHeaderItemsCount() && position < getBaseCount() && getDataItem(position) instanceof PublisherAdView) {
            return (position - getHeaderItemsCount() == 0) ? VIEW_TYPE_BANNER_TOP : VIEW_TYPE_BANNER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public synchronized void addAll(List<AdResult> items, ResetSearch resetSearch) {
        // The old end is taken before inserting, because the notification range starts there.
        int previousEndPosition = getBaseCount();
        int previousCount = mEntries.size();

        // mEntries holds both results and ad views, while adResults gets only the results.
        mEntries.addAll(previousCount, items);

        adResults.addAll(adResults.size(), items);

        if (isBannersShow && !mEntries.isEmpty()) {
            int addedBannerCount = 0;

            // The top banner is placed only on the first page, in front of the first result.
            if (previousCount == 0) {
                addBanner(0, BannerPosition.SEARCH_TOP, topBannerSize);
                addedBannerCount++;
            }

            // First step skips the banners already placed, later steps advance by one spacing
            int index = searchListFirstPositionIndex;
            // With a first index of 3 and a stride of 5, after banners at 3 and 8 the next call
            // starts at 3 + 2*5 = 13. Each banner is inserted before the next index is computed,
            // so the indexes are counted in the list that already contains the earlier banners.
            int step = searchBannersCount * searchListSpaceBetween;
            do {
                index += step;

                if (index >= mEntries.size()) {
                    break;
                }

                addBanner(index, BannerPosition.getSearchPosition(searchBannersPosition), bannerSize);
                addedBannerCount++;

                searchBannersPosition++;
                // The six search banner positions are used in turn and wrap back to the first.
                if (searchBannersPosition >= 6) {
                    searchBannersPosition = 0;
                }

                searchBannersCount++;
                step = searchListSpaceBetween;
            } while (true);

            // New results and banners are reported together as one inserted range.
            notifyItemRangeInserted(previousEndPosition, items.size() + addedBannerCount);

            initResetSearch(resetSearch);

        } else {
            notifyItemRangeInserted(previousEndPosition, items.size());

            initResetSearch(resetSearch);
        }
    }

    public synchronized void loadBannersForPositions(int firstVisibleItem, int lastVisibleItem) {
        int count = searchBannerLayouts.size();

        for (int i = 0; i < count; i++) {
            ISearchBannerLayout searchBannerLayout = searchBannerLayouts.get(i);

            // Wrapper positions are adapter positions, so they compare directly with the visible
            // range. Wrappers before the range are skipped and the loop stops at the first one
            // past it.
            if (searchBannerLayout.getPosition() >= firstVisibleItem) {
                if (searchBannerLayout.getPosition() > lastVisibleItem) {
                    break;
                }

                searchBannerLayout.load();
            }
        }
    }

    @Override
    public void clear() {
        // Resetting placement makes the next addAll start again with the top banner and the first
        // index.
        searchBannersCount = 0;
        searchBannersPosition = 0;

        // Banners are destroyed before the base clear runs.
        destroyBanners();

        super.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyBanners();
    }

    private void pauseBanners() {
        for (ISearchBannerLayout iSearchBannerLayout : searchBannerLayouts) {
            iSearchBannerLayout.pause();
        }
    }

    private void resumeBanners() {
        for (ISearchBannerLayout iSearchBannerLayout : searchBannerLayouts) {
            iSearchBannerLayout.resume();
        }
    }

    private synchronized void destroyBanners() {
        for (ISearchBannerLayout searchBannerLayout : searchBannerLayouts) {
            searchBannerLayout.destroy();
        }

        searchBannerLayouts.clear();
    }

    private void addBanner(int adIndex, BannerPosition position, BannerSize bannerSize) {
        // The result currently at adIndex supplies the category path that picks the ad unit; the
        // banner then takes that index and pushes the result one place down.
        final AdResult adResult = (AdResult) mEntries.get(adIndex);

        String catPathNos = adResult.getCatPathNos();

        PublisherAdView adView = new PublisherAdView(context);

        String adUnitId = BannersController.getAdUnitId(catPathNos, position);

        adView.setAdUnitId(adUnitId);

        mEntries.add(adIndex, adView);

        AbstractSearchBannerLayout searchBannerLayout;

        // The wrapper stores an adapter position, which is the mEntries index plus the header row
        // count.
        int index = adIndex + getHeaderItemsCount();

        if (isUseAmazon) {
            searchBannerLayout = new SearchAmazonBannerLayout(index, adView, bannerSize, bannerVerticalOffset);
        } else {
            searchBannerLayout = new SearchBasicBannerLayout(index, adView, bannerSize, bannerVerticalOffset);
        }

        searchBannerLayouts.add(searchBannerLayout);

        Timber.d("Banner. Add %s: %d", adUnitId, index);
    }

    /**
     * Plain holder; its content is attached in onBindViewHolder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
