package gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

/**
 * Standard view holder with one image
 */
public abstract class BaseGalleryViewHolder extends RecyclerView.ViewHolder {

    public final View layout;
    public final ImageView image;

    /**
     * Subclasses use both views in bind, so the layout must define both ids.
     */
    public BaseGalleryViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.row_gallery_layout);
        image = itemView.findViewById(R.id.row_gallery_item_image);
    }

    /**
     * bind data to the view holder
     */
    public abstract void bind();
}
