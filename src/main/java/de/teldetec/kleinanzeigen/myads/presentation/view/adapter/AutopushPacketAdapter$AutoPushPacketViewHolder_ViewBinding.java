/*
 * Connects the views of a paid autopush package row to the matching fields of its view holder, and
 * disconnects them again. The constructor looks up each of the eleven views by id in the row and
 * assigns it. unbind clears the same fields and may run only once per binding.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class AutopushPacketAdapter$AutoPushPacketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private AutopushPacketAdapter.AutoPushPacketViewHolder target;

  @UiThread
  public AutopushPacketAdapter$AutoPushPacketViewHolder_ViewBinding(
      AutopushPacketAdapter.AutoPushPacketViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and to have the given type, otherwise it
    // fails at once with a message naming the field, so every id here must be present in the row
    // layout.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
    target.tvAutoPushBonus = Utils.findRequiredViewAsType(source, R.id.tv_credits_bonus, "field 'tvAutoPushBonus'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvOnly = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tvOnly'", TextView.class);
    target.tvPriceEuro = Utils.findRequiredViewAsType(source, R.id.tv_price_euro, "field 'tvPriceEuro'", TextView.class);
    target.tvPriceCent = Utils.findRequiredViewAsType(source, R.id.tv_price_cent, "field 'tvPriceCent'", TextView.class);
    target.tvPriceCurrencySign = Utils.findRequiredViewAsType(source, R.id.tv_price_currency_sign, "field 'tvPriceCurrencySign'", TextView.class);
    target.tvNormalPriceEuro = Utils.findRequiredViewAsType(source, R.id.tv_normal_price_euro, "field 'tvNormalPriceEuro'", TextView.class);
    target.tvNormalPriceCent = Utils.findRequiredViewAsType(source, R.id.tv_normal_price_cent, "field 'tvNormalPriceCent'", TextView.class);
    target.grpNormalPrice = Utils.findRequiredViewAsType(source, R.id.normal_price, "field 'grpNormalPrice'", Group.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutopushPacketAdapter.AutoPushPacketViewHolder target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, so the holder no longer points at its row views.
    target.radioButton = null;
    target.tvAutoPushBonus = null;
    target.tvCredits = null;
    target.tvOnly = null;
    target.tvPriceEuro = null;
    target.tvPriceCent = null;
    target.tvPriceCurrencySign = null;
    target.tvNormalPriceEuro = null;
    target.tvNormalPriceCent = null;
    target.grpNormalPrice = null;
    target.ivBadge = null;
  }
}
