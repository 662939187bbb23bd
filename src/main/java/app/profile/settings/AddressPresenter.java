/*
 * Drives an address-entry activity. It gets loading callbacks from a LocationPresenter and pick
 * callbacks from a LocationAutoCompleteTextView, keeps the current Address2 in selectedLocation,
 * and returns it when the user saves. Each callback casts view to AddressActivity. Loading
 * disables input and shows progress until it finishes or fails. A loaded location also refills the
 * country adapter with the one country derived from its zip code.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import app.address.Address2;
import app.contacts2.PreferenceStore;
import app.country.CountryCode;
import app.country.CountryEntry;
import app.location.LocationPresenter;
import app.status.StatusResult;
import app.tracking2.AnalyticsTracker;
import catalog.CountryCatalog;
import location.LocationError;
import ui.resources.ResourcesOwner;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public final class AddressPresenter implements LocationPresenter.LocationView, LocationAutoCompleteTextView.LocationAutoCompleteListener {

    public final CountryCatalog countryCatalog;

    /**
     * Only used to hand off errors in onRequestFailed, so it must be assigned before a request can
     * fail.
     */
    public LocationPresenter countrySelector;
    public final PreferenceStore repository;
    public final AnalyticsTracker tracker;

    public ResourcesOwner view;

    /**
     * Null until a location is loaded or picked. onSaveAddress returns whatever it holds at that
     * moment.
     */
    public Address2 selectedLocation;

    public AddressPresenter(PreferenceStore repository, AnalyticsTracker tracker, CountryCatalog countryCatalog) {
        this.repository = repository;
        this.tracker = tracker;
        this.countryCatalog = countryCatalog;
    }

    @Override
    public final void onLocationLoaded(Address2 location) {
        ((AddressActivity) AddressPresenter.this.view).hideError();
        selectedLocation = location;

        String zipCode = location.zipCode;

        // The country comes from the zip code alone, so a zip code that CountryCode maps elsewhere
        // changes the country shown.
        CountryEntry country = CountryCode.getCountry(zipCode);

        ((AddressActivity) view).showCountry(country.code);

        // Format country-name
        String countryName = formatCountry(AddressPresenter.this.view.getResources(), country);
        ((AddressActivity) view).countryAdapter.clear();
        ((AddressActivity) view).countryAdapter.add(new StatusResult(country.key, countryName));

        ((AddressActivity) view).hideError();
        ((AddressActivity) view).setSelectedLocation(selectedLocation);
    }

    /**
     * Input is re-enabled before the error is passed on, so the user can retry. errorResource is
     * ignored here.
     */
    @Override
    public final void onRequestFailed(int errorResource, LocationError error) {

        ((AddressActivity) view).setInputEnabled(true);
        countrySelector.handleError(error);
    }

    @Override
    public final void onLoadingStarted() {

        ((AddressActivity) view).setInputEnabled(false);
        ((AddressActivity) view).progressHelper.show();
    }

    @Override
    public final void onLoadingFinished() {

        ((AddressActivity) view).setInputEnabled(true);
        ((AddressActivity) view).progressHelper.hide();
    }

    /**
     * Checks run in order: empty address first, then invalid location. Only when both pass is
     * selectedLocation returned with RESULT_OK.
     */
    public final void onSaveAddress() {
        if (((AddressActivity) view).isAddressEmpty()) {
            ((AddressActivity) view).showEmptyError();
        } else if (((AddressActivity) view).isLocationInvalid()) {
            ((AddressActivity) view).showUnknownError();
        } else {
            Activity activity = (AddressActivity) this.view;
            Intent intent = new Intent();
            // The caller reads the chosen address from the "addressResults.location" extra.
            intent.putExtra("addressResults.location", selectedLocation);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public final void onLocationSelected(Address2 location) {
        ((AddressActivity) view).hideError();
        // An equal location keeps the instance already stored, and only the error is cleared.
        if (location.equals(selectedLocation)) {
            return;
        }
        selectedLocation = location;
    }

    @Override
    public final void onTouched(LocationAutoCompleteTextView view) {
        ((AddressActivity) AddressPresenter.this.view).hideError();
    }

    @Override
    public final void onInputChanged(String name, int id) {
        //empty on purpose
    }

    /**
     * Two lookups: nameRes gives the localised country name, then profile_country_list_format
     * receives that name first and country.code second. The variable countryCode holds the name,
     * not the code.
     */
    public static String formatCountry(Resources resources, CountryEntry country) {
        // Format country-name and resourceId
        String countryCode = resources.getString(country.nameRes);
        return resources.getString(R.string.profile_country_list_format, countryCode, country.code);
    }
}
