/*
 * Connects BillingPromoFragment's eight view fields to its inflated layout, and later clears them.
 * The constructor does every lookup at once, and unbind sets every field to null so the fragment
 * no longer holds the views.
 */
package de.teldetec.flavor.billing.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import de.teldetec.kleinanzeigen.R;

public class BillingPromoFragment_ViewBinding implements Unbinder {

  public BillingPromoFragment target;

  /**
   * Each lookup carries the field name for the error raised when the id is missing. The typed
   * variant also casts, so a layout view of another class fails here rather than at first use.
   */
  public BillingPromoFragment_ViewBinding(final BillingPromoFragment target, final View source) {
    this.target = target;
    // The balloon is bound as a plain View because it only serves as an animation target.
    target.illustrationBalloon = Utils.findRequiredView(source, R.id.billing_promo_illustration_balloon, "field 'illustrationBalloon'");
    target.buyOneTimeButtonPrimary = Utils.findRequiredViewAsType(source, R.id
        .billing_promo_button_buy_one_time_primary, "field 'buyOneTimeButtonPrimary'", MaterialButton.class);
    target.buyOneTimeButtonSecondary = Utils.findRequiredViewAsType(source, R.id
        .billing_promo_button_buy_one_time_secondary, "field 'buyOneTimeButtonSecondary'", MaterialButton.class);
    target.subscribeButton =
        Utils.findRequiredViewAsType(source, R.id.billing_promo_button_subscribe, "field 'subscribeButton'", MaterialButton.class);
    target.subscriptionBadge =
        Utils.findRequiredViewAsType(source, R.id.billing_promo_badge_subscription, "field 'subscriptionBadge'", TextView.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.billing_promo_terms, "field 'termsText'", TextView.class);
    target.oneTimeProductGroup =
        Utils.findRequiredViewAsType(source, R.id.billing_promo_one_time_product_group, "field 'oneTimeProductGroup'", Group.class);
    target.subscriptionGroup =
        Utils.findRequiredViewAsType(source, R.id.billing_promo_subscription_group, "field 'subscriptionGroup'", Group.class);
  }

  @Override
  public void unbind() {
    final BillingPromoFragment target = this.target;
    // A repeated unbind finds target already cleared and throws instead of passing quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The reference is dropped before the fields, which marks this binding as spent.
    this.target = null;
    target.illustrationBalloon = null;
    target.buyOneTimeButtonPrimary = null;
    target.buyOneTimeButtonSecondary = null;
    target.subscribeButton = null;
    target.subscriptionBadge = null;
    target.termsText = null;
    target.oneTimeProductGroup = null;
    target.subscriptionGroup = null;
  }

}
