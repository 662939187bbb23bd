/*
 * Holds the views of one gallery media row plus the TextCallback that receives entered text.
 * ImageLoadCallback switches the background, media image and error image once a load finishes, and
 * the click listeners reach the adapter through this holder.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import ui.callbacks.TextCallback;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final View layout;
    public final ImageView mediaImage;
    public final ImageView errorImage;
    public final View mediaBackground;
    public final TextView albumName;
    public final TextView albumItemsCount;
    /**
     * Receives onTextEntered from clicks on both the media image and the error image.
     */
    public final TextCallback adapter;

    public GalleryViewHolder(View itemView, TextCallback adapter) {
        super(itemView);
        this.adapter = adapter;

        layout = itemView.findViewById(R.id.row_gallery_layout);
        mediaImage = itemView.findViewById(R.id.row_gallery_media_image);
        errorImage = itemView.findViewById(R.id.row_gallery_error_image);
        mediaBackground = itemView.findViewById(R.id.row_gallery_media_background);
        albumName = itemView.findViewById(R.id.row_gallery_album_name);
        albumItemsCount = itemView.findViewById(R.id.row_gallery_album_items_count);
    }
}
