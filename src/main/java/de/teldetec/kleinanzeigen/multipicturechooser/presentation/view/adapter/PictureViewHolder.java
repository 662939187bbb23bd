/*
 * Shows one picture cell, loading its thumbnail lazily. A full bind uses the picture's stored
 * thumbnail path when known. Otherwise it shows the placeholder and asks ThumbLoader for the
 * thumbnail path, then stores that path on the Picture and displays it, or falls back to the full
 * photo when no thumbnail is found.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;

import java.io.File;

/**
 * Basic viewholder for an image.
 */
class PictureViewHolder extends RecyclerView.ViewHolder {

    // Pixel format of the view bitmap
    private static final Bitmap.Config BITMAP_CONFIG =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

    @BindView(R.id.image)
    ImageView imageView;

    private ThumbLoader mThumbLoader;

    PictureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mThumbLoader = new ThumbLoader(itemView.getContext());
    }

    public void bind(Picture item, boolean isSelected, boolean isPartialUpdate) {
        // Partial rebinds keep the current image; CheckboxPictureViewHolder updates its checkbox
        // after this returns.
        if (isPartialUpdate) {
            return;
        }

        if (item.getThumbPath() == null) {
            // A null URI makes Picasso show only the placeholder while the thumbnail query runs.
            showImage(null);
            mThumbLoader.loadThumb(item.getId(), new ThumbLoader.LoadThumbTask.Callback() {
                @Override
                public void onThumbLoaded(String thumbPath) {
                    item.setThumbPath(thumbPath);
                    showImage(Uri.fromFile(new File(item.getThumbPath())));
                }

                @Override
                public void onFailedToLoadThumb() {
                    showImage(item.getPhotoUri());
                }
            });
        } else {
            showImage(Uri.fromFile(new File(item.getThumbPath())));
        }
    }

    void onViewRecycled() {
        // Cancels the pending query so a late result is not drawn into a cell now bound to another
        // picture.
        mThumbLoader.cancel();
    }

    /**
     * shows image with settings, so the image does match the imageview/grid view size.
     *
     * @param uri uri of the image
     */
    private void showImage(Uri uri) {
        // fit and centerCrop decode the image at the view's size and crop it to fill the cell.
        Picasso.with(itemView.getContext())
                .load(uri)
                .placeholder(R.drawable.ic_placeholder_grid)
                .config(BITMAP_CONFIG)
                .fit()
                .centerCrop()
                .into(imageView);
    }
}
