/*
 * Lists albums from a cursor as folder rows. Each row is turned into an Album and bound together
 * with one request options object that every row reuses. Only one view type exists, so all rows
 * share a single layout and holder class.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.AlbumViewHolder;

public class AlbumsAdapter extends RecyclerViewCursorAdapter<AlbumViewHolder> {

    private final RequestOptions requestOptions;
    private final AlbumsItemsClickListener albumsItemsClickListener;

    /**
     * Thumbnails are sized to an itemSize square, center-cropped, then rounded with the gallery
     * corner dimension. The options are built once here and passed to every bind.
     */
    public AlbumsAdapter(Resources resources, int itemSize, AlbumsItemsClickListener albumsItemsClickListener) {
        super(null);
        this.albumsItemsClickListener = albumsItemsClickListener;
        //noinspection unchecked
        requestOptions = new RequestOptions()
                .override(itemSize, itemSize)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery_folder, parent, false);
        return new AlbumViewHolder(view, albumsItemsClickListener);
    }

    @Override
    protected void onBindViewHolder(AlbumViewHolder holder, Cursor data) {
        holder.onBind(Album.valueOf(data), requestOptions);
    }

    /**
     * Always returns 0, matching the single holder type that onCreateViewHolder creates.
     */
    @Override
    protected int getItemViewType(int position, Cursor data) {
        return 0;
    }
}
