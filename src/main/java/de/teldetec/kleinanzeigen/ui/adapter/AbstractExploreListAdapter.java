/*
 * Drives a RecyclerView list of search results laid out as optional header rows, then the entries
 * list, then at most one footer row. Header rows appear in the fixed order search tools,
 * categories, location request promo. updateHeaderItemsCount turns the visibility flags into their
 * positions and the header count, and getItemViewType, getDataItem and every notify call use those
 * values to map adapter positions to entries. The footer is a reset row when a ResetSearch with a
 * known action was set, otherwise the progress bar if shown. Subclasses supply the highlight mode
 * used when binding ad rows.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.enums.AdResultsHighlightMode;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.CategoryViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.ProgressBarViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetFilterViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetKeywordViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;
import de.teldetec.kleinanzeigen.ui.model.ResetSearch;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExploreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Equal to the highest view type value used here, the location request promo type.
     */
    protected static final int VIEW_TYPE_LAST = 9;

    private static final int VIEW_TYPE_AD = 0;
    private static final int VIEW_TYPE_PROGRESS_BAR = 1;
    private static final int VIEW_TYPE_SEARCH_TOOLS = 4;
    private static final int VIEW_TYPE_SEARCH_CATEGORIES = 5;
    private static final int VIEW_TYPE_RESET_ALL = 6;
    private static final int VIEW_TYPE_RESET_KEYWORD = 7;
    private static final int VIEW_TYPE_RESET_FILTER = 8;
    private static final int VIEW_TYPE_LOCATION_REQUEST_PROMO = 9;

    /**
     * Built once in the constructor and shared by every ad row: center crop first, then rounded
     * corners with the radius from the search_results_item_image_corner dimension.
     */
    private final RequestOptions requestOptions;
    private IClickSearchItemListener searchItemListener;
    private IFilterListener filterListener;
    private IFilterResetListener filterResetListener;
    private ILocationRequestListener locationRequestListener;
    private int filtersCount;
    private int sortNameId;
    /**
     * The three header positions are adapter positions, or -1 when the row is hidden, so a hidden
     * row never matches a real position.
     */
    private int positionSearchTools;
    private int positionCategories;
    private int positionLocationRequestPromo;
    /**
     * Holds the list passed to the constructor by reference, so clear and addAll change the
     * caller's list too; adResults keeps only the AdResult items added through addAll.
     */
    protected final ArrayList<Object> mEntries;
    protected final ArrayList<AdResult> adResults;
    private SearchCategoriesAdapter searchCategoriesAdapter;
    private ResetSearch resetSearch;

    /**
     * Number of visible header rows, recomputed only by updateHeaderItemsCount.
     */
    private int headerItemsCount;

    private boolean isShowProgressBar;
    private boolean isShowSearchTools;
    private boolean isShowCategories;
    private boolean isShowLocationRequestPromo;
    private boolean isShowResetAll;
    private boolean isShowResetKeyword;
    private boolean isShowResetFilter;


    public AbstractExploreListAdapter(Context context, ArrayList<Object> adResults, IClickSearchItemListener listener,
               IClickSearchCategoryListener searchCategoryListener, IFilterListener filterListener,
               IFilterResetListener resetListener, ILocationRequestListener locationListener)
    {
        // The entries list is not copied, and adResults starts empty even when the given list
        // already has items.
        mEntries = adResults;
        searchItemListener = listener;
        this.filterListener = filterListener;
        filterResetListener = resetListener;
        locationRequestListener = locationListener;

        this.adResults = new ArrayList<>(20);

        isShowProgressBar = false;
        filtersCount = 0;

        searchCategoriesAdapter = new SearchCategoriesAdapter(context, searchCategoryListener);

        requestOptions = new RequestOptions().transforms(
                new CenterCrop(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.search_results_item_image_corner))
        );

        isShowSearchTools = false;
        isShowCategories = false;
        isShowLocationRequestPromo = false;

        // With every header flag false, this sets all three header positions to -1 and the header
        // count to 0.
        updateHeaderItemsCount();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;

        switch (viewType)
        {
            case VIEW_TYPE_AD :
                // Create a new view.
                view = LayoutInflater.from(context).inflate(R.layout.row_explore_list_item, parent, false);
                return new AdViewHolder(view, searchItemListener, requestOptions);

            case VIEW_TYPE_PROGRESS_BAR :
                view = layoutInflater.inflate(ProgressBarViewHolder.getLayoutResource(), parent, false);
                return new ProgressBarViewHolder(view);

            case VIEW_TYPE_SEARCH_TOOLS :
                view = layoutInflater.inflate(SearchToolsViewHolder.getLayoutResource(), parent, false);
                return new SearchToolsViewHolder(view, filterListener);

            case VIEW_TYPE_SEARCH_CATEGORIES :
                view = layoutInflater.inflate(CategoryViewHolder.getLayoutResource(), parent, false);
                return new CategoryViewHolder(view);

            // Reset-all and reset-keyword rows use the same layout and holder type.
            case VIEW_TYPE_RESET_KEYWORD :
            case VIEW_TYPE_RESET_ALL :
                view = layoutInflater.inflate(SearchResetKeywordViewHolder.getLayoutResource(), parent, false);
                return new SearchResetKeywordViewHolder(view, filterResetListener);

            case VIEW_TYPE_RESET_FILTER :
                view = layoutInflater.inflate(SearchResetFilterViewHolder.getLayoutResource(), parent, false);
                return new SearchResetFilterViewHolder(view, filterResetListener);

            case VIEW_TYPE_LOCATION_REQUEST_PROMO :
                view = layoutInflater.inflate(LocationRequestPromoViewHolder.getLayoutResource(), parent, false);
                return new LocationRequestPromoViewHolder(view, locationRequestListener);
        }

        // Create a new view.
        view = LayoutInflater.from(context).inflate(R.layout.row_explore_list_item, parent, false);
        // Any view type not handled above falls back to an ad row.
        return new AdViewHolder(view, searchItemListener, requestOptions);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        if (viewHolder instanceof SearchToolsViewHolder)
        {
            SearchToolsViewHolder holder = (SearchToolsViewHolder) viewHolder;
            holder.onBind(filtersCount, sortNameId);
        }
        else if (viewHolder instanceof CategoryViewHolder)
        {
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            holder.onBind(searchCategoriesAdapter);
        }
        else if (viewHolder instanceof LocationRequestPromoViewHolder)
        {
            LocationRequestPromoViewHolder holder = (LocationRequestPromoViewHolder) viewHolder;
            holder.onBind();
        }
        else if (viewHolder instanceof AdViewHolder)
        {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            // getDataItem subtracts the header count, so with two header rows position 2 binds the
            // first entry.
            holder.onBind((AdResult) getDataItem(position), false, getHighlightMode());
        }
        else
        {
            // Both reset holders receive the stored resetSearch, the last one set with a
            // recognised action.
            if (viewHolder instanceof SearchResetFilterViewHolder)
            {
                SearchResetFilterViewHolder holder = (SearchResetFilterViewHolder) viewHolder;
                holder.onBind(resetSearch);
            }
            if (viewHolder instanceof SearchResetKeywordViewHolder)
            {
                SearchResetKeywordViewHolder holder = (SearchResetKeywordViewHolder) viewHolder;
                holder.onBind(resetSearch);
            }
        }
    }


    @Override
    public int getItemViewType(int position)
    {
        // A hidden header's position is -1 and never equals position, so only visible headers
        // match here.
        if (position < getHeaderItemsCount())
        {
            // Header items.

            if (position == positionSearchTools)
            {
                return VIEW_TYPE_SEARCH_TOOLS;
            }

            if (position == positionCategories)
            {
                return VIEW_TYPE_SEARCH_CATEGORIES;
            }

            if (position == positionLocationRequestPromo)
            {
                return VIEW_TYPE_LOCATION_REQUEST_PROMO;
            }
        }

        // Only one footer row exists, at index getBaseCount; the reset flags take precedence in
        // the order all, keyword, filter, and the progress bar is the fallback.
        if (position >= getBaseCount())
        {
            // Footer items.

            if (isShowResetAll)
            {
                return VIEW_TYPE_RESET_ALL;
            }

            if (isShowResetKeyword)
            {
                return VIEW_TYPE_RESET_KEYWORD;
            }

            if (isShowResetFilter)
            {
                return VIEW_TYPE_RESET_FILTER;
            }

            return VIEW_TYPE_PROGRESS_BAR;
        }

        return VIEW_TYPE_AD;
    }

    @Override
    public int getItemCount()
    {
        // Example: two header rows and 10 entries give a base count of 12; with the progress bar
        // or a reset row shown the count becomes 13 and position 12 is the footer.
        int adsCount = getBaseCount();

        if (isShowProgressBar || isShowResetAll || isShowResetKeyword || isShowResetFilter)
        {
            adsCount++;
        }

        return adsCount;
    }


    public boolean isEmpty()
    {
        // Looks only at the entries, so a list showing only header rows still counts as empty.
        return mEntries.isEmpty();
    }


    public void clear()
    {
        // Search tools visibility survives clear, while the categories and promo header rows are
        // dropped.
        isShowCategories = false;
        isShowLocationRequestPromo = false;
        updateHeaderItemsCount();
        isShowProgressBar = false;
        isShowResetAll = false;
        isShowResetKeyword = false;
        isShowResetFilter = false;

        mEntries.clear();
        adResults.clear();
        // A whole-list refresh, because headers, entries and footer may all change at once.
        notifyDataSetChanged();
    }

    public void removeBookmarks()
    {
        boolean hasChanges = false;

        // Unmarks every bookmarked ad and refreshes the whole list only if at least one changed.
        for (int i = 0; i < adResults.size(); i++)
        {
            AdResult ad = adResults.get(i);

            if (ad.isBookmarked())
            {
                ad.setIsBookmarked(false);
                hasChanges = true;
            }
        }

        if (hasChanges)
        {
            notifyDataSetChanged();
        }
    }

    public ArrayList<AdResult> getAdResults()
    {
        return adResults;
    }


    public void addAll(List<AdResult> result, ResetSearch resetItem)
    {
        // Taken before adding, so it is the old base count: the first position after the last
        // entry and before the footer. Example: with 2 headers and 10 entries, adding 5 notifies
        // positions 12 to 16.
        int insertPosition = getBaseCount();

        mEntries.addAll(mEntries.size(), result);
        adResults.addAll(adResults.size(), result);

        notifyItemRangeInserted(insertPosition, result.size());

        // The footer is updated after the insert, so getBaseCount already includes the new
        // entries.
        initResetSearch(resetItem);
    }


    public ArrayList<Object> getItems()
    {
        return mEntries;
    }


    public int getItemPosition(AdResult related)
    {
        final int index = mEntries.indexOf(related);

        // Converts an index in the entries list to an adapter position by adding the header count;
        // -1 is returned unchanged when the ad is not in the list.
        return index != -1 ? index + getHeaderItemsCount() : index;
    }


    public AdResult getItem(int position)
    {
        // Casts the entry found by getDataItem, so position must point at an AdResult entry, not
        // at a header or footer row.
        return (AdResult) getDataItem(position);
    }


    public void showProgressBar(boolean isVisible)
    {
        // Repeated calls with the same value do nothing.
        if (isShowProgressBar == isVisible)
        {
            return;
        }

        isShowProgressBar = isVisible;
        // The footer index; changing the progress flag does not move it.
        int position = getBaseCount();

        // A reset row wins over the progress bar, so the footer row stays as it is.
        if (isShowResetAll || isShowResetKeyword || isShowResetFilter)
        {
            return;
        }

        if (isVisible)
        {
            notifyItemInserted(position);
        }
        else
        {
            notifyItemRemoved(position);
        }
    }


    public void showSearchTools(boolean isVisible)
    {
        // Only the header positions and count are recomputed; no change notification is sent here.
        isShowSearchTools = isVisible;

        updateHeaderItemsCount();
    }

    public void showSearchCategories(List<CategoryQuickModel> items)
    {
        // The categories row content is replaced before the row is refreshed or inserted.
        searchCategoriesAdapter.clear();
        searchCategoriesAdapter.addAll(items);

        if (isShowCategories)
        {
            notifyItemChanged(positionCategories);
        }
        else
        {
            isShowCategories = true;
            // Positions are recomputed before notifying so that positionCategories points to the
            // new row, e.g. 1 when search tools are shown and 0 otherwise.
            updateHeaderItemsCount();
            notifyItemInserted(positionCategories);
        }
    }

    public void hideSearchCategories()
    {
        // The categories content is cleared even when the row is already hidden.
        searchCategoriesAdapter.clear();

        if (!isShowCategories)
        {
            return;
        }

        isShowCategories = false;
        // Removal is reported at the old position, before updateHeaderItemsCount resets
        // positionCategories to -1.
        notifyItemRemoved(positionCategories);
        updateHeaderItemsCount();
    }

    public void showLocationRequestPromo(boolean isVisible)
    {
        if (isShowLocationRequestPromo == isVisible)
        {
            return;
        }

        if (!isVisible)
        {
            // Removal must be notified while positionLocationRequestPromo still holds the row's
            // position; recomputing first would set it to -1.
            notifyItemRemoved(positionLocationRequestPromo);
        }

        isShowLocationRequestPromo = isVisible;
        updateHeaderItemsCount();

        if (isVisible)
        {
            // Because positions are recomputed first, the promo lands after any visible search
            // tools and categories rows.
            notifyItemInserted(positionLocationRequestPromo);
        }
    }

    public void setFiltersCount(int filtersCount)
    {
        if (this.filtersCount == filtersCount)
        {
            return;
        }

        this.filtersCount = filtersCount;

        // The count is stored even when search tools are hidden, and it is used once that row is
        // bound.
        if (positionSearchTools >= 0)
        {
            notifyItemChanged(positionSearchTools);
        }
    }


    public void setSortName(int sortName)
    {
        // Unlike setFiltersCount there is no equality check, so every call refreshes the visible
        // search tools row.
        sortNameId = sortName;

        // The sort name is shown by the search tools header.
        if (positionSearchTools >= 0)
        {
            notifyItemChanged(positionSearchTools);
        }
    }


    protected abstract AdResultsHighlightMode getHighlightMode();

    protected void initResetSearch(ResetSearch resetSearch)
    {
        // Taken before the flags change, so it records whether a footer row existed before this
        // call.
        boolean hadFooter = isShowProgressBar || isShowResetAll || isShowResetKeyword || isShowResetFilter;

        if (resetSearch == null)
        {
            isShowResetAll = false;
            isShowResetKeyword = false;
            isShowResetFilter = false;

            // If the progress bar is still shown it takes over the same footer row, so nothing is
            // removed.
            if (hadFooter && !isShowProgressBar)
            {
                notifyItemRemoved(getBaseCount());
            }

            return;
        }

        // An action other than these three shows no footer and keeps the previous resetSearch.
        isShowResetAll = (resetSearch.getAction() == ResetSearch.RESET_ALL);
        isShowResetKeyword = (resetSearch.getAction() == ResetSearch.RESET_KEYWORD);
        isShowResetFilter = (resetSearch.getAction() == ResetSearch.RESET_FILTER_RADIUS);

        if (isShowResetAll || isShowResetKeyword || isShowResetFilter)
        {
            // Stored only for a recognised action; the footer is refreshed in place when one
            // already existed, otherwise inserted after the entries.
            this.resetSearch = resetSearch;

            if (hadFooter)
            {
                notifyItemChanged(getBaseCount());
            }
            else
            {
                notifyItemInserted(getBaseCount());
            }
        }
    }

    protected int getBaseCount()
    {
        // Header rows plus entries, not counting the footer; this value is also the footer's
        // position.
        return mEntries.size() + getHeaderItemsCount();
    }

    protected Object getDataItem(int position)
    {
        // Position must lie between the header count and getBaseCount minus one; outside that
        // range ArrayList.get throws IndexOutOfBoundsException.
        return mEntries.get(position - getHeaderItemsCount());
    }

    protected int getHeaderItemsCount()
    {
        return headerItemsCount;
    }

    private void updateHeaderItemsCount()
    {
        // Positions are assigned in the fixed order search tools, categories, promo, each visible
        // row taking the next slot. Example: tools and promo shown with categories hidden gives
        // positions 0, -1 and 1 and a count of 2.
        headerItemsCount = 0;

        if (isShowSearchTools)
        {
            positionSearchTools = headerItemsCount++;
        }
        else
        {
            positionSearchTools = -1;
        }

        if (isShowCategories)
        {
            positionCategories = headerItemsCount++;
        }
        else
        {
            positionCategories = -1;
        }

        if (isShowLocationRequestPromo)
        {
            positionLocationRequestPromo = headerItemsCount++;
        }
        else
        {
            positionLocationRequestPromo = -1;
        }
    }


    /**
     * These lifecycle hooks do nothing here; subclasses may override them.
     */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}
}
