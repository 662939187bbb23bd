/*
 * Handles location lookup and form validation for an ad editor through the editor field, which
 * must be set before any method runs. requestLocation starts LocateUserService and shows loading
 * only when location services are on and the fine-location check returns PERMISSION_GRANTED.
 * Otherwise it shows the services dialog, the permission rationale or a permission request.
 * onEventMainThread takes a LocationEvent, clears loading, and accepts the first parsed address
 * only if its zipCode value is listed in the country_internal array.
 */
package advertise.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import api.result.ResultHolder;
import app.address.Address2;
import app.address.AddressList;
import app.advertise.ui.CancelDialogListener;
import app.advertise.ui.FocusFirstRunnable;
import app.geocoding.AddressParser;
import app.location.CacheStore;
import app.model.struct.ElvoTecSet;
import app.elvotec.ElvoTecElement;
import app.util.LinkTextHelper;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import geo.GeoResponse;

import java.util.ArrayList;

public final class LocationPresenter {

    public static final class LocationEvent extends ResultHolder<GeoResponse> {
    }

    public Context context;

    public AdvertiseEditorFragment editor;

    public LocationPresenter(Context context) {
        this.context = context;
    }

    public final void requestLocation(androidx.fragment.app.o_2 activity) {
        if (CacheStore.isLocationEnabled(context)) {
            if (f0.b_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                editor.setLoading(true);
                Intent i = new Intent(context, LocateUserService.class);
                // setLoading(true) is only undone in onEventMainThread.
                i.putExtra("LocateUserService.callerExtra", 6);
                context.startService(i);
            } else {
                if (e0.b_2.d(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    this.editor.showLocationPermissionRationale();
                } else {
                    // 1 is the request code of the location permission
                    this.editor.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
                }
            }
        } else {
            editor.showLocationServicesDialog();
        }
    }

    public final void showDescriptionLengthError() {
        // The bounds 15 and 5000 match the isLengthValid call in validateForm; both must change
        // together.
        String message = context.getString(R.string.advertise_error_description_length, 15, 5000);
        editor.showDescriptionError(message);
    }

    public final boolean validateForm(ElvoTecSet structBlocks, String description, boolean showMessage) {
        Integer errorId = -1;
        boolean hasInvalidEntries = false;

        if (structBlocks != null) {
            final ArrayList<Integer> errors = structBlocks.getAllEntries();
            if (!errors.isEmpty()) {
                // A no-argument Handler uses the current thread's Looper. Posting defers focusing
                // the first invalid entry until after this validation and the scroll below have
                // finished.
                new Handler().post(new FocusFirstRunnable(editor, errors));
                errorId = errors.get(0);
                hasInvalidEntries = true;
            }
        }

        boolean hasDescriptionError = false;
        // Checked even when entries already failed, so both problems are reported in one pass. For
        // example, a 10-character description shows its length error alongside the entry errors.
        if (!LinkTextHelper.isLengthValid(15, 5000, description)) {
            showDescriptionLengthError();
            hasDescriptionError = true;
        }

        // Only one scroll happens. The first invalid entry, looked up by its id in
        // getEntriesByType, wins over the description.
        if (hasInvalidEntries) {
            ElvoTecElement elvoTec = (ElvoTecElement) editor.getEntriesByType().get(errorId);
            editor.scrollToView(elvoTec.getElvoTec());
        } else if (hasDescriptionError) {
            editor.scrollToDescription();
        }

        // A description error alone never brings up the advertise_data_incomplete message, and
        // showMessage false suppresses it for entry errors too.
        if (hasInvalidEntries && showMessage) {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(editor.getContext());
            builder.b(R.string.advertise_data_incomplete);
            builder.d(R.string.common_button_ok, new CancelDialogListener());
            builder.f();
        }

        // True only when no structured entry failed and the description passed isLengthValid.
        return !hasInvalidEntries && !hasDescriptionError;
    }

    public void onEventMainThread(LocationEvent event) {
        qd.b_2.b().o(event);

        // Loading is cleared before any check, so every outcome, failure included, leaves the
        // loading state off.
        editor.setLoading(false);
        new AddressParser();
        AddressList addressList = AddressParser.parse(event.result);
        // An empty event, an unsuccessful result and an empty address list all end with the same
        // toast and a cleared location.
        if (event.isEmpty2() || !event.result.isSuccess() || addressList.addresses.isEmpty()) {
            Toast.makeText(editor.getActivity(), editor.getString(R.string.error_location_problem), Toast.LENGTH_LONG).show();
            editor.locationInput.setLocation(null);
            return;
        }

        // This zipCode value is matched by exact string comparison against the country_internal
        // entries. Any value not listed gets the location_error_outside_dach toast and clears the
        // location.
        String countryCode = addressList.addresses.get(0).zipCode;

        boolean isInValidCountry = false;
        String[] validCountries = context.getResources().getStringArray(R.array.country_internal);
        for (String validCountry : validCountries) {
            if (validCountry.equals(countryCode)) {
                isInValidCountry = true;
                break;
            }
        }

        if (!isInValidCountry) {
            Toast.makeText(editor.getActivity(), editor.getString(R.string.location_error_outside_dach), Toast.LENGTH_LONG).show();
            editor.locationInput.setLocation(null);
            return;
        }

        LocationInput input = editor.locationInput;
        if (input != null) {
            // Only the first parsed address is used; any further ones are ignored.
            Address2 address = addressList.addresses.get(0);
            input.setLocation(address);
        }
    }
}
