/*
 * Binds a media-store cursor into a gallery grid that mixes special tiles with media thumbnails.
 * Rows with id -1 become a camera tile, rows with id -2 become a folder tile, and every other row
 * is an image that Glide loads by URI. The adapter keeps a set of selected URIs, and a thumbnail
 * shows its selector group when its URI is in that set. All view holders report to the same
 * ImageCallbacks listener.
 */
package app.gallery;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import collection.CompactSet;

import com.bumptech.glide.Glide;

import de.teldetec.kleinanzeigen.R;

import gallery.BaseGalleryViewHolder;
import gallery.CameraViewHolder;
import gallery.FolderViewHolder;
import gallery.ResetImageCallback;
import gallery.SelectorGalleryViewHolder;
import gallery.model.MediaItem;

import imagerequest.ImageRequestOptions;

import imagetransform.CenterCropTransform;
import imagetransform.RoundedCornersTransform;

import ui.callbacks.ImageCallbacks;

public final class MediaGalleryAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    public final ImageCallbacks listener;
    /**
     * The set starts empty; this class only reads it, when it binds a row.
     */
    public final CompactSet<Uri> selectedUris;
    public final ImageRequestOptions requestOptions;

    public MediaGalleryAdapter(Resources resources, int thumbnailSize, ImageCallbacks listener) {
        this.listener = listener;
        this.selectedUris = new CompactSet<>();
        // Built once here and handed to every media view holder: a thumbnailSize square,
        // center-cropped, with the grid's corner radius.
        this.requestOptions = ((ImageRequestOptions) new ImageRequestOptions().override(thumbnailSize, thumbnailSize)).transform(new CenterCropTransform(),
                new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public final int getItemViewType(Cursor cursor) {
        // negative ids mark the special entries shown before the media items
        MediaItem mediaItem = MediaItem.fromCursor(cursor);
        // Id -1 gives type 1 (camera) and id -2 gives type 2 (folder); any other id falls through
        // to type 0, a media item.
        boolean showCameraItem = mediaItem.id == -1;
        if(showCameraItem) {
            return 1;
        }
        boolean showGalleryItem = mediaItem.id == -2;
        if(showGalleryItem) {
            return 2;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(recyclerView.getContext());
        switch(viewType) {
            case 1:
                // The camera and folder tiles share the row_gallery_item layout; only media rows
                // use row_gallery_media and get the request options.
                View cameraView = layoutInflater.inflate(R.layout.row_gallery_item, recyclerView, false);
                return new CameraViewHolder(cameraView, listener);
            case 2:
                View folderView = layoutInflater.inflate(R.layout.row_gallery_item, recyclerView, false);
                return new FolderViewHolder(folderView, listener);
            default:
                View imageView = layoutInflater.inflate(R.layout.row_gallery_media, recyclerView, false);
                return new SelectorGalleryViewHolder(imageView, listener, requestOptions);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        if(viewHolder instanceof SelectorGalleryViewHolder) {

            MediaItem mediaItem = MediaItem.fromCursor(cursor);

            SelectorGalleryViewHolder galleryViewHolder = (SelectorGalleryViewHolder) viewHolder;
            // The selector is updated on every bind, outside the tag check below, because a row's
            // selection can change while its media item stays the same.
            int visibility = selectedUris.contains(mediaItem.uri) ? View.VISIBLE : View.GONE;
            galleryViewHolder.selectorGroup.setVisibility(visibility);

            View layout = galleryViewHolder.layout;
            // The tag holds the MediaItem last bound. An equal item skips the reload, so a rebind
            // after only a selection change does not restart the image load.
            boolean layoutChanged = !mediaItem.equals(layout.getTag());
            if(layoutChanged) {
                galleryViewHolder.errorImage.setVisibility(View.GONE);
                galleryViewHolder.mediaBackground.setVisibility(View.VISIBLE);
                layout.setTag(mediaItem);
                // The row is disabled and its click listener cleared while the new image loads;
                // nothing in this method re-enables it.
                layout.setEnabled(false);
                layout.setOnClickListener(null);
                ImageView imageContainer = galleryViewHolder.mediaImage;
                // Loads by content URI, applies the holder's selectorCallback, and passes a
                // ResetImageCallback for this holder and item.
                Glide.with(imageContainer.getContext())
                        .load(mediaItem.uri)
                        .apply(galleryViewHolder.selectorCallback)
                        .C(new ResetImageCallback(galleryViewHolder, mediaItem))
                        .into(imageContainer);
            }
        } else {
            // Camera and folder holders set themselves up through bind and read nothing from the
            // cursor.
            BaseGalleryViewHolder baseViewHolder = (BaseGalleryViewHolder) viewHolder;
            baseViewHolder.bind();
        }
    }
}
