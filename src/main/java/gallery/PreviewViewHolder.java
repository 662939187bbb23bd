/*
 * View holder for one preview row in the media picker. It looks up the image, error, drag
 * selector, selector group and edit button views and keeps objects that other gallery classes
 * reach through it. PreviewImageCallback uses the edit button and error image,
 * PreviewClickListener follows adapter to the fragment, and DragTouchListener casts viewModel to
 * start a drag.
 */
package gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.loader.PreviewState;
import de.teldetec.kleinanzeigen.R;
import gallerydrag.GalleryViewModel;
import s3.h_2;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public final View layout;
    public final ImageView image;
    public final ImageView errorImage;
    public final Group selectorGroup;
    public final View editButton;
    public final View dragBaseSelector;
    public final View dragFirstSelector;

    public final h_2 selectorCallback;

    /**
     * Fixed when the holder is built, so it does not track later moves of the row.
     */
    public final int position;
     public final PreviewState adapter;
     /**
      * Must be a MediaSelectFragment at runtime, because DragTouchListener casts it to one.
      */
     public final GalleryViewModel viewModel;

    public boolean dragging;

    public PreviewViewHolder(View itemView,
                             h_2 selectorCallback,
                             int position,
                             PreviewState adapter,
                             GalleryViewModel viewModel) {
        super(itemView);
        this.selectorCallback = selectorCallback;
        this.position = position;
        this.adapter = adapter;
        this.viewModel = viewModel;

        layout = itemView.findViewById(R.id.row_preview_layout);
        image = itemView.findViewById(R.id.row_gallery_preview_image);
        errorImage = itemView.findViewById(R.id.row_gallery_preview_error_image);
        dragBaseSelector = itemView.findViewById(R.id.row_gallery_preview_drag_base_selector);
        dragFirstSelector = itemView.findViewById(R.id.row_gallery_preview_drag_first_selector);
        selectorGroup = itemView.findViewById(R.id.row_gallery_preview_selector_group);
        editButton = itemView.findViewById(R.id.row_gallery_preview_edit_button);

        dragging = false;
    }
}
