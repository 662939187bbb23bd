/*
 * Connects the four view fields of MediaViewFragment to views found by id in an inflated layout,
 * and clears them again on unbind. ButterKnife.bind creates this binding; unbind resets the same
 * four fields to null and allows only one call.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.view.View;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import butterknife.internal.Utils;

public class MediaViewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are active; unbind sets it to null to mark them as cleared.
     */
    public MediaViewFragment target;

    public MediaViewFragment_ViewBinding(MediaViewFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id, and castView throws if the view
        // found is not an ImageViewTouch; the quoted field name is used in those messages.
        target.imageViewTouch = Utils.castView(
                Utils.findRequiredView(source, R.id.fragment_media_view_image, "field 'imageViewTouch'"),
                R.id.fragment_media_view_image, "field 'imageViewTouch'", ImageViewTouch.class);
        target.progressBar = Utils.findRequiredView(
                source, R.id.fragment_media_view_progress_indicator, "field 'progressBar'");
        target.buttonEdit = Utils.findRequiredView(
                source, R.id.fragment_media_view_button_edit, "field 'buttonEdit'");
        target.buttonDelete = Utils.findRequiredView(
                source, R.id.fragment_media_view_button_delete, "field 'buttonDelete'");
    }

    @Override
    public final void unbind() {
        MediaViewFragment target = this.target;
        // A second unbind call fails here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewTouch = null;
        target.progressBar = null;
        target.buttonEdit = null;
        target.buttonDelete = null;
    }
}
