/*
 * Binds the privacy screen's views into a PrivacyActivity and releases them again. The constructor
 * asks ViewBinder for each view in source by resource id and field name. Where the field needs a
 * SwitchCompat, Group, TextView, ProgressBar or Toolbar, it casts the view to that type, then
 * assigns it to the target. unbind clears the target reference and sets each bound field to null,
 * and throws if it runs a second time on the same binding.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import binding.ViewBinder;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards.
   */
  public PrivacyActivity target;

  /**
   * Must run before the activity touches any bound field; PrivacyActivity's onCreate calls
   * ButterKnife.bind and keeps the returned Unbinder for onDestroy.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // ViewBinder takes the id before the source view, the reverse of the argument order of
    // butterknife's Utils.
    target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.toolbar, source, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // progressBackground and captionNewsletter are plain View fields, so they are stored without a
    // cast.
    target.progressBackground = ViewBinder.findRequiredView(R.id.full_screen_progress_background, source, "field 'progressBackground'");
    target.progressBar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_progress_bar, source, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.switchTracking = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_switch_tracking, source, "field 'switchTracking'"), R.id.privacy_switch_tracking, "field 'switchTracking'", SwitchCompat.class);
    // The Group fields let PrivacyActivity show or hide several constrained views with one
    // visibility call.
    target.groupTracking = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_group_tracking, source, "field 'groupTracking'"), R.id.privacy_group_tracking, "field 'groupTracking'", Group.class);
    target.captionNewsletter = ViewBinder.findRequiredView(R.id.privacy_caption_newsletter, source, "field 'captionNewsletter'");
    target.infoNewsletter = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_info_newsletter, source, "field 'infoNewsletter'"), R.id.privacy_info_newsletter, "field 'infoNewsletter'", TextView.class);
    target.infoNewsletterOptin = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_info_newsletter_optin, source, "field 'infoNewsletterOptin'"), R.id.privacy_info_newsletter_optin, "field 'infoNewsletterOptin'", TextView.class);
    target.switchNewsletter = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_switch_newsletter, source, "field 'switchNewsletter'"), R.id.privacy_switch_newsletter, "field 'switchNewsletter'", SwitchCompat.class);
    target.switchNotificationsAd = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_switch_notifications_ad, source, "field 'switchNotificationsAd'"), R.id.privacy_switch_notifications_ad, "field 'switchNotificationsAd'", SwitchCompat.class);
    target.switchNotificationsAbo = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_switch_notifications_abo, source, "field 'switchNotificationsAbo'"), R.id.privacy_switch_notifications_abo, "field 'switchNotificationsAbo'", SwitchCompat.class);
    target.groupNotifications = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_group_notifications, source, "field 'groupNotifications'"), R.id.privacy_group_notifications, "field 'groupNotifications'", Group.class);
    target.infoFacebook = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_info_facebook, source, "field 'infoFacebook'"), R.id.privacy_info_facebook, "field 'infoFacebook'", TextView.class);
    target.groupFacebook = ViewBinder.castView(ViewBinder.findRequiredView(R.id.privacy_group_facebook, source, "field 'groupFacebook'"), R.id.privacy_group_facebook, "field 'groupFacebook'", Group.class);
  }

  @Override
  public final void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind on the same binding reaches this check because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's setters read these fields, so they work only between construction and this
    // point.
    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.switchTracking = null;
    target.groupTracking = null;
    target.captionNewsletter = null;
    target.infoNewsletter = null;
    target.infoNewsletterOptin = null;
    target.switchNewsletter = null;
    target.switchNotificationsAd = null;
    target.switchNotificationsAbo = null;
    target.groupNotifications = null;
    target.infoFacebook = null;
    target.groupFacebook = null;
  }
}
