/*
 * Finds the four child views of LocationInput by id, casts each one to its field type and assigns
 * it. It also wires the locate image to onClickLocate through LocateClickAction. unbind undoes
 * this by clearing the fields and the click listener. A second unbind throws IllegalStateException
 * because the target is already null.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

import butterknife.internal.Utils;

public class LocationInput_ViewBinding implements Unbinder {
  public LocationInput target;

  /**
   * Kept so unbind can remove the listener from this same view after ivLocate on the target has
   * been nulled.
   */
  public View viewLocate;

  public LocationInput_ViewBinding(LocationInput target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.elvotec_location_input_til_location, "field 'tilLocation'");
    target.tilLocation = Utils.castView(view, R.id.elvotec_location_input_til_location, "field 'tilLocation'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.elvotec_location_input_ac_location, "field 'acLocation'");
    target.acLocation = Utils.castView(view, R.id.elvotec_location_input_ac_location, "field 'acLocation'", ClearableAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.elvotec_location_input_spinner_country, "field 'spnCountry'");
    target.spnCountry = Utils.castView(view, R.id.elvotec_location_input_spinner_country, "field 'spnCountry'", Spinner.class);
    // findRequiredView throws if the id is missing from the inflated layout. The description names
    // both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.elvotec_location_input_iv_locate, "field 'ivLocate' and method 'onClickLocate'");
    target.ivLocate = Utils.castView(view, R.id.elvotec_location_input_iv_locate, "field 'ivLocate'", ImageView.class);
    viewLocate = view;
    view.setOnClickListener(new LocateClickAction(target));
  }

  @Override
  public final void unbind() {
    LocationInput target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilLocation = null;
    target.acLocation = null;
    target.spnCountry = null;
    target.ivLocate = null;

    // This drops the listener's reference to the former target.
    viewLocate.setOnClickListener(null);
    viewLocate = null;
  }
}
