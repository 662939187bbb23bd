/*
 * Assigns the location input layout and autocomplete field of EnterLocationDialog by id and nulls
 * both on unbind. Binding fails if either view is missing or has another type, and calling unbind
 * twice throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import butterknife.internal.Utils;

public class EnterLocationDialog_ViewBinding implements Unbinder {
  public EnterLocationDialog target;

  public EnterLocationDialog_ViewBinding(EnterLocationDialog target, View source) {
    this.target = target;

    target.textInputLocation = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_location_text_input_address, "field 'textInputLocation'"), R.id.dialog_enter_location_text_input_address, "field 'textInputLocation'", TextInputLayout.class);
    target.textEditLocation = Utils.castView(Utils.findRequiredView(source, R.id.dialog_enter_location_text_edit_address, "field 'textEditLocation'"), R.id.dialog_enter_location_text_edit_address, "field 'textEditLocation'", LocationAutoCompleteTextView.class);
  }

  @Override
  public final void unbind() {
    EnterLocationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLocation = null;
    target.textEditLocation = null;
  }
}
