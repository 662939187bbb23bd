package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import actions.PhoneNumberSaveClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import checks.Preconditions;

import app.text.TextInput;
import app.text.TextSource;

import app.core.AppComponent;
import app.core.ComponentHolder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.dialog2.SimpleDialog;

import myads.MyCreditsAutopushTask;

import notifications.NotificationHelper;

import app.contacts2.PreferenceStore;

import app.tracking2.AnalyticsTracker;

import app.util.DialogUtils;

import views.ToolbarHelper;

/**
 * Credits screen: it hosts MyCreditsFragment, starts a payment to recharge, and exposes the
 * toolbar title and creditApiName through TextSource and TextInput.
 */
public class MyCreditsActivity extends AppCompatActivity implements TextSource,
  MyCreditsFragment.CreditsListener, TextInput {

  public static final int DEFAULT_VALUE = 0;

  public AnalyticsTracker tracker;

  public PreferenceStore presenter;

  public String creditApiName;

  @BindView(R.id.full_screen_toolbar)
  Toolbar toolbar;

  @Override
  public final void onCreditsChanged(int state) {
    // Fragment state becomes a tracking label: 0 is charged, 1 is low, 2 is empty. Any other value
    // is tracked with an empty label.
    String label;
    switch (state) {
      case 0: {
        label = "charged";
        break;
      }
      case 1: {
        label = "low";
        break;
      }
      case 2: {
        label = "empty";
        break;
      }
      default: {
        label = "";
      }
    }
    tracker.trackEvent("Credits", "Recharge QREDITS Initiation", label);
    Intent intent = new Intent(this, PaymentActivity.class);
    intent.putExtra("PaymentActivity.type", 1);
    // 64010 must match the request code that onActivityResult checks.
    startActivityForResult(intent, 64010);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_toolbar_white);

    // resolve dependencies
    AppComponent component = ComponentHolder.INSTANCE.component;
    AnalyticsTracker analyticsTracker = component.getSearchService();
    Preconditions.checkNotNull(analyticsTracker);
    tracker = analyticsTracker;
    PreferenceStore preferences = component.getPreferences();
    Preconditions.checkNotNull(preferences);
    presenter = preferences;
    // This is null when the extra is absent. It is passed as is into the success message and
    // returned by getText2.
    creditApiName = getIntent().getStringExtra("MyCreditsActivity.creditApiName");

    // initialize
    ButterKnife.bind(this);
    ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
    toolbar.setNavigationOnClickListener(new PhoneNumberSaveClickListener(this, 2));

    // add fragment
    if (savedInstanceState == null) {
      FragmentManager manager = getSupportFragmentManager();
      androidx.fragment.app.a_2 transaction = m_2.a(manager, manager);
      Fragment fragment = new MyCreditsFragment();
      fragment.setArguments(new Bundle());
      transaction.d(R.id.fragment_container, fragment, "MyCreditsFragment", 1);
      transaction.g();
      // handle intent result
      Intent intent = getIntent();
      new Handler().post(new MyCreditsAutopushTask(this, intent));
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Later getIntent() calls see this newest intent.
    setIntent(intent);
    new Handler().post(new MyCreditsAutopushTask(this, intent));
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      FragmentManager manager = getSupportFragmentManager();
      manager.u(manager.new n_2(-1, 0), false);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every return to the front, including coming back from the payment screen. The stored
    // credits timestamp is reset to 0 and notification 0 is cancelled.
    presenter.setCreditsTimestamp(0L);
    NotificationHelper.cancel(this, 0);
    // The screen view is tracked only while the tracker is enabled.
    if (!tracker.disabled) {
      tracker.trackScreen(this, "My QREDITS \u2013 Balance");
    }
  }

  @Override
  public final CharSequence getText() {
    return toolbar.getTitle();
  }

  @Override
  public final void setText2(final CharSequence text) {
    toolbar.setTitle(text);
  }

  @Override
  public final String getText2() {
    return creditApiName;
  }

  @Override
  public final void setSelection(final int start, final boolean valid) {}

  @Override
  public final void clear() {}

  @Override
  public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 64010 is the recharge payment started in onCreditsChanged. -1 is Activity.RESULT_OK.
      case 64010:
        switch (resultCode) {
          case -1:
            String title = getString(R.string.myads_autopush_dialog_title);
            String message = getString(R.string.myads_autopush_dialog_text_format, creditApiName);
            Integer color = R.color.green_meadow;
            Integer icon = R.drawable.ic_check;
            SimpleDialog dialog = new SimpleDialog();
            Bundle bundle = new Bundle();
            if (title != null) {
              bundle.putString(SimpleDialog.KEY_TITLE, title);
            }
            if (message != null) {
              bundle.putString(SimpleDialog.KEY_MESSAGE, message);
            }
            if (color != null) {
              bundle.putInt(SimpleDialog.KEY_COLOR, color);
            }
            if (icon != null) {
              bundle.putInt(SimpleDialog.KEY_ICON, icon);
            }
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "h");
            MyCreditsFragment fragment = (MyCreditsFragment) getSupportFragmentManager()
              .findFragmentByTag("MyCreditsFragment");
            // If no fragment is found under its tag, only the confirmation dialog is shown.
            if (fragment != null) {
              fragment.presenter.refresh();
            }
            break;
          // Codes 10 and 11 both show the generic try-later error. Any other result, such as a
          // cancel, is ignored.
          case 10:
          case 11:
            DialogUtils.createInfoDialog(
              this,
              getString(R.string.login_base_dialog_title_error),
              getString(R.string.common_error_trylater_message))
            .show();
            break;
            default:
        }
        break;
      default:
    }
  }
}
