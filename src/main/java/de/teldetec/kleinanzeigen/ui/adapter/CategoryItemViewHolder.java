/*
 * Binds one category row: its name, an icon loaded with Glide or a default drawable, and an
 * indicator that the category leads to sub-categories. The indicator shows only when the type id
 * equals MARKER_CAT_FOLDER, and in search mode it is also hidden when the insert flags contain
 * MARKER_DENY_STEP_INTO_FOLDER. Taps go to the adapter's listener with the bound category.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    private static final String MARKER_DENY_STEP_INTO_FOLDER = "DSPRSLT";
    private static final String MARKER_CAT_FOLDER = "SEC";
    private final View item;
    private final TextView name;
    private final ImageView image;
    private final ImageView indicator;

    CategoryItemViewHolder(final View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.row_category_item);
        name = itemView.findViewById(R.id.row_category_name);
        image = itemView.findViewById(R.id.row_category_image);
        indicator = itemView.findViewById(R.id.row_category_sub_indicator);
    }

    void onBind(final Category category, final boolean isModeSearch, final CategoryAdapter.CategoryAdapterListener listener) {
        // A new click listener is set on each bind, so a recycled row reports the category it now
        // shows.
        item.setOnClickListener(view -> listener.onCategoryClicked(category));
        name.setText(category.getCatName());
        // The restriction is checked first, and getCatTypId() must not be null, since equals is
        // called on it.
        if (!isCategoryBrowsingRestricted(category, isModeSearch) && category.getCatTypId().equals(MARKER_CAT_FOLDER)) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        // Both branches set the image, so a recycled row never keeps an icon from the category it
        // showed before.
        if (TextUtils.isEmpty(category.getCatIconUrl())) {
            image.setImageResource(R.drawable.ic_category_bg);
        } else {
            Glide.with(image.getContext()).load(category.getCatIconUrl()).into(image);
        }
    }

    private boolean isCategoryBrowsingRestricted(final Category category, final boolean isModeSearch) {
        return isModeSearch && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains(MARKER_DENY_STEP_INTO_FOLDER);
    }

    static int getLayoutResource() {
        return R.layout.row_category_list_item;
    }
}
