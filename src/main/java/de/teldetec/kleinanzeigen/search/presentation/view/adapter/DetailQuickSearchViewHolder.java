/*
 * Row offering the given text as a plain keyword search: it shows the text as the title with a
 * fixed search icon and sends clicks on the whole row to the caller through a
 * QuickSearchKeywordClickListener. The row's title, image and visibilities are all fixed at
 * construction.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

class DetailQuickSearchViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.row_detail_quick_search_image)
    ImageView imageView;
    @BindView(R.id.row_detail_quick_search_title)
    TextView titleText;
    @BindView(R.id.row_detail_quick_search_category)
    TextView categoryText;
    @BindView(R.id.row_detail_quick_search_location)
    TextView locationText;

    public DetailQuickSearchViewHolder(View view, String text, DetailQuickSearchViewHolder.OnItemClickListener onItemClickListener) {
        super(view);
        ButterKnife.bind(this, view);
        titleText.setText(text);
        // The category is GONE and takes no space, while the location is INVISIBLE and keeps its
        // space in the layout.
        categoryText.setVisibility(View.GONE);
        locationText.setVisibility(View.INVISIBLE);
        imageView.setImageResource(R.drawable.ic_nearby_new_search);
        // The listener sits on the root view, so a tap anywhere in the row counts; the callback
        // carries no argument.
        view.setOnClickListener(new QuickSearchKeywordClickListener(onItemClickListener));
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

}
