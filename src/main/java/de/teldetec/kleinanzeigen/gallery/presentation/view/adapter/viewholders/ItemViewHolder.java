/*
 * Base for the fixed action tiles; it finds the layout and icon view once, and each subclass sets
 * its icon and click action in onBind.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so that subclasses can set click listeners and layout size on it.
     */
    final View baseLayout;
    final ImageView imageView;

    ItemViewHolder(View view) {
        super(view);
        baseLayout = view.findViewById(R.id.row_gallery_layout);
        imageView = view.findViewById(R.id.row_gallery_item_image);
    }

    public abstract void onBind();
}
