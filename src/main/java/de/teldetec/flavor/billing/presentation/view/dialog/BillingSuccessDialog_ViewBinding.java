/*
 * Connects BillingSuccessDialog's two view fields to the views of its inflated layout, and later
 * clears them.
 */
package de.teldetec.flavor.billing.presentation.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class BillingSuccessDialog_ViewBinding implements Unbinder {

  public BillingSuccessDialog target;

  /**
   * Each lookup names its field so that a missing view fails with a readable message; infoText is
   * also cast to TextView.
   */
  public BillingSuccessDialog_ViewBinding(final BillingSuccessDialog target, final View source) {
    this.target = target;
    target.okButton = Utils.findRequiredView(source, R.id.dialog_billing_success_ok_button, "field 'okButton'");
    target.infoText = Utils.findRequiredViewAsType(source, R.id.dialog_billing_success_info, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    final BillingSuccessDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.okButton = null;
    target.infoText = null;
  }

}
