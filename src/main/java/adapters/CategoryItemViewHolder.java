/*
 * Caches the views of one category row (the clickable root, the name text, an image and a
 * sub-indicator image) so an adapter can fill them without repeated lookups.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    public final View root;

    public final TextView name;

    public final ImageView image;

    public final ImageView subIndicator;

    /**
     * The views are resolved once, when the row is inflated. Any id missing from the layout leaves
     * its field null.
     */
    public CategoryItemViewHolder(View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.row_category_item);
        name = itemView.findViewById(R.id.row_category_name);
        image = itemView.findViewById(R.id.row_category_image);
        subIndicator = itemView.findViewById(R.id.row_category_sub_indicator);
    }
}
