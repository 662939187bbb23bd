/*
 * Shows an AlertDialog whose own set and cancel buttons drive the result through the default
 * EventBus. The optional "location" argument pre-fills the field, or else only a default country
 * is set. The submitted flag links validateAndSubmit and afterTextChanged: before the first submit
 * typing clears errors, afterwards each edit is checked again. Only a selected, unchanged location
 * closes the dialog with a result.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import de.greenrobot.event.EventBus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.event.LocationChangeEvent;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

/**
 * Asks for a location through autocomplete. A valid submit posts a LocationChangeEvent entered by
 * the user and dismisses the dialog; cancel posts one without a location.
 */
public class EnterLocationDialog extends DialogFragment implements LocationAutoCompleteTextView.ILocationAutoCompleteListener {

    @BindView(R.id.dialog_enter_location_text_edit_address)
    LocationAutoCompleteTextView textEditLocation;
    @BindView(R.id.dialog_enter_location_text_input_address)
    TextInputLayout textInputLocation;

    /**
     * False until the first submit, so the user sees no error while typing at first.
     */
    public boolean submitted;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View content = inflater.inflate(R.layout.dialog_enter_location, null);
        ButterKnife.bind(this, content);
        builder.setView(content);

        View setButton = content.findViewById(R.id.dialog_enter_location_button_set);
        // The static validateAndSubmit gets this dialog explicitly.
        setButton.setOnClickListener(v -> validateAndSubmit(this));

        View cancelButton = content.findViewById(R.id.dialog_enter_location_button_cancel);
        cancelButton.setOnClickListener(v -> {
            // Cancel posts ENTER_MODE_ERROR with a null location. Tapping outside cancels the
            // dialog without passing through this listener, so then no event is posted.
            EventBus.getDefault().post(new LocationChangeEvent(LocationChangeEvent.ENTER_MODE_ERROR, getAnalyticsSource(), null));
            dismiss();
        });

        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        // Asks for the soft keyboard as soon as the window shows, matching the focus request
        // below.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        textEditLocation.setDisableShowHistory(true);
        textEditLocation.setLocationAutoCompleteListener(this);
        textEditLocation.requestFocus();

        // Without arguments, or without a "location" entry, location stays null and the
        // default-country branch runs.
        GeoInformationItemModel location = null;
        if (getArguments() != null) {
            location = getArguments().getParcelable("location");
        }

        if (location != null) {
            textEditLocation.setCountry(location.getCountry());
            textEditLocation.setLocation(location);
        }
        else {
            String country = getResources()
                .getStringArray(R.array.country_internal)[DEFAULT_INDEX];
            textEditLocation.setCountry(country);
        }

        return alertDialog;
    }

    @Override
    public final void afterTextChanged(LocationAutoCompleteTextView textEdit) {
        // No selection: error shown only after a submit, otherwise cleared. Selection with edited
        // text after a submit: unknown-location error. Selection before a submit, or unchanged
        // after one: the current error is left as is.
        if (textEdit.getSelectedLocation() == null) {
            if (submitted) {
                textInputLocation.setError(getString(R.string.dialog_enter_location_error_empty));
            }
            else {
                textInputLocation.setError(null);
            }
        }
        else if (submitted && textEdit.hasTextChanged()) {
            textInputLocation.setError(getString(R.string.dialog_enter_location_error_unknown));
        }
    }

    @Override
    public final void onLocationChosen(GeoInformationItemModel location) {
        // Picking a suggestion always clears the error, whatever the submitted state.
        textInputLocation.setError(null);
    }

    /**
     * analyticsSource is passed along, or null without arguments.
     */
    private String getAnalyticsSource() {
        return getArguments() == null ? null : getArguments().getString("analyticsSource");
    }

    /**
     * Marks the dialog as submitted so later edits are checked live. A result is posted only when
     * a location is selected and its text is unchanged.
     */
    public static void validateAndSubmit(EnterLocationDialog dialog) {
        dialog.submitted = true;
        if (dialog.textEditLocation.getSelectedLocation() == null) {
            dialog.textInputLocation.setError(dialog.getString(R.string.dialog_enter_location_error_empty));
        }
        else if (dialog.textEditLocation.hasTextChanged()) {
            dialog.textInputLocation.setError(dialog.getString(R.string.dialog_enter_location_error_unknown));
        }
        else {
            // The posted location is the current selection, with the analytics source passed
            // along.
            EventBus.getDefault().post(new LocationChangeEvent(LocationChangeEvent.ENTER_MODE_USER,
                    dialog.getAnalyticsSource(), dialog.textEditLocation.getSelectedLocation()));
            dialog.dismiss();
        }
    }

    /**
     * Index into R.array.country_internal used when no location argument is given.
     */
    public static final int DEFAULT_INDEX = 0;
}
