package de.teldetec.kleinanzeigen.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import viewbinding.ViewBinder;

/**
 * Binds six views by id onto AutopushStatusView's fields. The ids, field names and types must stay
 * in step with that class and its layout. rlBottomLeft is bound as a LinearLayout.
 */
public class AutopushStatusView_ViewBinding implements Unbinder {
  public AutopushStatusView target;

  public AutopushStatusView_ViewBinding(AutopushStatusView target, View source) {
    this.target = target;

    target.tvCreditAlert = ViewBinder.castView(ViewBinder.findRequiredView(R.id.tv_credit_alert, source, "field 'tvCreditAlert'"), R.id.tv_credit_alert, "field 'tvCreditAlert'", TextView.class);
    target.tvAutoPushCount = ViewBinder.castView(ViewBinder.findRequiredView(R.id.tv_autopush_count, source, "field 'tvAutoPushCount'"), R.id.tv_autopush_count, "field 'tvAutoPushCount'", TextView.class);
    target.tvAutoPushes = ViewBinder.castView(ViewBinder.findRequiredView(R.id.tv_credits, source, "field 'tvAutoPushes'"), R.id.tv_credits, "field 'tvAutoPushes'", TextView.class);
    target.llBottom = ViewBinder.castView(ViewBinder.findRequiredView(R.id.ll_bottom, source, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottomLeft = ViewBinder.castView(ViewBinder.findRequiredView(R.id.rl_bottom_left, source, "field 'rlBottomLeft'"), R.id.rl_bottom_left, "field 'rlBottomLeft'", LinearLayout.class);
    target.llBottomRight = ViewBinder.castView(ViewBinder.findRequiredView(R.id.ll_bottom_right, source, "field 'llBottomRight'"), R.id.ll_bottom_right, "field 'llBottomRight'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    AutopushStatusView target = this.target;
    // Unbinding is one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's fields are null, so any later call to showCredits, showCreditAlert or
    // the like would throw NullPointerException.
    target.tvCreditAlert = null;
    target.tvAutoPushCount = null;
    target.tvAutoPushes = null;
    target.llBottom = null;
    target.rlBottomLeft = null;
    target.llBottomRight = null;
  }
}
