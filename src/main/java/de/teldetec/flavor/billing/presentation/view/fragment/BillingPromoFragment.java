/*
 * Presents the purchase offer screen, using its arguments to choose between a one-time product
 * alone and a one-time product together with a subscription. Button clicks go to the host activity
 * through BillingPromoListener, which onAttach captures, so onAttach must run before any click.
 * onCreateView binds the views, picks and labels the one-time button, starts the balloon
 * animation, shows one of the two groups and adds links to the terms text.
 */
package de.teldetec.flavor.billing.presentation.view.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TextUtil;

public class BillingPromoFragment extends Fragment {

  @BindView(R.id.billing_promo_illustration_balloon)
  public View illustrationBalloon;

  @BindView(R.id.billing_promo_button_buy_one_time_primary)
  public MaterialButton buyOneTimeButtonPrimary;

  @BindView(R.id.billing_promo_button_buy_one_time_secondary)
  public MaterialButton buyOneTimeButtonSecondary;

  @BindView(R.id.billing_promo_button_subscribe)
  public MaterialButton subscribeButton;

  @BindView(R.id.billing_promo_badge_subscription)
  public TextView subscriptionBadge;

  @BindView(R.id.billing_promo_terms)
  public TextView termsText;

  @BindView(R.id.billing_promo_one_time_product_group)
  public Group oneTimeProductGroup;

  @BindView(R.id.billing_promo_subscription_group)
  public Group subscriptionGroup;

  public BillingPromoListener listener;

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException when the hosting activity does not implement
    // BillingPromoListener.
    listener = (BillingPromoListener) context;
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_billing_promo, container, false);
    ButterKnife.bind(this, view);
    final Bundle arguments = getArguments();
    // Without arguments the layout is returned as inflated, with no click handlers, captions,
    // animation or links.
    if (arguments != null) {
      final boolean showSubscription = arguments.getBoolean("showSubscription");
      final Button buyOneTimeButton;
      // When the subscription is offered, the secondary one-time button gets the click handler and
      // price caption; otherwise the primary one does.
      if (showSubscription) {
        buyOneTimeButton = buyOneTimeButtonSecondary;
      } else {
        buyOneTimeButton = buyOneTimeButtonPrimary;
      }
      buyOneTimeButton.setOnClickListener(v -> listener.buyOneTime());
      // A missing oneTimePrice or currency key gives null, which the string format prints as the
      // text null.
      buyOneTimeButton.setText(getString(
          R.string.billing_promo_one_time_button_caption_format,
          arguments.getString("oneTimePrice"),
          arguments.getString("currency")));

      // setTarget must come before start so that the animation drives the balloon view.
      final AnimatorSet balloonAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.baloon);
      balloonAnim.setTarget(illustrationBalloon);
      balloonAnim.start();

      if (showSubscription) {
        oneTimeProductGroup.setVisibility(View.GONE);
        subscriptionGroup.setVisibility(View.VISIBLE);
        subscribeButton.setOnClickListener(v -> listener.subscribe());
        subscribeButton.setText(getString(
            R.string.billing_base_subscription_button_caption_format,
            arguments.getString("subscriptionPrice"),
            arguments.getString("currency")));
        // An absent subscriptionPromoValue reads as 0.
        subscriptionBadge.setText(
            getString(R.string.billing_promo_subscription_badge_format, arguments.getInt("subscriptionPromoValue")));
      } else {
        oneTimeProductGroup.setVisibility(View.VISIBLE);
        subscriptionGroup.setVisibility(View.GONE);
      }

      TextUtil.addLinksToTermsText(requireActivity(), termsText, getString(R.string.billing_promo_terms_html));
    }
    return view;
  }

  /**
   * Callbacks the host implements: subscribe fires from the subscribe button, and buyOneTime fires
   * from whichever one-time button was chosen.
   */
  public interface BillingPromoListener {

    void subscribe();

    void buyOneTime();

  }

}
