/*
 * Binds GalleryPictureChooserFragment's three view fields from a layout root and clears them again
 * on unbind. The constructor looks up each view by id and type, through ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing. unbind nulls all three fields and
 * also drops the reference to the fragment.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class GalleryPictureChooserFragment_ViewBinding implements Unbinder {
  private GalleryPictureChooserFragment target;

  @UiThread
  public GalleryPictureChooserFragment_ViewBinding(GalleryPictureChooserFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnGalleryOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPictureChooserFragment target = this.target;
    // Because target is set to null right after this check, a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.btnOk = null;
  }
}
