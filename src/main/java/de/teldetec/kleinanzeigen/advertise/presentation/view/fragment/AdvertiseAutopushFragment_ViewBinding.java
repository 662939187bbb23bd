/*
 * Binds the six option, callout and continue views of the autopush choice fragment into its
 * fields, and clears them again on unbind. The lookups and casts throw when a required view is
 * missing or has the wrong type. Click handling is not wired here, because the fragment sets its
 * own listeners in onCreateView.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

import butterknife.internal.Utils;

public class AdvertiseAutopushFragment_ViewBinding implements Unbinder {
  public AdvertiseAutopushFragment target;

  public AdvertiseAutopushFragment_ViewBinding(AdvertiseAutopushFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a missing id or a wrong view type points at
    // that field.
    target.rlFree = Utils.castView(Utils.findRequiredView(source, R.id.rl_free, "field 'rlFree'"), R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
    target.rbFree = Utils.castView(Utils.findRequiredView(source, R.id.rb_free, "field 'rbFree'"), R.id.rb_free, "field 'rbFree'", RadioButton.class);
    target.rlAutopush = Utils.castView(Utils.findRequiredView(source, R.id.rl_autopush, "field 'rlAutopush'"), R.id.rl_autopush, "field 'rlAutopush'", RelativeLayout.class);
    target.rbAutopush = Utils.castView(Utils.findRequiredView(source, R.id.rb_autopush, "field 'rbAutopush'"), R.id.rb_autopush, "field 'rbAutopush'", RadioButton.class);
    target.tvCallout = Utils.castView(Utils.findRequiredView(source, R.id.tv_autopush_callout, "field 'tvCallout'"), R.id.tv_autopush_callout, "field 'tvCallout'", TextView.class);
    target.btnContinue = Utils.castView(Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'"), R.id.btn_continue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    AdvertiseAutopushFragment target = this.target;
    // Unbinding twice throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFree = null;
    target.rbFree = null;
    target.rlAutopush = null;
    target.rbAutopush = null;
    target.tvCallout = null;
    target.btnContinue = null;
  }
}
