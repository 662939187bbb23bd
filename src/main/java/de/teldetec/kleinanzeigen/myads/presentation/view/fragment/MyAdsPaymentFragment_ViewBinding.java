/*
 * Binds the payment fragment's layout by looking up the sheet container and the progress overlay
 * by id and assigning them to the fragment's fields. It also wires the pay button to
 * onContinueClicked through a debouncing listener. unbind reverses all of this once, and a second
 * call throws.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class MyAdsPaymentFragment_ViewBinding implements Unbinder {
  private MyAdsPaymentFragment target;

  private View payButtonView;

  public MyAdsPaymentFragment_ViewBinding(final MyAdsPaymentFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.llPaymentSheet = Utils.findRequiredViewAsType(source, R.id.ll_payment_sheet, "field 'llPaymentSheet'", LinearLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.btn_pay, "method 'onContinueClicked'");
    payButtonView = view2;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap does not start two checkouts.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAdsPaymentFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPaymentSheet = null;
    target.flProgress = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    payButtonView.setOnClickListener(null);
    payButtonView = null;

  }
}
