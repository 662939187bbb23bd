/*
 * Supplies RecyclerView rows for a search result list in three bands: header rows, data rows
 * mixing ad results with inline banner views, and footer rows chosen by load-state flags.
 * getItemViewType turns each position into an integer code, onCreateViewHolder inflates a layout
 * and holder for that code and onBindViewHolder fills it, so the three must agree on every code.
 * insertBannerAd puts a banner's view into the shared items list and records the banner in
 * subscriptions until destroyAds releases them. Display settings come once from the tracker config
 * in the constructor.
 */
package app.search5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import actions.SkuPurchaseAction;
import adapters.AbstractResultsAdapter;
import adapters.CpuDirFilter;
import adapters.ObservePresenter;
import app.ads.AdResult;
import app.ads2.AdSettings;
import app.ads2.AdSize;
import app.ads2.AdSlot;
import app.ads2.AdUrlBuilder;
import app.ads2.BannerAd;
import app.tracking.Tracker;
import callbacks.Callback2;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetFilterViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetKeywordViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;
import ui.search.SearchCategoriesViewHolder;
import ui.search.SearchResetFilterViewHolder2;

import java.util.ArrayList;

public final class SearchResultsAdapter extends AbstractResultsAdapter {
    public final Context context;
    /**
     * Fixed to true, so the default row type always inflates the compact list item layout.
     */
    public final boolean useSmallLayout = true;
    public boolean showBanners = true;
    public final AdSize defaultTileSize;
    public final AdSize tileSize;
    public final boolean useBannerStyle;
    public final int bannerWidth;
    public final int bannerStep;
    public final int bannerVerticalOffset;
    public int bannerCount = 0;
    public int categoryCount = 0;
    public final ArrayList<AdSlot> subscriptions = new ArrayList<>();

    public SearchResultsAdapter(
            Context context,
            ArrayList<Object> results,
            ObservePresenter presenter,
            CpuDirFilter cpuDirFilter,
            SkuPurchaseAction contactMapper,
            SkuPurchaseAction phoneMapper,
            SkuPurchaseAction locationMapper) {
        super(context, results, presenter, cpuDirFilter, contactMapper, phoneMapper, locationMapper);
        this.context = context;
        AdSettings adSettings = Tracker.getInstance().getConfig();
        defaultTileSize = AdSize.SMALL;
        // The medium tile is chosen only when test mode and auto refresh are both on; otherwise
        // small.
        tileSize = (adSettings.testMode && adSettings.autoRefresh) ? AdSize.MEDIUM : AdSize.SMALL;
        useBannerStyle = adSettings.enabled;
        bannerWidth = adSettings.width;
        // One more than the configured height; a height of 5 gives a step of 6.
        bannerStep = adSettings.height + 1;
        bannerVerticalOffset = context.getResources().getDimensionPixelSize(R.dimen.search_results_banner_vertical_offset);
    }

    @Override
    public int getItemViewType(int position) {
        // Data rows span from headerCount up to getDataCount(), and an item's index is its
        // position minus headerCount.
        if (position >= headerCount && position < getDataCount()) {
            Object dataItem = items.get(position - headerCount);
            // Banner rows: the first data row uses the top banner layout
            if (dataItem instanceof Callback2) {
                // Such an item must also be a View, since onBindViewHolder casts it to one.
                return (position - headerCount == 0) ? 11 : 10;
            }
        }
        // Header rows map to 4, 5 and 9; a header position matching none of these falls through to
        // the later checks.
        if (position < headerCount) {
            if (position == categoryHeaderPosition) return 4;
            if (position == emailHeaderPosition) return 5;
            if (position == phoneHeaderPosition) return 9;
        }
        if (position >= getDataCount()) {
            // Footer state is checked in priority order: progress, then error, then empty, and
            // otherwise type 1.
            if (showingProgress) return 6;
            if (showingError) return 7;
            if (showingEmpty) return 8;
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 11 || viewType == 10) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            // The data item is the banner ad view itself, reused across binds rather than inflated
            // per row.
            View bannerView = (View) items.get(position - headerCount);
            ViewGroup bannerContainer = (ViewGroup) bannerHolder.itemView;
            if (bannerContainer.getChildCount() > 0) {
                bannerContainer.removeAllViews();
            }
            // Android lets a view have only one parent, so the reused banner is taken out of any
            // earlier container before being added here.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerContainer.addView(bannerView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
            // Margins are set only for visible banners; hidden ones keep whatever margins they
            // already had.
            if (bannerView.getVisibility() == View.VISIBLE) {
                params.topMargin = bannerVerticalOffset;
                params.bottomMargin = bannerVerticalOffset;
            }
            bannerView.setLayoutParams(params);
        } else if (holder instanceof SearchToolsViewHolder) {
            ((SearchToolsViewHolder) holder).bindFilterState(headerOffset, headerFlagCount);
        } else if (holder instanceof SearchCategoriesViewHolder) {
            ((SearchCategoriesViewHolder) holder).categoriesList.setAdapter(imageRequestOptions);
        } else if (holder instanceof LocationRequestPromoViewHolder) {
            ((LocationRequestPromoViewHolder) holder).bind();
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bind((AdResult) items.get(position - headerCount), false);
        } else {
            // The reset-filter and reset-keyword checks are independent, not an else chain; both
            // bind the current load state.
            if (holder instanceof SearchResetFilterViewHolder) {
                ((SearchResetFilterViewHolder) holder).bind(loadState);
            }
            if (holder instanceof SearchResetKeywordViewHolder) {
                ((SearchResetKeywordViewHolder) holder).bind(loadState);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Banner rows inflate only a container, 10 the regular layout and 11 the top one; the
        // banner view itself goes in during binding.
        if (viewType == 11 || viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 10 ? R.layout.row_explore_list_banner : R.layout.row_explore_list_banner_top,
                    parent, false);
            return new BannerViewHolder(view);
        }
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.list_progress_bar, parent, false);
            holder = new SearchResetFilterViewHolder2(view);
        } else {
            View adView;
            switch (viewType) {
                case 4:
                    adView = inflater.inflate(R.layout.row_explore_search_tools, parent, false);
                    holder = new SearchToolsViewHolder(adView, contactMapper);
                    break;
                case 5:
                    adView = inflater.inflate(R.layout.row_explore_search_categories, parent, false);
                    holder = new SearchCategoriesViewHolder(adView);
                    break;
                case 6:
                // Progress and error footers share the reset-keyword layout and holder.
                case 7:
                    adView = inflater.inflate(R.layout.row_explore_search_reset_keyword, parent, false);
                    holder = new SearchResetKeywordViewHolder(adView, phoneMapper);
                    break;
                case 8:
                    adView = inflater.inflate(R.layout.row_explore_search_reset_filter, parent, false);
                    holder = new SearchResetFilterViewHolder(adView, phoneMapper);
                    break;
                case 9:
                    adView = inflater.inflate(R.layout.row_explore_search_location_request_promo, parent, false);
                    holder = new LocationRequestPromoViewHolder(adView, locationMapper);
                    break;
                // Type 0 and any unrecognised code end here as an ad row.
                default:
                    int layoutRes = useSmallLayout ? R.layout.row_explore_list_item_03 : R.layout.row_explore_list_item;
                    View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                    holder = new AdViewHolder(view, presenterOwner, imageTransform);
                    break;
            }
        }
        return holder;
    }

    public void insertBannerAd(int TopBottom, int position, AdSize adSize) {
        // TopBottom indexes items, not adapter positions, and must point at an AdResult whose
        // category path seeds the banner request.
        ArrayList<Integer> categoryPath = ((AdResult) items.get(TopBottom)).getCatPathNos();
        String catPath = AdUrlBuilder.buildPath(categoryPath, position);
        // The banner gets its adapter position, TopBottom plus headerCount; with 2 headers and
        // TopBottom 4 that is 6.
        BannerAd bannerAd = new BannerAd(context, catPath, TopBottom + headerCount, adSize, bannerVerticalOffset);
        subscriptions.add(bannerAd);
        // Inserting at TopBottom pushes the ad that was there, and all later items, down one
        // index, so the banner sits right above it.
        items.add(TopBottom, bannerAd.adView);
    }

    public synchronized void destroyAds() {
        // Releases every banner created by insertBannerAd and empties the list, so a second call
        // finds nothing to destroy.
        for (AdSlot s : subscriptions) {
            s.destroy();
        }
        subscriptions.clear();
    }

    /**
     * Holder for banner rows; its container's content is replaced on each bind.
     */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
