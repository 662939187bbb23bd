/*
 * Wires the views of the phone number edit screen into a PhoneNumberEditActivity and later
 * detaches them. The constructor looks up each view in the given source by resource id. Where the
 * field's type is narrower than View, it casts the view to that type, then stores it on the
 * target. unbind clears the stored target and sets every bound field back to null, so it works
 * once per binding: a second call finds no target and throws.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;

public class PhoneNumberEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  public PhoneNumberEditActivity target;

  public PhoneNumberEditActivity_ViewBinding(PhoneNumberEditActivity target, View source) {
    this.target = target;

    // Butterknife's Utils.findRequiredView throws an exception naming the field when the id is
    // absent from source, so a layout missing any of these views fails here rather than later with
    // a null field.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // progressBackground, rootLayout and saveButton are plain View fields, so they are stored
    // without a cast.
    target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.phone_number_edit_root, "field 'rootLayout'");
    target.descriptionText = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_edit_description_text, "field 'descriptionText'"), R.id.phone_number_edit_description_text, "field 'descriptionText'", TextView.class);
    target.spinnerPhoneType = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_edit_type_spinner, "field 'spinnerPhoneType'"), R.id.phone_number_edit_type_spinner, "field 'spinnerPhoneType'", CustomSpinner.class);
    target.spinnerCountryCode = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_edit_country_code_spinner, "field 'spinnerCountryCode'"), R.id.phone_number_edit_country_code_spinner, "field 'spinnerCountryCode'", CustomSpinner.class);
    target.phoneNumberInput = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_edit_text_input_phone, "field 'phoneNumberInput'"), R.id.phone_number_edit_text_input_phone, "field 'phoneNumberInput'", TextInputLayout.class);
    target.phoneNumberEdit = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_edit_text_edit_phone, "field 'phoneNumberEdit'"), R.id.phone_number_edit_text_edit_phone, "field 'phoneNumberEdit'", TextInputEditText.class);
    target.saveButton = Utils.findRequiredView(source, R.id.phone_number_edit_button_save, "field 'saveButton'");
  }

  @Override
  public final void unbind() {
    PhoneNumberEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind reach the
    // exception above.
    this.target = null;

    target.toolbar = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.rootLayout = null;
    target.descriptionText = null;
    target.spinnerPhoneType = null;
    target.spinnerCountryCode = null;
    target.phoneNumberInput = null;
    target.phoneNumberEdit = null;
    target.saveButton = null;
  }
}
