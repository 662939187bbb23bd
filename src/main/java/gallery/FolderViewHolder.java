/*
 * Gallery tile that shows a folder icon; clicks go to a MiscClickListener built with kind 1 and
 * this holder, which exposes the ImageCallbacks listener.
 */
package gallery;

import android.view.View;

import de.teldetec.kleinanzeigen.R;
import ui.callbacks.ImageCallbacks;
import ui.clicks.misc.MiscClickListener;

public final class FolderViewHolder extends BaseGalleryViewHolder {

    public final ImageCallbacks listener;

    public FolderViewHolder(View itemView, ImageCallbacks listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind() {
        View item = layout;

        MiscClickListener cll = new MiscClickListener(1, this);
        item.setOnClickListener(cll);

        image.setImageResource(R.drawable.ic_folder);
    }
}
