/*
 * Shows one album cell: the cover picture in an image view and a one-line "name (count)" label. A
 * full bind hides the label, then either uses the cover's known thumbnail file or starts a
 * ThumbLoader query and shows the image once it returns. The label appears only after showImage
 * runs.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Picture;

import java.io.File;

class AlbumViewHolder extends RecyclerView.ViewHolder {

    // Pixel format of the view bitmap
    private static final Bitmap.Config BITMAP_CONFIG =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.description)
    TextView tvDescription;

    private ThumbLoader mThumbLoader;

    AlbumViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mThumbLoader = new ThumbLoader(itemView.getContext());
    }

    public void bind(Album item, boolean isPartialUpdate) {
        // Partial updates leave the current image and label as they are.
        if (isPartialUpdate) {
            return;
        }

        tvDescription.setVisibility(View.GONE);

        // The cover picture must not be null; it is dereferenced directly.
        Picture coverPic = item.getCoverPicture();
        if (coverPic.getThumbPath() == null) {
            imageView.setImageResource(R.drawable.ic_placeholder_grid);
            mThumbLoader.loadThumb(coverPic.getId(), new ThumbLoader.LoadThumbTask.Callback() {
                @Override
                public void onThumbLoaded(String thumbPath) {
                    // Caching the path on the Picture lets later binds skip the query.
                    coverPic.setThumbPath(thumbPath);
                    showImage(Uri.fromFile(new File(coverPic.getThumbPath())), item);
                }

                @Override
                public void onFailedToLoadThumb() {
                    // Without a thumbnail, the full-size photo is loaded and scaled down to the
                    // view by Picasso.
                    showImage(coverPic.getPhotoUri(), item);
                }
            });
        } else {
            showImage(Uri.fromFile(new File(coverPic.getThumbPath())), item);
        }
    }

    void onViewRecycled() {
        mThumbLoader.cancel();
    }

    private void showImage(Uri uri, Album item) {

        Picasso.with(itemView.getContext())
                .load(uri)
                .placeholder(R.drawable.ic_placeholder_grid)
                .config(BITMAP_CONFIG)
                .fit()
                .centerCrop()
                .into(imageView);

        // For example, an album named Camera with 12 pictures reads "Camera (12)"; a long name is
        // shortened in the middle.
        String albumName = item.getName() + " (" + item.getPictures().size() + ")";
        tvDescription.setText(albumName);
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setSingleLine();
        tvDescription.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

}
