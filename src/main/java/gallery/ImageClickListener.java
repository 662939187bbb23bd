/*
 * Error image click listener that sends the entry's title, hint and value to the row's adapter,
 * with the same effect as GalleryClickListener kind 0.
 */
package gallery;

import android.view.View;

import mediaitems.TextEntry;

public final class ImageClickListener implements View.OnClickListener {

    public final ImageLoadCallback callback;
    public final TextEntry entry;

    public ImageClickListener(ImageLoadCallback callback, TextEntry entry) {
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        callback.holder.adapter.onTextEntered(entry.title, entry.hint, entry.value);
    }
}
