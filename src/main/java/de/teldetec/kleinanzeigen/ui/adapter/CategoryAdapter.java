/*
 * Lays out a category picker that can show recommended categories ahead of the full list. With R
 * recommendations, row 0 is a recommendation header, rows 1 to R hold the recommendations, row R+1
 * is an all-categories header and the categories follow; without recommendations, a non-empty
 * header string takes row 0 and the categories follow it, or else the categories start at row 0.
 * getItemCount, getItemViewType and onBindViewHolder each recompute this layout from the two lists
 * and the header, so the three must change together. Item taps go to the listener set through
 * setCategoryListener.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER_NAME = 1;
    private static final int VIEW_TYPE_HEADER_RECOMMENDATION = 2;
    private static final int VIEW_TYPE_HEADER_ALL_CATEGORIES = 3;
    private final List<Category> categories = new ArrayList<>();
    private final List<Category> recommendations = new ArrayList<>();
    /**
     * Passed to every item row, where in search mode it can hide the sub-category indicator.
     */
    private final boolean isModeSearch;
    private String header;
    private CategoryAdapterListener itemListener;

    public CategoryAdapter(final boolean isModeSearch) {
        this.isModeSearch = isModeSearch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER_ALL_CATEGORIES:
                return createHeader(inflater, parent, R.string.category_select_all_headline);
            case VIEW_TYPE_HEADER_RECOMMENDATION:
                return createHeader(inflater, parent, R.string.category_select_recommend_headline);
            case VIEW_TYPE_HEADER_NAME:
                return createHeader(inflater, parent);
            default:
                return createItem(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both static header rows get their text when created and need no binding here; only the
        // name header binds the current header string.
        if (holder instanceof CategoryItemViewHolder) {
            final Category category;
            final int recommendationsCount = getRecommendationsCount();
            // Example with 2 recommendations and 3 categories: recommendationsCount is 3, so
            // position 1 reads recommendations[0] and position 5 reads categories[5 - 1 - 3],
            // which is categories[1].
            if (position < recommendationsCount) {
                category = recommendations.get(position - 1);
            } else {
                int categoryPosition = isNotShowCategoriesHeader() ? 0 : 1;
                category = categories.get(position - categoryPosition - recommendationsCount);
            }
            ((CategoryItemViewHolder) holder).onBind(category, isModeSearch, itemListener);
        } else if (holder instanceof CategoryHeaderViewHolder) {
            ((CategoryHeaderViewHolder) holder).onBind(header);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 recommendations and 3 categories give 3 + 4 = 7 rows; no recommendations, an
        // empty header and 3 categories give 0 + 3 = 3.
        return getRecommendationsCount() + getCategoriesCount();
    }

    @Override
    public int getItemViewType(final int position) {
        if (recommendations.isEmpty()) {
            if (position == 0 && !TextUtils.isEmpty(header)) {
                return VIEW_TYPE_HEADER_NAME;
            }
        } else {
            if (position == 0) {
                return VIEW_TYPE_HEADER_RECOMMENDATION;
            }
            // Only reached when categories follow, because getItemCount leaves this row out when
            // categories is empty.
            if (position == recommendations.size() + 1) {
                return VIEW_TYPE_HEADER_ALL_CATEGORIES;
            }
        }
        return VIEW_TYPE_ITEM;
    }

    public void setCategoryListener(final CategoryAdapterListener listener) {
        itemListener = listener;
    }

    public void setCategories(final String header, final List<Category> categories) {
        this.header = header;
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Appends to the recommendations already held; clearRecommendations is what empties them.
     */
    public void setRecommendations(final List<Category> recommendations) {
        this.recommendations.addAll(recommendations);
        notifyDataSetChanged();
    }

    public void clearRecommendations() {
        recommendations.clear();
        notifyDataSetChanged();
    }

    private int getCategoriesCount() {
        if (categories.isEmpty()) {
            return 0;
        }
        // The extra row is either the all-categories header or the name header; it is left out
        // only when there are neither recommendations nor a header string.
        return categories.size() + (isNotShowCategoriesHeader() ? 0 : 1);
    }

    private int getRecommendationsCount() {
        // The extra row is the recommendation header, so an empty list adds no rows at all.
        return recommendations.isEmpty() ? 0 : recommendations.size() + 1;
    }

    private boolean isNotShowCategoriesHeader() {
        return recommendations.isEmpty() && TextUtils.isEmpty(header);
    }

    private RecyclerView.ViewHolder createItem(final LayoutInflater inflater, final ViewGroup parent) {
        View view = inflater.inflate(CategoryItemViewHolder.getLayoutResource(), parent, false);
        return new CategoryItemViewHolder(view);
    }

    private RecyclerView.ViewHolder createHeader(final LayoutInflater inflater, final ViewGroup parent, final int title) {
        View view = inflater.inflate(CategoryStaticHeaderViewHolder.getLayoutResource(), parent, false);
        return new CategoryStaticHeaderViewHolder(view, parent.getResources().getString(title));
    }

    /**
     * This overload builds the header that shows the changeable header string, filled in later by
     * onBindViewHolder.
     */
    private RecyclerView.ViewHolder createHeader(final LayoutInflater inflater, final ViewGroup parent) {
        View view = inflater.inflate(CategoryHeaderViewHolder.getLayoutResource(), parent, false);
        return new CategoryHeaderViewHolder(view);
    }

    public interface CategoryAdapterListener {

        void onCategoryClicked(Category category);
    }
}
