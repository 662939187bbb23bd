/*
 * Finds the ten view fields of the contact screen by id in the given root view and stores them in
 * the activity. Any missing id fails at once, and so does any typed view of the wrong class.
 * unbind sets all ten fields and the target reference to null. AdvertiseContactActivity calls it
 * from onDestroy through the Unbinder that ButterKnife.bind returned, and a second call throws
 * IllegalStateException.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

import butterknife.internal.Utils;

public class AdvertiseContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this to
   * detect a repeated call.
   */
  public AdvertiseContactActivity target;

  public AdvertiseContactActivity_ViewBinding(AdvertiseContactActivity target, View source) {
    // Fields declared as plain View get only Utils.findRequiredView. Typed fields are also passed through Utils.castView
    // with their class, such as TextView or CustomSpinner.
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emailText = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_email, "field 'emailText'"), R.id.advertise_contact_email, "field 'emailText'", TextView.class);
    target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'"), R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberSpinner = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'"), R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'", CustomSpinner.class);
    target.addressLabel = Utils.findRequiredView(source, R.id.advertise_contact_address_label, "field 'addressLabel'");
    target.addressSpinner = Utils.castView(Utils.findRequiredView(source, R.id.advertise_contact_address_spinner, "field 'addressSpinner'"), R.id.advertise_contact_address_spinner, "field 'addressSpinner'", CustomSpinner.class);
    target.addressError = Utils.findRequiredView(source, R.id.advertise_contact_address_error, "field 'addressError'");
    // findRequiredView throws, naming the field, if the save button id is absent from the layout.
    target.continueButton = Utils.findRequiredView(source, R.id.advertise_contact_button_save, "field 'continueButton'");
  }

  @Override
  public final void unbind() {
    AdvertiseContactActivity target = this.target;
    // The target is copied into a local before the reference is cleared, so the fields can still
    // be reset afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree once it is destroyed.
    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.emailText = null;
    target.phoneNumberLabel = null;
    target.phoneNumberSpinner = null;
    target.addressLabel = null;
    target.addressSpinner = null;
    target.addressError = null;
    target.continueButton = null;
  }
}
