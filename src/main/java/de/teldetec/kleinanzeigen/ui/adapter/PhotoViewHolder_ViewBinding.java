/*
 * Looks up each view of a photo row by id and assigns it to the matching PhotoViewHolder field,
 * then clears those fields again on unbind.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class PhotoViewHolder_ViewBinding implements Unbinder {
    public PhotoViewHolder target;

    public PhotoViewHolder_ViewBinding(PhotoViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, and castView throws if the view
        // is not of the given class. The quoted field name goes into that error message.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.row_photo_image, "field 'imageView'"), R.id.row_photo_image, "field 'imageView'", ImageView.class);
        target.backgroundView = Utils.findRequiredView(source, R.id.row_photo_media_background, "field 'backgroundView'");
        target.errorView = Utils.findRequiredView(source, R.id.row_photo_error_image, "field 'errorView'");
        target.selectorGroup = Utils.castView(Utils.findRequiredView(source, R.id.row_photo_selector_group, "field 'selectorGroup'"), R.id.row_photo_selector_group, "field 'selectorGroup'", Group.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.row_photo_progress, "field 'progressBar'"), R.id.row_photo_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        PhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw above. Nulling the fields below stops
        // the holder from keeping its views.
        this.target = null;

        target.imageView = null;
        target.backgroundView = null;
        target.errorView = null;
        target.selectorGroup = null;
        target.progressBar = null;
    }
}
