/*
 * Renders category rows that share one computed width and passes taps on to a listener. addAll
 * sets that width from the screen width and the new item count, diffs the new list against the
 * held one and dispatches only the changes. onBindViewHolder then writes the width into each row's
 * width layout before binding the row.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryQuickModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to render the search categories
 *
 */
public class SearchCategoriesAdapter extends RecyclerView.Adapter<SearchCategoriesAdapter.ViewHolder> {

    /**
     * Pixel width given to every bound row; it is 0 until addAll first runs, and clear keeps the
     * last value.
     */
    private int itemWidth;

    private LayoutInflater inflater;
    private List<CategoryQuickModel> categories;
    private final IClickSearchCategoryListener searchCategoryListener;

    SearchCategoriesAdapter(Context context, IClickSearchCategoryListener searchCategoryListener) {
        this.searchCategoryListener = searchCategoryListener;
        this.inflater = LayoutInflater.from(context);
        this.categories = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_explore_search_list_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.widthLayout.getLayoutParams();
        lp.width = itemWidth;
        holder.widthLayout.setLayoutParams(lp);

        holder.onBind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The diff has to be computed before the clear, because the callback holds this.categories by
     * reference and clearing first would make the old list look empty. The items are copied into
     * the held list, so later changes to the argument do not reach the adapter.
     */
    public void addAll(List<CategoryQuickModel> categories) {
        initItemWidth(categories.size());
        final SearchCategoryDiffCallback diffCallback = new SearchCategoryDiffCallback(this.categories, categories);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.categories.clear();
        this.categories.addAll(categories);
        diffResult.dispatchUpdatesTo(this);
    }

    public void clear() {
        categories.clear();
        notifyDataSetChanged();
    }

    /**
     * Splits the full screen width evenly and floors it at a dimension resource: 1080 px over 4
     * categories gives 270 px, but if the resource resolves to 300 px the rows use 300.
     */
    private void initItemWidth(int itemCount) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int minWidth = inflater.getContext().getResources().getDimensionPixelOffset(R.dimen.search_results_category_item_width);
        itemWidth = screenWidth / itemCount;
        if (itemWidth <= minWidth) {
            itemWidth = minWidth;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView icon;
        private TextView caption;
        View widthLayout;

        ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.search_list_category_root);
            widthLayout = itemView.findViewById(R.id.search_list_category_width_layout);
            icon = itemView.findViewById(R.id.search_list_category_icon);
            caption = itemView.findViewById(R.id.search_list_category_text);
        }

        public void onBind(final CategoryQuickModel category) {
            // The tap reaches the listener 100 ms later through the root view's Handler, not at
            // once.
            root.setOnClickListener(v -> root.getHandler().postDelayed(() -> searchCategoryListener.onClickCategoryItem(category), 100));
            caption.setText(category.getName());
            icon.setImageResource(category.getIconId());
        }
    }
}
