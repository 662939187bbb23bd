package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  /**
   * captionNewsletter and progressBackground stay plain View. All other fields, including the
   * Group fields used to show or hide whole sections, are cast to their declared type.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.switchTracking = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_tracking, "field 'switchTracking'"), R.id.privacy_switch_tracking, "field 'switchTracking'", SwitchCompat.class);
    target.groupTracking = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_tracking, "field 'groupTracking'"), R.id.privacy_group_tracking, "field 'groupTracking'", Group.class);
    target.captionNewsletter = Utils.findRequiredView(source, R.id.privacy_caption_newsletter, "field 'captionNewsletter'");
    target.infoNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_newsletter, "field 'infoNewsletter'"), R.id.privacy_info_newsletter, "field 'infoNewsletter'", TextView.class);
    target.infoNewsletterOptin = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_newsletter_optin, "field 'infoNewsletterOptin'"), R.id.privacy_info_newsletter_optin, "field 'infoNewsletterOptin'", TextView.class);
    target.switchNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_newsletter, "field 'switchNewsletter'"), R.id.privacy_switch_newsletter, "field 'switchNewsletter'", SwitchCompat.class);
    target.switchNotificationsAd = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_notifications_ad, "field 'switchNotificationsAd'"), R.id.privacy_switch_notifications_ad, "field 'switchNotificationsAd'", SwitchCompat.class);
    target.switchNotificationsAbo = Utils.castView(Utils.findRequiredView(source, R.id.privacy_switch_notifications_abo, "field 'switchNotificationsAbo'"), R.id.privacy_switch_notifications_abo, "field 'switchNotificationsAbo'", SwitchCompat.class);
    target.groupNotifications = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_notifications, "field 'groupNotifications'"), R.id.privacy_group_notifications, "field 'groupNotifications'", Group.class);
    target.infoFacebook = Utils.castView(Utils.findRequiredView(source, R.id.privacy_info_facebook, "field 'infoFacebook'"), R.id.privacy_info_facebook, "field 'infoFacebook'", TextView.class);
    target.groupFacebook = Utils.castView(Utils.findRequiredView(source, R.id.privacy_group_facebook, "field 'groupFacebook'"), R.id.privacy_group_facebook, "field 'groupFacebook'", Group.class);
  }

  @Override
  public final void unbind() {
    PrivacyActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // PrivacyActivity calls unbind in onDestroy before detaching from its presenter, so no view
    // setter may be reached after this point.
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
