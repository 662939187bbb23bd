/*
 * Header row with fixed text, set once from the string passed at construction; CategoryAdapter
 * never rebinds it, so the text stays the same when the row is recycled.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

class CategoryStaticHeaderViewHolder extends RecyclerView.ViewHolder {


    CategoryStaticHeaderViewHolder(final View itemView, final String name) {
        super(itemView);
        TextView header = itemView.findViewById(R.id.row_category_header);
        header.setText(name);
    }

    static int getLayoutResource() {
        return R.layout.row_category_list_header;
    }
}
