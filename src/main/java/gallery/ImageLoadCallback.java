/*
 * Image callback for a gallery media row; in both outcomes, one view of the row ends up forwarding
 * its TextEntry to the adapter. c hides the placeholder background and makes the media image
 * clickable; a hides the media image, then shows the error image and makes it clickable.
 */
package gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import d3.t_2;
import mediaitems.TextEntry;
import s3.g_2;

public final class ImageLoadCallback implements g_2<Drawable> {
    public final GalleryViewHolder holder;
    public final TextEntry entry;

    public ImageLoadCallback(GalleryViewHolder holder, TextEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void c(Drawable result) {
        GalleryViewHolder holder = this.holder;
        View mediaBackground = holder.mediaBackground;
        mediaBackground.setVisibility(View.GONE);

        View mediaImage = holder.mediaImage;
        mediaImage.setEnabled(true);
        mediaImage.setOnClickListener(new GalleryClickListener(this, entry, 0));
    }

    @Override
    public void a(t_2 e) {
        GalleryViewHolder holder = this.holder;

        ImageView mediaImage = holder.mediaImage;
        // INVISIBLE keeps the image's space in the layout, so the row keeps its size.
        mediaImage.setVisibility(View.INVISIBLE);

        ImageView errorImage = holder.errorImage;
        errorImage.setEnabled(true);
        errorImage.setVisibility(View.VISIBLE);
        errorImage.setOnClickListener(new ImageClickListener(this, entry));
    }
}
