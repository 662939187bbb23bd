/*
 * Image callback for a selectable gallery row: c hides the placeholder background, enables the row
 * and wires clicks to report the entry's uri through ResetKeywordClickListener kind 0; a only
 * shows the error image.
 */
package gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import d3.t_2;
import mediaitems.ImageEntry;
import s3.g_2;

public final class ResetImageCallback implements g_2<Drawable> {
    public final SelectorGalleryViewHolder holder;
    public final ImageEntry entry;

    public ResetImageCallback(SelectorGalleryViewHolder holder, ImageEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void c(Drawable result) {
        SelectorGalleryViewHolder holder = this.holder;
        View mediaBackground = holder.mediaBackground;
        mediaBackground.setVisibility(View.GONE);

        View imageLayout = holder.layout;
        imageLayout.setEnabled(true);
        // the image is loaded, so the row becomes clickable
        ResetKeywordClickListener cll = new ResetKeywordClickListener(0, this, entry);
        imageLayout.setOnClickListener(cll);
    }

    @Override
    public void a(t_2 e) {
        // The row is neither enabled nor given a click listener in this branch.
        SelectorGalleryViewHolder holder = this.holder;
        ImageView errorImage = holder.errorImage;
        errorImage.setVisibility(View.VISIBLE);
    }
}
