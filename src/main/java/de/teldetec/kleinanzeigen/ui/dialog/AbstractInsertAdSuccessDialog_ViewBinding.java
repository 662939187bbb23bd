/*
 * Assigns the dialog's four bound view fields from the inflated view by id and clears them again
 * on unbind. findRequiredView fails when an id is missing from the layout, and castView fails when
 * the view has the wrong type, so a layout change shows up at bind time.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.NpsView;
import butterknife.internal.Utils;

public class AbstractInsertAdSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public AbstractInsertAdSuccessDialog target;

  public AbstractInsertAdSuccessDialog_ViewBinding(AbstractInsertAdSuccessDialog target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.dialog_insert_ad_success_content_container, "field 'rootLayout'");
    target.statusBarBackground = Utils.findRequiredView(source, R.id.full_screen_status_bar_background, "field 'statusBarBackground'");
    target.npsView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_success_nps, "field 'npsView'"), R.id.dialog_insert_ad_success_nps, "field 'npsView'", NpsView.class);
    target.tvEroticHint = Utils.castView(Utils.findRequiredView(source, R.id.dialog_insert_ad_success_erotic_hint, "field 'tvEroticHint'"), R.id.dialog_insert_ad_success_erotic_hint, "field 'tvEroticHint'", TextView.class);
  }

  @Override
  public final void unbind() {
    AbstractInsertAdSuccessDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.statusBarBackground = null;
    target.npsView = null;
    target.tvEroticHint = null;
  }
}
