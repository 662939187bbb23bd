/*
 * Shows the chosen image URIs as square preview cells that can be reordered by dragging,
 * optionally followed by one add-photo tile. The adapter keeps its own copy of the URI list, and
 * the item count, view types and binding all read from that copy. Preview holders get the shared
 * request options, the column count, the PreviewState listener and the drag-start helper. The
 * add-photo holder gets the column count and the listener.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.teldetec.kleinanzeigen.R;

import dragdrop.DragStartListener;
import dragdrop.ItemMoveAdapter;

import gallery.AddPhotoViewHolder;
import gallery.DragTouchListener;
import gallery.PreviewImageCallback;
import gallery.PreviewViewHolder;

import app.gallery.loader.PreviewState;

import imagerequest.ImageRequestOptions;

import imagetransform.CenterCropTransform;
import imagetransform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public final class PreviewGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveAdapter {

    /**
     * Starts false, so the add-photo tile stays hidden until this flag is set; the adapter does
     * not notify the list when it changes.
     */
    public boolean showPreview;

    public final DragStartListener dragHelper;
    public final PreviewState listener;
    public final ArrayList items;
    public final boolean multipleSelection;
    public final ImageRequestOptions requestOptions;
    public final int columnCount;

    public PreviewGalleryAdapter(List<Uri> items, Resources resources, boolean multipleSelection, int columnCount, PreviewState listener, DragStartListener dragHelper) {
        this.listener = listener;
        this.dragHelper = dragHelper;
        // The URIs are copied into a new list, so later changes to the caller's list do not reach
        // the adapter.
        this.items = new ArrayList<>(items);
        this.multipleSelection = multipleSelection;
        this.columnCount = columnCount;
        this.requestOptions = ((ImageRequestOptions) new ImageRequestOptions().override(columnCount, columnCount)).transform(new CenterCropTransform(),
                new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public final int getItemCount() {
        // The extra last slot is the add-photo tile. It exists only when multiple selection and
        // showPreview are both on, so 3 URIs give 4 items; otherwise they give 3.
        return multipleSelection && showPreview ? items.size() + 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position past the last URI is the add-photo tile (type 1), and every position
        // before it is a preview (type 0).
        return position < items.size() ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Context context = recyclerView.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch(viewType) {
            case 1:
                View view = layoutInflater.inflate(R.layout.row_gallery_item, recyclerView, false);
                return new AddPhotoViewHolder(view, columnCount, listener);
            default:
                View _view = LayoutInflater.from(context).inflate(R.layout.row_gallery_preview, recyclerView, false);
                return new PreviewViewHolder(_view, requestOptions, columnCount, listener, this.dragHelper);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof PreviewViewHolder) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
            Uri uri = (Uri) items.get(position);

            // Only position 0 shows its selector group, so after a reorder the group follows
            // whichever URI is now first.
            boolean showSelector = position == 0;
            int visibility = showSelector ? View.VISIBLE : View.GONE;
            previewViewHolder.selectorGroup.setVisibility(visibility);

            // While this holder is being dragged, exactly one drag selector is visible, picked by
            // whether d() returns 0; outside a drag both are hidden.
            if(previewViewHolder.dragging) {
                if(previewViewHolder.d() == 0) {
                    previewViewHolder.dragFirstSelector.setVisibility(View.VISIBLE);
                    previewViewHolder.dragBaseSelector.setVisibility(View.GONE);
                } else {
                    previewViewHolder.dragFirstSelector.setVisibility(View.GONE);
                    previewViewHolder.dragBaseSelector.setVisibility(View.VISIBLE);
                }
            }
            else {
                previewViewHolder.dragFirstSelector.setVisibility(View.GONE);
                previewViewHolder.dragBaseSelector.setVisibility(View.GONE);
            }
            View layout = previewViewHolder.itemView;
            // The item view's tag stores the bound URI. The resize, touch listener and image load
            // below run only when a different URI arrives.
            boolean layoutChanged = !uri.equals(layout.getTag());
            if(layoutChanged) {
                ViewGroup.LayoutParams layoutParams = previewViewHolder.layout.getLayoutParams();
                // Makes the cell square, using the holder's position field as both its width and
                // its height.
                layoutParams.width = layoutParams.height = previewViewHolder.position;

                previewViewHolder.layout.setLayoutParams(layoutParams);
                previewViewHolder.errorImage.setVisibility(View.GONE);
                layout.setTag(uri);
                // A fresh DragTouchListener for this holder is set on every new URI, so touches on
                // the cell reach the drag handling.
                layout.setOnTouchListener(new DragTouchListener(previewViewHolder));
                // The edit button starts hidden for each new image.
                previewViewHolder.editButton.setVisibility(View.GONE);

                ImageView imageContainer = previewViewHolder.image;
                // Loads the URI into the preview image, applying the holder's selectorCallback and
                // passing a PreviewImageCallback for this holder and URI.
                Glide.with(imageContainer.getContext())
                        .load(uri)
                        .apply(previewViewHolder.selectorCallback)
                        .C(new PreviewImageCallback(previewViewHolder, uri))
                        .into(imageContainer);
            }
        } else if(viewHolder instanceof AddPhotoViewHolder) {
            AddPhotoViewHolder addPhotoViewHolder = (AddPhotoViewHolder) viewHolder;
            // The add-photo tile has no URI; it sets itself up through bind.
            addPhotoViewHolder.bind();
        }
    }
}
