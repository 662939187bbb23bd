/*
 * Stacks three fragments in fragment_container: MyCreditsFragment at the base, added once on a
 * fresh start, then the auto-push packets and the payment step, each added with its own back stack
 * entry. The autopush extra is read on a posted Handler task, from the launch intent and from each
 * new intent, and opens the packets. After payment both stacked entries are popped, a success
 * dialog names creditApiName, and the base fragment is refreshed. creditApiName is taken from the
 * launch intent in onCreate and later intents do not change it.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.PaymentInfoModel;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.presentation.component.DaggerMyCreditsComponent;
import de.teldetec.kleinanzeigen.myads.presentation.view.ICreditApiName;
import de.teldetec.kleinanzeigen.myads.presentation.view.ToolbarTitleManagement;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.ui.dialog.SimpleDialog;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import javax.inject.Inject;

/**
 * Credits screen: it hosts MyCreditsFragment, opens the auto-push packets to recharge with the
 * payment step on top, and exposes the toolbar title and creditApiName to its fragments.
 */
public class MyCreditsActivity extends AppCompatActivity implements ICreditApiName, ToolbarTitleManagement,
  MyCreditsFragment.CreditsListener,
  MyAdsAutopushFragment.MyAdsAutopushListener, MyAdsPaymentFragment.MyAdsPaymentListener {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Filled by the Dagger component in onCreate, together with prefHelper; onResume relies on it
   * being set.
   */
  @Inject
  Analytics analytics;

  @Inject
  PreferenceHelper prefHelper;

  public String creditApiName;

  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;

  /**
   * With autopush set, the auto-push packets open right away, as from the auto-push notification.
   */
  public static Intent createLaunchIntent(Context context, boolean autopush) {
    Intent intent = new Intent(context, MyCreditsActivity.class);
    intent.putExtra("MyCreditsActivity.autopush", autopush);
    // The credit name is read from the component's preferences when the intent is built and
    // travels as an extra, which onCreate reads back.
    intent.putExtra("MyCreditsActivity.creditApiName", ComponentInstance.getComponent().prefHelper().getAccountInfoCreditName());
    return intent;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout comes before ButterKnife.bind, which finds full_screen_toolbar in it.
    setContentView(R.layout.activity_fragment_toolbar_white);

    // resolve dependencies
    DaggerMyCreditsComponent.builder()
      .applicationComponent(ComponentInstance.getComponent())
      .build()
      .inject(this);
    // This is null when the extra is absent. It is passed as is into the success message and
    // returned by getCreditsApiName.
    creditApiName = getIntent().getStringExtra("MyCreditsActivity.creditApiName");

    // initialize
    ButterKnife.bind(this);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    // onBackPressed pops the top back stack entry when there is one, so the arrow leaves payment,
    // then the packets, then the screen.
    toolbar.setNavigationOnClickListener(v -> onBackPressed());

    // add fragment
    if (savedInstanceState == null) {
      // Skipped on recreation: the fragment manager restores the stack, and handling the autopush
      // extra again would add a second packets fragment.
      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fragment_container, new MyCreditsFragment(), "MyCreditsFragment")
        .commit();
      // handle intent result
      Intent intent = getIntent();
      // Posted so openAutoPush runs after onCreate has returned rather than inside it.
      new Handler().post(() -> handleIntent(intent));
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    new Handler().post(() -> handleIntent(intent));
  }

  private void handleIntent(Intent intent) {
    // A missing extra defaults to false, and a null intent does nothing.
    if (intent != null && intent.getBooleanExtra("MyCreditsActivity.autopush", false)) {
      openAutoPush();
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      // Pops one entry per call, e.g. from count 2 (packets and payment) to 1, which leaves the
      // packets shown.
      getSupportFragmentManager().popBackStack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every return to the front, including coming back from the payment screen.
    // Notification 0 is cancelled.
    NotificationManagerCompat.from(this).cancel(0);
    // Records a screen view on each resume, not only on first display.
    analytics.trackScreen(this, "My QREDITS \u2013 Balance");
  }

  /**
   * Shows the auto-push packets on top of the credits list; back removes them again.
   */
  @Override
  public final void openAutoPush() {
    // add keeps MyCreditsFragment underneath; the tag also names the back stack entry that
    // onPaymentComplete pops to.
    getSupportFragmentManager()
      .beginTransaction()
      .add(R.id.fragment_container, MyAdsAutopushFragment.newInstance(), MyAdsAutopushFragment.TAG)
      .addToBackStack(MyAdsAutopushFragment.TAG)
      .commit();
  }

  @Override
  public final void onAutopushPacketSelected(PaymentInfoModel paymentInfoModel, UpsellModel autopushSelectedPacket) {
    // Added over the packets with its own entry, so back from payment shows the packets again.
    getSupportFragmentManager()
      .beginTransaction()
      .add(R.id.fragment_container, MyAdsPaymentFragment.newInstance(paymentInfoModel, autopushSelectedPacket),
        MyAdsPaymentFragment.TAG)
      .addToBackStack(MyAdsPaymentFragment.TAG)
      .commit();
  }

  @Override
  public final void onPaymentComplete() {
    // Pops back to and including the auto-push packets, so the credits list is shown again.
    getSupportFragmentManager().popBackStack(MyAdsAutopushFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    // With a packet chosen the stack holds 2 entries, packets then payment; the inclusive pop
    // removes both, so this dialog opens over the credits list.
    new SimpleDialog.Builder(
      getString(R.string.myads_autopush_dialog_title),
      getString(R.string.myads_autopush_dialog_text_format, creditApiName)
    )
      .setTitleColor(R.color.green_meadow)
      .setTitleIcon(R.drawable.ic_check)
      .build()
      .show(getSupportFragmentManager(), SimpleDialog.TAG);
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("MyCreditsFragment");
    // Null when no fragment carries the tag, and then no refresh happens; the cast assumes only
    // MyCreditsFragment uses that tag.
    if (fragment != null) {
      ((MyCreditsFragment) fragment).refresh();
    }
  }

  @Override
  public final String getCreditsApiName() {
    // Null when the activity was started without the extra.
    return creditApiName;
  }

  @Override
  public final CharSequence getToolbarTitle() {
    return toolbar.getTitle();
  }

  @Override
  public final void setToolbarTitle(final CharSequence text) {
    toolbar.setTitle(text);
  }

  @Override
  public final void showToolbarBackArrow(final boolean value, final int iconResId) {
    if (value) {
      // The click listener set in onCreate stays; only the icon changes, and with false there is
      // no icon to tap.
      ToolbarHelper.setNavigationIcon(toolbar, iconResId);
    } else {
      toolbar.setNavigationIcon(null);
    }
  }

  @Override
  public final void updateToolbarMenu() {
    // Makes the options menu be built again for the new state.
    invalidateOptionsMenu();
  }
}
