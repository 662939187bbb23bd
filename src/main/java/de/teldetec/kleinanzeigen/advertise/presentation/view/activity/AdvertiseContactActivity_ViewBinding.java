package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

import o2.c_2;

public class AdvertiseContactActivity_ViewBinding implements Unbinder {
  public AdvertiseContactActivity target;

  public AdvertiseContactActivity_ViewBinding(AdvertiseContactActivity target, View source) {
    // Fields declared as plain View get only c_2.b. Typed fields are also passed through c_2.a
    // with their class, such as TextView or CustomSpinner.
    this.target = target;

    target.toolbar = c_2.a(c_2.b(R.id.toolbar, source, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBackground = c_2.b(R.id.full_screen_progress_background, source, "field 'progressBackground'");
    target.progressBar = c_2.a(c_2.b(R.id.full_screen_progress_bar, source, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emailText = c_2.a(c_2.b(R.id.advertise_contact_email, source, "field 'emailText'"), R.id.advertise_contact_email, "field 'emailText'", TextView.class);
    target.phoneNumberLabel = c_2.a(c_2.b(R.id.advertise_contact_phone_number_label, source, "field 'phoneNumberLabel'"), R.id.advertise_contact_phone_number_label, "field 'phoneNumberLabel'", TextView.class);
    target.phoneNumberSpinner = c_2.a(c_2.b(R.id.advertise_contact_phone_number_spinner, source, "field 'phoneNumberSpinner'"), R.id.advertise_contact_phone_number_spinner, "field 'phoneNumberSpinner'", CustomSpinner.class);
    target.addressLabel = c_2.b(R.id.advertise_contact_address_label, source, "field 'addressLabel'");
    target.addressSpinner = c_2.a(c_2.b(R.id.advertise_contact_address_spinner, source, "field 'addressSpinner'"), R.id.advertise_contact_address_spinner, "field 'addressSpinner'", CustomSpinner.class);
    target.addressError = c_2.b(R.id.advertise_contact_address_error, source, "field 'addressError'");
    target.continueButton = c_2.b(R.id.advertise_contact_button_save, source, "field 'continueButton'");
  }

  @Override
  public final void unbind() {
    AdvertiseContactActivity target = this.target;
    // unbind may run only once. The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references.
    // A field added to the constructor needs a matching line here.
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
