/*
 * Lists categories for selection in a RecyclerView with up to two sections. When recommended is
 * non-empty, row 0 is a recommended headline, followed by the recommended categories, an all
 * headline and then the categories. Otherwise an optional headerText row comes before the
 * categories. getItemCount, getItemViewType and onBindViewHolder each recompute this layout from
 * the two lists and headerText, so they must stay in step. Taps go to CategoryItemClickListener
 * together with the listener.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.category.Category;

import com.bumptech.glide.Glide;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList categories = new ArrayList<>();
    public final ArrayList recommended = new ArrayList<>();

    public String headerText;
    public CategoryAdapter.CategoryListener listener;

    /**
     * When true, categories carrying the DSPRSLT insert flag lose their drill-down arrow.
     */
    public final boolean showCounts;

    public CategoryAdapter(boolean showCounts) {
        this.showCounts = showCounts;
    }

    @Override
    public int getItemCount() {
        // Example: 2 recommended and 5 categories give 3 + 6 = 9 rows. A section is counted only
        // when its list is non-empty, so with no categories the all headline is left out.
        int headerCount = recommended.isEmpty() ? 0 : recommended.size() + 1;
        int dataCount = categories.isEmpty() ? 0 : categories.size() + (recommended.isEmpty() && TextUtils.isEmpty(headerText) ? 0 : 1);
        return headerCount + dataCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (recommended.isEmpty()) {
            // With no recommended items and an empty headerText, every row is a category of type
            // 0.
            return position == 0 && !TextUtils.isEmpty(headerText) ? 1 : 0;
        } else if (position == 0) {
            return 2;
        } else if (position == recommended.size() + 1) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryItemViewHolder) {
            int recommendedCount = recommended.isEmpty() ? 0 : recommended.size() + 1;
            Category category;
            // Position 0 is the recommended headline, so recommended items are read at position -
            // 1; rows from recommendedCount on are categories.
            if (position < recommendedCount) {
                category = (Category) recommended.get(position - 1);
            } else {
                // Subtracts the one-row header, when there is one, and the recommended block; with
                // 2 recommended items, position 4 gives 4 - 1 - 3 = 0, the first category.
                category = (Category) categories.get(position - (recommended.isEmpty() && TextUtils.isEmpty(headerText) ? 0 : 1) - recommendedCount);
            }
            CategoryItemViewHolder itemHolder = (CategoryItemViewHolder) holder;
            itemHolder.itemRoot.setOnClickListener(new CategoryItemClickListener(listener, category));
            itemHolder.titleView.setText(category.getCatName());
            boolean showsResults = showCounts && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains("DSPRSLT");
            ImageView arrowView = itemHolder.arrowView;
            // The arrow is shown only for SEC categories not marked to display results; otherwise
            // it is set back to GONE, because holders are reused.
            if (!showsResults && "SEC".equals(category.getCatTypId())) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            ImageView iconView = itemHolder.iconView;
            if (TextUtils.isEmpty(category.getCatImageUrl())) {
                // The fallback drawable also replaces any image left in a reused holder.
                iconView.setImageResource(R.drawable.ic_category_bg);
            } else {
                Glide.f(iconView.getContext()).d(category.getCatImageUrl()).A(iconView);
            }
        } else if (holder instanceof CategoryHeaderHolder) {
            ((CategoryHeaderHolder) holder).titleView.setText(headerText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new CategoryHeaderHolder(layoutInflater.inflate(R.layout.row_category_list_header, parent, false));
            case 2:
                // Types 2 and 3 use CategoryHeaderViewHolder with a fixed headline string.
                // onBindViewHolder handles only CategoryHeaderHolder for headers, so it leaves
                // these rows as created.
                return new CategoryHeaderViewHolder(layoutInflater.inflate(R.layout.row_category_list_header, parent, false),
                        parent.getResources().getString(de.teldetec.kleinanzeigen.R.string.category_select_recommend_headline));
            case 3:
                return new CategoryHeaderViewHolder(layoutInflater.inflate(R.layout.row_category_list_header, parent, false),
                        parent.getResources().getString(de.teldetec.kleinanzeigen.R.string.category_select_all_headline));
            default:
                return new CategoryItemViewHolder(layoutInflater.inflate(R.layout.row_category_list_item, parent, false));
        }
    }

    /**
     * Has no methods; CategoryItemClickListener casts the listener to CategoryActivity, so that is
     * the type it has to be.
     */
    public interface CategoryListener {

    }
}
