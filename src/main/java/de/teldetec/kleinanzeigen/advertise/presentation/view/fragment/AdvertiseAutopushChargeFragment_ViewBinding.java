/*
 * Binds the charge fragment's views from an inflated layout into its fields, and wires its two
 * buttons to the fragment's continue and upsell handlers. The constructor looks up each required
 * view by id and casts it to the field's type. A missing view or a wrong type throws, and the
 * message names the quoted field. unbind reverses the work: it clears every bound field and
 * detaches both click listeners. The two button views are kept in fields only so that unbind can
 * reach them after the constructor has returned.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdvertiseAutopushChargeFragment_ViewBinding implements Unbinder {
  public AdvertiseAutopushChargeFragment target;

  /**
   * Holds the btn_no_charge view so unbind can remove the listener the constructor set on it.
   */
  public View viewNoCharge;

  /**
   * Holds the btn_charge view for the same reason: unbind detaches its listener.
   */
  public View viewCharge;

  public AdvertiseAutopushChargeFragment_ViewBinding(final AdvertiseAutopushChargeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAutopushDiscountHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_autopush_special_header, "field 'tvAutopushDiscountHeader'"), R.id.tv_autopush_special_header, "field 'tvAutopushDiscountHeader'", TextView.class);
    target.cvAutopushDiscount = Utils.castView(Utils.findRequiredView(source, R.id.cv_autopush_special, "field 'cvAutopushDiscount'"), R.id.cv_autopush_special, "field 'cvAutopushDiscount'", CardView.class);
    target.tvAutopushStatusHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_autopush_status_header, "field 'tvAutopushStatusHeader'"), R.id.tv_autopush_status_header, "field 'tvAutopushStatusHeader'", TextView.class);
    target.ivAutopushDiscount = Utils.castView(Utils.findRequiredView(source, R.id.iv_autopush_special, "field 'ivAutopushDiscount'"), R.id.iv_autopush_special, "field 'ivAutopushDiscount'", ImageView.class);
    target.autopushStatusView = Utils.castView(Utils.findRequiredView(source, R.id.autopush_status_view, "field 'autopushStatusView'"), R.id.autopush_status_view, "field 'autopushStatusView'", AutopushStatusView.class);
    // This view serves both as the buttonNoCharge field and as the click source, so it is looked
    // up once. Its description names both, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_no_charge, "field 'buttonNoCharge' and method 'onContinueClicked'");
    target.buttonNoCharge = Utils.castView(view, R.id.btn_no_charge, "field 'buttonNoCharge'", Button.class);
    viewNoCharge = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first click has
    // been handled, so onContinueClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'button' and method 'onUpsellClicked'");
    target.button = Utils.castView(view, R.id.btn_charge, "field 'button'", Button.class);
    viewCharge = view;
    // Clicks on the charge button go to onUpsellClicked, with the same debouncing as the no-charge
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpsellClicked();
      }
    });
    target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvertiseAutopushChargeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutopushDiscountHeader = null;
    target.cvAutopushDiscount = null;
    target.tvAutopushStatusHeader = null;
    target.ivAutopushDiscount = null;
    target.autopushStatusView = null;
    target.buttonNoCharge = null;
    target.button = null;
    target.tvHint = null;

    // Detaching the listeners keeps the views from calling back into the fragment after its fields
    // are cleared.
    viewNoCharge.setOnClickListener(null);
    viewNoCharge = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
  }
}
