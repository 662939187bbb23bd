/*
 * View holder for a selectable gallery row. It looks up the layout, media image, error image,
 * placeholder background and selector group, and keeps the ImageCallbacks adapter that
 * ResetKeywordClickListener calls with onImageSelected. ResetImageCallback hides the background
 * and enables the layout when its c runs, or shows errorImage when its a runs.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import s3.h_2;
import ui.callbacks.ImageCallbacks;

public final class SelectorGalleryViewHolder extends RecyclerView.ViewHolder {
    public final View layout;
    public final ImageView mediaImage;
    public final ImageView errorImage;
    public final View mediaBackground;
    public final Group selectorGroup;
    public final ImageCallbacks adapter;
    public final h_2 selectorCallback;

    public SelectorGalleryViewHolder(View itemView,
                                     ImageCallbacks adapter,
                                     h_2 selectorCallback) {
        super(itemView);
        this.adapter = adapter;
        this.selectorCallback = selectorCallback;

        layout = itemView.findViewById(R.id.row_gallery_layout);
        mediaImage = itemView.findViewById(R.id.row_gallery_media_image);
        errorImage = itemView.findViewById(R.id.row_gallery_error_image);
        mediaBackground = itemView.findViewById(R.id.row_gallery_media_background);
        selectorGroup = itemView.findViewById(R.id.row_gallery_selector_group);
    }
}
