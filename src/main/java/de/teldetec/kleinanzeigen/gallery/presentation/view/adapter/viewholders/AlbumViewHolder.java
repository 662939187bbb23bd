/*
 * Binds one album row: its name, its item count as text, and a cover image loaded by Glide from
 * the album's cover file path. The layout's tag remembers which album is shown, so binding the
 * same album again skips all work. The cover stays unclickable until Glide reports a result. A
 * loaded cover becomes the click target, and a failed load shows the error image as the click
 * target instead, so both paths open the album through the same listener call.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsItemsClickListener;

import java.io.File;

public class AlbumViewHolder extends RecyclerView.ViewHolder {

    private final AlbumsItemsClickListener albumsItemsClickListener;
    private final View mediaLayout;
    private final ImageView imageView;
    private final View backgroundView;
    private final ImageView errorView;
    private final TextView textAlbumName;
    private final TextView textAlbumItemsCount;

    public AlbumViewHolder(View view, AlbumsItemsClickListener albumsItemsClickListener) {
        super(view);
        this.albumsItemsClickListener = albumsItemsClickListener;
        mediaLayout = view.findViewById(R.id.row_gallery_layout);
        imageView = view.findViewById(R.id.row_gallery_media_image);
        errorView = view.findViewById(R.id.row_gallery_error_image);
        backgroundView = view.findViewById(R.id.row_gallery_media_background);
        textAlbumName = view.findViewById(R.id.row_gallery_album_name);
        textAlbumItemsCount = view.findViewById(R.id.row_gallery_album_items_count);
    }

    public void onBind(Album album, RequestOptions requestOptions) {
        // The tag holds the album bound last; when it equals the incoming album, the cover is
        // already loaded or loading and the views are left as they are.
        if (album.equals(mediaLayout.getTag())) {
            return;
        }

        // A recycled holder may still show the error image, a hidden cover or old click listeners
        // from a previous album, so every view is reset before the new load starts.
        errorView.setVisibility(View.GONE);
        backgroundView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // The tag is set before the load begins, so a rebind that arrives while the load is still
        // pending returns early instead of starting a second request.
        mediaLayout.setTag(album);
        imageView.setEnabled(false);
        imageView.setOnClickListener(null);
        errorView.setEnabled(false);
        errorView.setOnClickListener(null);
        textAlbumName.setText(album.getDisplayName());
        textAlbumItemsCount.setText(String.valueOf(album.getCount()));
        // Glide loads the cover from a File built from the cover path, and the shared request
        // options decide sizing and caching.
        Glide.with(imageView.getContext())
                .load(new File(album.getCoverPath()))
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable final GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // INVISIBLE rather than GONE keeps the image view's space in the layout,
                        // so the row does not change size when the error image takes its place.
                        imageView.setVisibility(View.INVISIBLE);
                        errorView.setEnabled(true);
                        errorView.setVisibility(View.VISIBLE);
                        // On failure the error image becomes the only click target, so an album
                        // whose cover cannot be read can still be opened.
                        errorView.setOnClickListener(view -> AlbumViewHolder.this.albumsItemsClickListener.onAlbumClick(album.getId(), album.getDisplayName(), album.getCoverPath()));
                        // Returning false lets Glide go on to notify the target, as it does when
                        // no listener is attached.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The placeholder background is hidden only once a cover has loaded, and
                        // the cover then becomes clickable.
                        backgroundView.setVisibility(View.GONE);
                        imageView.setEnabled(true);
                        imageView.setOnClickListener(view -> AlbumViewHolder.this.albumsItemsClickListener.onAlbumClick(album.getId(), album.getDisplayName(), album.getCoverPath()));
                        return false;
                    }
                })
                .into(imageView);
    }
}
