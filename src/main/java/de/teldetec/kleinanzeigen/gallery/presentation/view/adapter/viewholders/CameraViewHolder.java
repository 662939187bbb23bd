/*
 * Binds the camera tile on the shared item layout: a camera icon, and a click that calls the
 * listener's camera callback.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.view.View;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryItemsClickListener;

public class CameraViewHolder extends ItemViewHolder {

    private final GalleryItemsClickListener itemsClickListener;

    public CameraViewHolder(View view, GalleryItemsClickListener itemsClickListener) {
        super(view);
        this.itemsClickListener = itemsClickListener;
    }

    @Override
    public void onBind() {
        // The click listener is set on every bind because the holder may be reused.
        baseLayout.setOnClickListener(v -> itemsClickListener.onCameraClick());
        imageView.setImageResource(R.drawable.ic_camera);
    }
}
