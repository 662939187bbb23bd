/*
 * Connects PrivacyActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each of the six views by id under the given root, and unbind sets the same
 * six fields to null. Construction must follow setContentView, since the lookups search the
 * window's decor view.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.teldetec.kleinanzeigen.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The single-argument form searches from the window's decor view, which holds the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails here with the
    // quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.analyticsItem = Utils.findRequiredView(source, R.id.privacy_analytics_item, "field 'analyticsItem'");
    target.analyticsSwitch = Utils.findRequiredViewAsType(source, R.id.privacy_analytics_switch, "field 'analyticsSwitch'", SwitchCompat.class);
    target.infoFacebook = Utils.findRequiredViewAsType(source, R.id.privacy_info_facebook, "field 'infoFacebook'", TextView.class);
    target.infoEmailAdSuccess = Utils.findRequiredViewAsType(source, R.id.privacy_info_email_ad_success, "field 'infoEmailAdSuccess'", TextView.class);
    target.infoEmailNews = Utils.findRequiredViewAsType(source, R.id.privacy_info_email_news, "field 'infoEmailNews'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind call throws because target was already cleared, so callers must unbind at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first marks these bindings as cleared before the fields are nulled.
    this.target = null;

    target.toolbar = null;
    target.analyticsItem = null;
    target.analyticsSwitch = null;
    target.infoFacebook = null;
    target.infoEmailAdSuccess = null;
    target.infoEmailNews = null;
  }
}
