/*
 * Header row whose caption is set on every bind to the header string CategoryAdapter holds, so a
 * recycled row picks up a changed header; it uses the same layout as
 * CategoryStaticHeaderViewHolder.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView headerCaption;

    CategoryHeaderViewHolder(final View itemView) {
        super(itemView);
        headerCaption = itemView.findViewById(R.id.row_category_header);
    }

    void onBind(final String header) {
        headerCaption.setText(header);
    }

    static int getLayoutResource() {
        return R.layout.row_category_list_header;
    }
}
