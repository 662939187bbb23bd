/*
 * Gallery tile that shows a camera icon; clicks go to a MultiActionClickListener built with kind 1
 * and this holder, which exposes the ImageCallbacks listener.
 */
package gallery;

import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.MultiActionClickListener;
import ui.callbacks.ImageCallbacks;

public final class CameraViewHolder extends BaseGalleryViewHolder {

    public final ImageCallbacks listener;

    public CameraViewHolder(View itemView, ImageCallbacks listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * Unlike the add-photo tile, bind does not resize the row and leaves its size to the layout.
     */
    @Override
    public void bind() {
        MultiActionClickListener cll = new MultiActionClickListener(1, this);
        layout.setOnClickListener(cll);

        image.setImageResource(R.drawable.ic_camera);
    }
}
