/*
 * Binds the rows of a media-store cursor, one row per album folder, into a RecyclerView list. Each
 * row shows the album's name, its item count and a thumbnail that Glide loads from the file path
 * in the cursor. Every thumbnail uses one set of request options built in the constructor. The
 * cursor must carry the bucket_id, _data, bucket_display_name and count columns. Each view holder
 * gets the TextCallback listener.
 */
package app.gallery;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import de.teldetec.kleinanzeigen.R;

import gallery.GalleryViewHolder;
import gallery.ImageLoadCallback;
import gallery.model.AlbumItem;

import imagerequest.ImageRequestOptions;

import imagetransform.CenterCropTransform;
import imagetransform.RoundedCornersTransform;

import java.io.File;

import ui.callbacks.TextCallback;

public final class FolderGalleryAdapter extends CursorRecyclerAdapter {

    public final TextCallback listener;
    public final ImageRequestOptions requestOptions;

    public FolderGalleryAdapter(Resources resources, int thumbnailSize, TextCallback listener) {
        this.listener = listener;
        // Built once and reused for every row: override asks for a thumbnailSize square (200 gives
        // 200x200 pixels), center crop fills it, and the corner radius comes from the gallery grid
        // dimension.
        this.requestOptions = ((ImageRequestOptions) new ImageRequestOptions().override(thumbnailSize, thumbnailSize)).transform(new CenterCropTransform(),
                new RoundedCornersTransform(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public final int getItemViewType(Cursor cursor) {
        // There is only one row type, so every row inflates the folder layout.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_gallery_folder, recyclerView, false);
        return new GalleryViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;
        Object creator = AlbumItem.CREATOR;
        // getColumnIndex returns -1 for a missing column, so all four columns must be in the
        // cursor's projection.
        String cursorString = cursor.getString(cursor.getColumnIndex("bucket_id"));
        String cursorString2 = cursor.getString(cursor.getColumnIndex("_data"));
        String cursorString3 = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
        long cursorLong = cursor.getLong(cursor.getColumnIndex("count"));

        AlbumItem albumItem = new AlbumItem(cursorString, cursorString2, cursorString3, cursorLong);
        // The row's tag holds the AlbumItem it last showed. When an item equal to it is bound
        // again, for example after a refresh with the same data, the row keeps its current
        // thumbnail and no new load starts.
        boolean layoutChanged = !albumItem.equals(galleryViewHolder.layout.getTag());
        if(layoutChanged) {
            galleryViewHolder.errorImage.setVisibility(View.GONE);
            galleryViewHolder.mediaBackground.setVisibility(View.VISIBLE);
            galleryViewHolder.layout.setTag(albumItem);
            // Clicks on the image and the error image are turned off and their listeners cleared
            // while the new thumbnail loads; this method does not turn them back on.
            galleryViewHolder.mediaImage.setEnabled(false);
            galleryViewHolder.mediaImage.setOnClickListener(null);
            galleryViewHolder.errorImage.setEnabled(false);
            galleryViewHolder.errorImage.setOnClickListener(null);
            // The count column is shown as plain digits, so 42 becomes "42".
            galleryViewHolder.albumName.setText(cursorString3);
            galleryViewHolder.albumItemsCount.setText(String.valueOf(cursorLong));
            ImageView imageContainer = galleryViewHolder.mediaImage;
            RequestManager glideRequests = Glide.with(imageContainer.getContext());
            File file = new File(cursorString2);
            // Builds the Glide request straight from the RequestManager's fields, loads the file
            // at the _data path as a Drawable with the shared options, passes an ImageLoadCallback
            // for this holder and item, and targets the media image view.
            new RequestBuilder(glideRequests.glide, glideRequests, Drawable.class, glideRequests.context).load(file).apply(requestOptions).C(new ImageLoadCallback(galleryViewHolder, albumItem)).into(imageContainer);
        }
    }
}
