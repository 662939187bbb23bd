package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

/**
 * Binds the title and entries container of ElvoTecView; unbind nulls both, and a second unbind
 * throws.
 */
public class ElvoTecView_ViewBinding implements Unbinder {
  public ElvoTecView target;

  public ElvoTecView_ViewBinding(ElvoTecView target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in elvotec_layout, which the constructor inflates before binding.
    view = Utils.findRequiredView(source, R.id.elvotec_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.elvotec_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.elvotec_entries, "field 'llEntries'");
    target.llEntries = Utils.castView(view, R.id.elvotec_entries, "field 'llEntries'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ElvoTecView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llEntries = null;
  }
}
