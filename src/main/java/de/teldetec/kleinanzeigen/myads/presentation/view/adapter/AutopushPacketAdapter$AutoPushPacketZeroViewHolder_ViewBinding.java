/*
 * Connects the single radio button of a free autopush package row to its view holder field, and
 * clears it again on unbind, which throws if called twice.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AutopushPacketAdapter$AutoPushPacketZeroViewHolder_ViewBinding implements Unbinder {
  private AutopushPacketAdapter.AutoPushPacketZeroViewHolder target;

  @UiThread
  public AutopushPacketAdapter$AutoPushPacketZeroViewHolder_ViewBinding(
      AutopushPacketAdapter.AutoPushPacketZeroViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row has no view with this id or if that view is not a RadioButton.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutopushPacketAdapter.AutoPushPacketZeroViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
