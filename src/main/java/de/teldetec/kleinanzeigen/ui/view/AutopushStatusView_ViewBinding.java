/*
 * Fills each @BindView field of AutopushStatusView from the source view and clears them again on
 * unbind. Each lookup requires the id to exist and the view to have the stated class, so a
 * mismatched layout fails at bind time rather than at first use.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AutopushStatusView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public AutopushStatusView target;

  public AutopushStatusView_ViewBinding(AutopushStatusView target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message for a missing id or a wrong view
    // type.
    target.tvCreditAlert = Utils.castView(Utils.findRequiredView(source, R.id.tv_credit_alert, "field 'tvCreditAlert'"), R.id.tv_credit_alert, "field 'tvCreditAlert'", TextView.class);
    target.tvAutoPushCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_autopush_count, "field 'tvAutoPushCount'"), R.id.tv_autopush_count, "field 'tvAutoPushCount'", TextView.class);
    target.tvAutoPushes = Utils.castView(Utils.findRequiredView(source, R.id.tv_credits, "field 'tvAutoPushes'"), R.id.tv_credits, "field 'tvAutoPushes'", TextView.class);
    target.llBottom = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottomLeft = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom_left, "field 'rlBottomLeft'"), R.id.rl_bottom_left, "field 'rlBottomLeft'", LinearLayout.class);
    target.llBottomRight = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_right, "field 'llBottomRight'"), R.id.ll_bottom_right, "field 'llBottomRight'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    AutopushStatusView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreditAlert = null;
    target.tvAutoPushCount = null;
    target.tvAutoPushes = null;
    target.llBottom = null;
    target.rlBottomLeft = null;
    target.llBottomRight = null;
  }
}
