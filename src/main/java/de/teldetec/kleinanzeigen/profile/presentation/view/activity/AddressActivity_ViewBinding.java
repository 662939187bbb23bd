package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import o2.c_2;

/**
 * Binds AddressActivity's views by id and nulls them on unbind. AddressActivity.onDestroy calls
 * unbind before releasing the location presenter.
 */
public class AddressActivity_ViewBinding implements Unbinder {
    public AddressActivity target;

    public AddressActivity_ViewBinding(AddressActivity target, View view) {
        super();
        this.target = target;
        target.toolbar = c_2.a(c_2.b(R.id.toolbar, view, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // progressBackground, findLocationButton and saveLocationButton are bound as plain View,
        // without a class argument.
        target.progressBackground = c_2.b(R.id.full_screen_progress_background, view, "field 'progressBackground'");
        target.progressBar = c_2.a(c_2.b(R.id.full_screen_progress_bar, view, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.spinnerCountry = c_2.a(c_2.b(R.id.address_country_spinner, view, "field 'spinnerCountry'"), R.id.address_country_spinner, "field 'spinnerCountry'", CustomSpinner.class);
        target.textInputAddress = c_2.a(c_2.b(R.id.address_text_input_city, view, "field 'textInputAddress'"), R.id.address_text_input_city, "field 'textInputAddress'", TextInputLayout.class);
        target.textEditAddress = c_2.a(c_2.b(R.id.address_text_edit_city, view, "field 'textEditAddress'"), R.id.address_text_edit_city, "field 'textEditAddress'", LocationAutoCompleteTextView.class);
        target.findLocationButton = c_2.b(R.id.address_button_find_location, view, "field 'findLocationButton'");
        target.saveLocationButton = c_2.b(R.id.address_button_save, view, "field 'saveLocationButton'");
    }

    @Override
    public final void unbind() {
        AddressActivity target = this.target;
        // Unbinding works only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // This is cleared before the fields, so a repeat call hits the check above.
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
