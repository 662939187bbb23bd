package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyAdsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.presenter.RenewPresenter;
import de.teldetec.kleinanzeigen.myads.presentation.view.RenewView;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.RenewFragment;
import de.teldetec.kleinanzeigen.upsell.presentation.model.UpsellResults;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * Renew screen: onPostCreate loads the renew options for the ad, RenewFragment shows them, and the
 * choice either renews at once or goes through payment. The presenter holds this activity as its
 * view from onCreate until onDestroy.
 */
public class RenewActivity extends AppCompatActivity implements RenewView,
  RenewFragment.RenewListener, AdvertisePaymentFragment.AdvertisePaymentListener, ToolbarTitleManagement {

  public static final int DEFAULT_VALUE = 0;

  @Inject
  RenewPresenter presenter;

  public FullScreenProgressHelper progressIndicator;

  public Unbinder unbinder;

  @BindView(R.id.full_screen_progress_background)
  View progressBackground;

  @BindView(R.id.full_screen_progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Waits 100 ms before the back press. getHandler() returns null while the toolbar is not
   * attached to a window, so call this only while it is attached.
   */
  public static void postBackPress(RenewActivity activity) {
    activity.toolbar.getHandler().postDelayed(activity::onBackPressed, 100L);
  }

  @Override
  public final void onOptionSelected(boolean option01) {
    // Option 01 is the free repost and renews at once. Otherwise an auto-push ad just finishes,
    // and any other ad goes to payment.
    presenter.onRenewStart(option01);
  }

  @Override
  public final void onBackPressed() {
    // An open payment step is closed first; otherwise the screen finishes.
    presenter.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerMyAdsComponent.builder()
      .applicationComponent(ComponentInstance.getComponent())
      .build()
      .inject(this);
    setContentView(R.layout.activity_fragment_d03_toolbar_white);
    // The progress helper needs the bound progress views, so it is created after binding.
    unbinder = ButterKnife.bind(this);
    ToolbarHelper.setTitle(toolbar, getTitle());
    ToolbarHelper.setNavigationIconD03(toolbar);
    toolbar.setNavigationOnClickListener(v -> postBackPress(this));
    // onPostCreate and the presenter's callbacks reach this activity through the view, so it must
    // be bound before onPostCreate runs.
    presenter.bindView(this);
    progressIndicator = new FullScreenProgressHelper(progressBackground, progressBar);
  }

  @Override
  public final void onDestroy() {
    // The subscriptions are cancelled so their observers stop calling back. The view link is
    // cleared last.
    super.onDestroy();
    progressIndicator.onDestroy();
    unbinder.unbind();
    presenter.onDestroy();
  }

  @Override
  public final void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so the view link and bindings are ready. The options load again on
    // every creation, including recreation. A missing timestamp extra becomes 0.
    final Intent intent = getIntent();
    String adNumber = intent.getStringExtra("RenewActivity.adNumber");
    String adPassword = intent.getStringExtra("RenewActivity.adPassword");
    long timestamp = intent.getLongExtra("RenewActivity.timestamp", 0L);
    String placeId = intent.getStringExtra("RenewActivity.placeId");
    presenter.onCreate(adNumber, adPassword, timestamp, placeId);
  }

  // AdvertisePaymentListener ////////////////////////////////////////////////////////////////////

  @Override
  public final void onPaymentComplete(String paymentSystem, String paymentId) {
    presenter.onPaymentComplete(paymentSystem, paymentId);
  }

  @Override
  public final void onBackClicked() {
    presenter.onBackPressed();
  }

  // ToolbarTitleManagement //////////////////////////////////////////////////////////////////////

  @Override
  public final void setToolbarTitle(final CharSequence text) {
    // After unbind the toolbar is null, and title updates are then dropped.
    Toolbar toolbar = this.toolbar;
    if (toolbar == null) {
      return;
    }
    ToolbarHelper.setTitle(toolbar, text);
  }

  @Override
  public final CharSequence getToolbarTitle() {
    return getTitle();
  }

  @Override
  public final void showToolbarBackArrow(final boolean value, final int iconResId) {
    if (value) {
      ToolbarHelper.setNavigationIcon(toolbar, iconResId, R.color.d03_toolbar_title);
    } else {
      toolbar.setNavigationIcon(null);
    }
  }

  @Override
  public final void updateToolbarMenu() {
    invalidateOptionsMenu();
  }

  // RenewView ///////////////////////////////////////////////////////////////////////////////////

  @Override
  public final void showProgress(final boolean visible) {
    if (visible) {
      progressIndicator.show();
    } else {
      progressIndicator.hide();
    }
  }

  @Override
  public final boolean isShowPaymentFragment() {
    return getSupportFragmentManager().findFragmentByTag("AdvertisePaymentFragment") != null;
  }

  @Override
  public final void hidePaymentFragment() {
    getSupportFragmentManager().popBackStack();
  }

  @Override
  public final void showPaymentFragment(UpsellModel upsell, PaymentInfoModel paymentInfo) {
    // Added on top of RenewFragment, so back removes only the payment step.
    getSupportFragmentManager()
      .beginTransaction()
      .add(R.id.fragment_container, AdvertisePaymentFragment.newInstance(upsell, paymentInfo, "Renew"),
        "AdvertisePaymentFragment")
      .addToBackStack("AdvertisePaymentFragment")
      .commit();
  }

  @Override
  public final void finishSuccess() {
    // MyAdsFragment reads this result as a renewal without upsell.
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }

  @Override
  public final void finishWithResult(UpsellModel upsell, String adNumber, String adUrl) {
    // A paid renewal returns RESULT_OK with isUpsold set to true.
    Intent result = new Intent();
    result.putExtra(UpsellResults.EXTRA_IS_UPSOLD, true);
    result.putExtra(UpsellResults.EXTRA_UPSELL, upsell);
    result.putExtra(UpsellResults.EXTRA_NEW_AD_NUMBER, adNumber);
    result.putExtra(UpsellResults.EXTRA_NEW_AD_URL, adUrl);
    setResult(Activity.RESULT_OK, result);
    finish();
  }

  @Override
  public final void showPaymentFailedDialog() {
    // Retry commits the same transaction again; cancel shows its id instead.
    new AlertDialog.Builder(this)
      .setTitle(R.string.advertise_upsell_payment_commit_error_title)
      .setMessage(R.string.advertise_upsell_payment_commit_error_message)
      .setCancelable(false)
      .setPositiveButton(R.string.common_button_retry, (dialog, which) -> presenter.onUpsellFailedDialogRetry())
      .setNegativeButton(R.string.common_button_cancel, (dialog, which) -> presenter.onUpsellFailedDialogCancel())
      .show();
  }

  @Override
  public final void showTransactionInfoDialog(String transactionId) {
    // The transaction id is shown so the user can name it when contacting support.
    new AlertDialog.Builder(this)
      .setTitle(R.string.advertise_upsell_payment_commit_error_title)
      .setMessage(transactionId)
      .setCancelable(false)
      .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onTransactionInfoConfirm())
      .show();
  }

  @Override
  public final void showServerError(String message) {
    // An empty message falls back to the general server problem text.
    if (TextUtils.isEmpty(message)) {
      message = getString(R.string.error_server_problem);
    }
    new AlertDialog.Builder(this)
      .setTitle(R.string.login_base_dialog_title_error)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(R.string.common_button_ok, (dialog, which) -> presenter.onServerErrorConfirm())
      .show();
  }

  @Override
  public final void showGeneralServerError() {
    showServerError(null);
  }

  @Override
  public final void showRenewFragment(final boolean option01IsAvailable, final boolean option02IsPush,
    final String description, final float price) {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    Fragment fragment = new RenewFragment();
    // Each call makes a new RenewFragment that carries both flags as arguments.
    Bundle bundle = new Bundle();
    bundle.putBoolean("option01IsAvailable", option01IsAvailable);
    bundle.putBoolean("option02IsPush", option02IsPush);
    fragment.setArguments(bundle);
    transaction.replace(R.id.fragment_container, fragment, "RenewFragment");
    transaction.commit();
  }
}
