/*
 * Reaches the MediaSelectFragment through the preview holder's adapter and passes this row's uri
 * to its picker listener; the adapter's presenter must be that fragment, or the cast throws.
 */
package gallery;

import android.net.Uri;
import android.view.View;

import app.ui.gallery.MediaSelectFragment;

/**
 * Click listener for the edit button of {@link PreviewViewHolder}
 */
public final class PreviewClickListener implements View.OnClickListener {

    public final PreviewImageCallback owner;

    public final Uri uri;

    public PreviewClickListener(PreviewImageCallback owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        PreviewImageCallback callback = owner;
        MediaSelectFragment fragment = (MediaSelectFragment) callback.owner.adapter.presenter;
        fragment.pickerListener.onPreviewClicked(uri);
    }
}
