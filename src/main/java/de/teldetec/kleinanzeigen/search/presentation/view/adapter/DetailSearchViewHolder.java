/*
 * Abstract base row for saved or recent search entries with an icon, an optional query title, a
 * category line and a location line. Subclasses call bind to fill the first three, and can use
 * getWholeCountryCaprion to get a caption for the location. The views are bound in the
 * constructor, so they are ready before any subclass code calls bind.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public abstract class DetailSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_image)
    ImageView imageView;
    @BindView(R.id.row_detail_quick_search_title)
    TextView titleText;
    @BindView(R.id.row_detail_quick_search_title_space)
    View titleTextSpace;
    @BindView(R.id.row_detail_quick_search_category)
    TextView categoryText;
    @BindView(R.id.row_detail_quick_search_location)
    TextView locationText;

    public DetailSearchViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Without a query the title is hidden and the category stands alone; with one the category
     * uses the "in category" format. An empty category reads as the default category.
     */
    protected void bind(int iconResId, String category, String query) {
        Context context = itemView.getContext();
        imageView.setImageResource(iconResId);
        // Null and "" both become the default category before either branch runs, so the category
        // line always gets a value.
        if (TextUtils.isEmpty(category)) {
            category = context.getString(R.string.default_category);
        }
        if (TextUtils.isEmpty(query)) {
            // The text is cleared as well as hidden because holders are reused. INVISIBLE keeps
            // the title's space, while GONE removes the spacer.
            titleText.setText("");
            titleText.setVisibility(View.INVISIBLE);
            titleTextSpace.setVisibility(View.GONE);
            categoryText.setText(category);
        } else {
            titleText.setText(query);
            titleText.setVisibility(View.VISIBLE);
            titleTextSpace.setVisibility(View.VISIBLE);
            // Example: query "lamp" with an empty category gives the title "lamp" and a category
            // line from R.string.in_category filled with the default category string.
            categoryText.setText(context.getString(R.string.in_category, category));
        }
    }

    /**
     * Puts the localized country name into the country caption format; it only returns the string
     * and does not touch locationText.
     */
    protected String getWholeCountryCaprion() {
        Context context = itemView.getContext();
        return context.getString(R.string.filter_location_country_caption_format, context.getString(R.string.country));
    }

}
