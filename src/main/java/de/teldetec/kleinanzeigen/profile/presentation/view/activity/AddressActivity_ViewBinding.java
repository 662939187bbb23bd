/*
 * Binds the address screen's views for ButterKnife. The constructor looks up each id in the root
 * view, casts it where the field is not a plain View, and writes it into the activity's fields.
 * unbind nulls those fields and the stored activity, and throws if called twice.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import butterknife.internal.Utils;

public class AddressActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
     */
    public AddressActivity target;

    public AddressActivity_ViewBinding(AddressActivity target, View view) {
        super();
        this.target = target;
        // findRequiredView throws if the id is not in the layout, and castView throws on a type
        // mismatch. The field name goes into both messages.
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // This field is a plain View, so no cast is needed; the same holds for the two buttons
        // below.
        target.progressBackground = Utils.findRequiredView(view, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.spinnerCountry = Utils.castView(Utils.findRequiredView(view, R.id.address_country_spinner, "field 'spinnerCountry'"), R.id.address_country_spinner, "field 'spinnerCountry'", CustomSpinner.class);
        target.textInputAddress = Utils.castView(Utils.findRequiredView(view, R.id.address_text_input_city, "field 'textInputAddress'"), R.id.address_text_input_city, "field 'textInputAddress'", TextInputLayout.class);
        target.textEditAddress = Utils.castView(Utils.findRequiredView(view, R.id.address_text_edit_city, "field 'textEditAddress'"), R.id.address_text_edit_city, "field 'textEditAddress'", LocationAutoCompleteTextView.class);
        target.findLocationButton = Utils.findRequiredView(view, R.id.address_button_find_location, "field 'findLocationButton'");
        target.saveLocationButton = Utils.findRequiredView(view, R.id.address_button_save, "field 'saveLocationButton'");
    }

    @Override
    public final void unbind() {
        AddressActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the fields are cleared through the local copy.
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
        target.spinnerCountry = null;
        target.textInputAddress = null;
        target.textEditAddress = null;
        target.findLocationButton = null;
        target.saveLocationButton = null;
    }
}
