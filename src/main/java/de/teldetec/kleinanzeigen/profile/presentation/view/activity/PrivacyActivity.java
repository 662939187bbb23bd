/*
 * Drives the privacy settings screen: switches for analytics tracking, the newsletter and two
 * notification kinds, plus newsletter and Facebook info texts. onCreate inflates the layout, gets
 * a PrivacyPresenter from a ProfileComponent, binds the views and registers itself as the
 * presenter's view. onPostCreate reads the stored analytics flag and sets up the switches; for
 * logged-in users it also loads subscription state in the background, handled by
 * PrivacySubscriber. onDestroy pushes a changed analytics choice to Google Analytics, the
 * tracker's collector and Crashlytics, then detaches the presenter and cancels its subscriptions.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.gallery.loader.ProfileComponent;
import app.model2.UserAccount;
import app.profile.settings.PrivacyPresenter;
import app.profile.settings.PrivacySubscriber;
import app.tracking2.AnalyticsTracker;
import app.util.LinkTextHelper;
import app.rx.ApiCall;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.di.ViewVisibility;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.internal.gtm.zzbx;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.teldetec.flavor.billing.presentation.view.activity.ActivityClickListener;
import de.teldetec.kleinanzeigen.R;

import account.SubscriptionCall;

import widget.ProgressHandler;
import widget.ToolbarHelper;

import link.LinkClickListener;

import profile.settings.EmailNotificationListener;
import profile.settings.NewsletterSignListener;
import profile.settings.PrivacyToggleListener;
import profile.settings.UwgSignListener;

import rx.schedulers.Schedulers;

import rxutil.SubscriptionUtils;

import scheduler.android.MainScheduler;

import ui.resources.PrivacyView;

import loginflow.BackPressRunnable;

public class PrivacyActivity extends AppCompatActivity implements PrivacyView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.full_screen_progress_background)
  View progressBackground;
  @BindView(R.id.full_screen_progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.privacy_switch_tracking)
  SwitchCompat switchTracking;
  @BindView(R.id.privacy_group_tracking)
  Group groupTracking;
  @BindView(R.id.privacy_caption_newsletter)
  View captionNewsletter;
  @BindView(R.id.privacy_info_newsletter)
  TextView infoNewsletter;
  @BindView(R.id.privacy_info_newsletter_optin)
  TextView infoNewsletterOptin;
  @BindView(R.id.privacy_switch_newsletter)
  SwitchCompat switchNewsletter;
  @BindView(R.id.privacy_switch_notifications_ad)
  SwitchCompat switchNotificationsAd;
  @BindView(R.id.privacy_switch_notifications_abo)
  SwitchCompat switchNotificationsAbo;
  @BindView(R.id.privacy_group_notifications)
  Group groupNotifications;

  @BindView(R.id.privacy_info_facebook)
  TextView infoFacebook;
  @BindView(R.id.privacy_group_facebook)
  Group groupFacebook;

  /**
   * Set in onCreate by ButterKnife.bind and used in onDestroy to clear the bound views.
   */
  public Unbinder unbinder;

  /**
   * The activity and presenter refer to each other: the presenter holds this activity as its view
   * between onCreate and onDestroy, and the lifecycle methods here read and write the presenter's
   * fields directly.
   */
  public PrivacyPresenter presenter;
  /**
   * Built in onCreate from the bound progress views and released in onDestroy.
   */
  public ProgressHandler progressOverlay;

  public static void postBackPressDelayed(PrivacyActivity activity) {
    // Posts through the toolbar's Handler, so the toolbar must still be bound; the
    // BackPressRunnable runs 100 ms later.
    activity.toolbar.getHandler().postDelayed(new BackPressRunnable(4, activity), 100L);
  }

  // Changes the checked state without notifying the listener.
  public static void setSwitchCheckedSilently(SwitchCompat switchCompat, boolean value, CompoundButton.OnCheckedChangeListener listener) {
    // Detaching first keeps the programmatic setChecked from reaching any listener. The jump call
    // skips the toggle animation, and the listener attached last sees only later changes.
    switchCompat.setOnCheckedChangeListener(null);
    switchCompat.setChecked(value);
    switchCompat.jumpDrawablesToCurrentState();
    switchCompat.setOnCheckedChangeListener(listener);
  }

  public final void setNewsletterChecked(boolean checked) {
    // Each setter passes a new listener of the type that handles that switch, so the switch gets
    // its own handler back after the silent update.
    setSwitchCheckedSilently(switchNewsletter, checked, new NewsletterSignListener(this));
  }

  public final void showNewsletterOptin(String emailAddress) {
    infoNewsletter.setVisibility(View.GONE);
    // The opt-in text is built from a format resource with the given address and replaces the
    // general newsletter info; the switch is then disabled.
    infoNewsletterOptin.setText(getString(R.string.privacy_info_newsletter_optin_format, emailAddress));
    infoNewsletterOptin.setVisibility(View.VISIBLE);
    switchNewsletter.setEnabled(false);
  }

  public final void showNewsletterSubscribe() {
    infoNewsletter.setText(R.string.privacy_info_newsletter_subscribe);
  }

  public final void showNewsletterUnsubscribe() {
    infoNewsletter.setText(R.string.privacy_info_newsletter_unsubscribe);
  }

  public final void setNotificationsAboChecked(boolean checked) {
    setSwitchCheckedSilently(switchNotificationsAbo, checked, new UwgSignListener(this));
  }

  public final void setNotificationsAdChecked(boolean checked) {
    setSwitchCheckedSilently(switchNotificationsAd, checked, new EmailNotificationListener(this));
  }

  public final void setTrackingChecked(boolean checked) {
    setSwitchCheckedSilently(switchTracking, checked, new PrivacyToggleListener(this));
  }

  public final void setSwitchesEnabled(boolean enabled) {
    // Covers all four switches, including tracking, which logged-out users also see.
    ViewVisibility.setEnabled(enabled, switchTracking, switchNewsletter, switchNotificationsAd, switchNotificationsAbo);
  }

  public final void setFacebookGroupVisible(boolean visible) {
    groupFacebook.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setNewsletterVisible(boolean visible) {
    // The newsletter views are toggled one by one rather than through a Group; GONE also removes
    // them from the layout.
    ViewVisibility.setVisibility(visible ? View.VISIBLE : View.GONE, captionNewsletter, infoNewsletter, infoNewsletterOptin, switchNewsletter);
  }

  public final void setNotificationsGroupVisible(boolean visible) {
    groupNotifications.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public final void setProgressVisible(boolean visible) {
    if (visible) {
      progressOverlay.show();
    } else {
      progressOverlay.hide();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy);

    AppComponentImpl appComponent = ComponentHolder.INSTANCE.component;
    // A new ProfileComponent is built on each creation from the shared app component in
    // ComponentHolder.
    presenter = new ProfileComponent(appComponent).privacyPresenterProvider.get();

    // Binding must come before any use of the annotated fields below, starting with the toolbar.
    unbinder = ButterKnife.bind(this);

    ToolbarHelper.setTitle(toolbar, getTitle());
    ToolbarHelper.enableBackNavigation(toolbar);

    toolbar.setNavigationOnClickListener(new ActivityClickListener(4, this));

    // onPostCreate casts presenter.view back to PrivacyActivity, so this assignment must happen
    // here first.
    presenter.view = this;

    progressOverlay = new ProgressHandler(progressBackground, progressBar);

    // Renders the Facebook info HTML with its links routed to a LinkClickListener.
    LinkTextHelper.setHtmlWithLinks(infoFacebook, this, R.string.privacy_info_facebook_html, new LinkClickListener(3, this));
  }

  @Override
  public final void onDestroy() {
    // The progress overlay is released before unbind clears the views it was built from.
    progressOverlay.release();
    unbinder.unbind();
    PrivacyPresenter privacyPresenter = presenter;
    privacyPresenter.tracker.trackEvent("Customer", "Close Privacy Settings", "");
    // Apply a changed analytics consent to all trackers
    if (privacyPresenter.analyticsEnabled != privacyPresenter.accountManager.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true)) {
      AnalyticsTracker tracker = privacyPresenter.tracker;
      boolean enabled = privacyPresenter.analyticsEnabled;
      // Example: the stored flag is true (also the default when unset) and analyticsEnabled is
      // false. Then optedOut becomes true, the flag is saved as false, and Google Analytics, the
      // collector and Crashlytics collection are all turned off. Equal values skip this block
      // entirely.
      tracker.optedOut = !enabled;
      tracker.accountManager.getPreferences().edit().putBoolean("isPrivacyAnalyticsEnable", enabled).apply();
      Context context = tracker.context;
      GoogleAnalytics googleAnalytics = zzbx.zzg(context).zzc();
      googleAnalytics.setAppOptOut(tracker.optedOut);
      tracker.collector.setCollectionEnabled(!tracker.optedOut);
      FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
      if (crashlytics == null) {
        // Thrown after the preference and the Google Analytics opt-out have already been written,
        // so those changes stay in place.
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      crashlytics.setCrashlyticsCollectionEnabled(!tracker.optedOut);
    }
    // The presenter drops its view reference, and both its load and update subscriptions are
    // cancelled before the activity finishes destroying.
    privacyPresenter.view = null;
    SubscriptionUtils.unsubscribe(privacyPresenter.loadSubscription, privacyPresenter.updateSubscription);
    super.onDestroy();
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    PrivacyPresenter privacyPresenter = presenter;
    privacyPresenter.tracker.trackEvent("Customer", "Open Privacy Settings", "");
    privacyPresenter.tracker.trackScreen(this, "Privacy Settings");
    // Reads the same key onDestroy compares against, defaulting to true when it was never written.
    privacyPresenter.analyticsEnabled = privacyPresenter.accountManager.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true);
    // Both change flags start false each time the screen opens.
    privacyPresenter.newsletterChanged = false;
    privacyPresenter.notificationsChanged = false;
    // Logged-out users get only the tracking switch: the newsletter, notification and Facebook
    // sections are hidden and nothing is loaded.
    boolean loggedIn = privacyPresenter.accountManager.isLoggedIn();
    ((PrivacyActivity) privacyPresenter.view).setTrackingChecked(privacyPresenter.analyticsEnabled);
    ((PrivacyActivity) privacyPresenter.view).setNewsletterVisible(loggedIn);
    ((PrivacyActivity) privacyPresenter.view).setNotificationsGroupVisible(loggedIn);
    ((PrivacyActivity) privacyPresenter.view).setFacebookGroupVisible(loggedIn);
    // For logged-in users the switches are locked and the progress overlay is shown while
    // subscription state is fetched.
    if (loggedIn) {
      ((PrivacyActivity) privacyPresenter.view).setProgressVisible(true);
      ((PrivacyActivity) privacyPresenter.view).setSwitchesEnabled(false);
      UserAccount user = privacyPresenter.accountManager.getUser();
      // Runs on the IO scheduler and delivers to the main thread; the Subscription is kept so
      // onDestroy can cancel it.
      privacyPresenter.loadSubscription = ApiCall.create(new SubscriptionCall(privacyPresenter.subscriptionRepository, user.userId, user.email))
          .observeOn(MainScheduler.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new PrivacySubscriber(privacyPresenter));
    }
  }

}
