/*
 * Drives the address screen. It keeps one chosen GeoInformationItemModel and the country shown in
 * step with the view, and hands that location back when the user saves. A location can come from
 * three places: the onCreate argument, the CurrentLocationRequestHelper success callback, or an
 * autocomplete choice. Picking a country by hand clears it. Call bindView before onCreate, since
 * onCreate writes to the view and builds the helper. The permission, activity-result, pause,
 * resume and destroy calls all go straight to that helper, so none of them may run before
 * onCreate.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import android.app.Activity;
import android.content.res.Resources;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.ProfileScope;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.profile.data.local.CountryModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.AddressView;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;
import de.teldetec.kleinanzeigen.util.location.LocationFailReason;

import java.util.ArrayList;

import javax.inject.Inject;

@ProfileScope
public class AddressPresenter implements CurrentLocationRequestHelper.LocationResults, LocationAutoCompleteTextView.ILocationAutoCompleteListener {
    /**
     * Request ID passed to the helper by onClickFindLocation; the callbacks receive it back as
     * requestID but do not read it.
     */
    private static final int LOCATION_REQUEST = 1;

    private final PreferenceHelper prefHelper;
    private final Analytics analytics;
    private final GeoInformationUseCase getLocationUseCase;

    private AddressView view;
    /**
     * The current choice; null when none was given or a country change cleared it.
     * onClickSaveLocation sends it unchanged.
     */
    private GeoInformationItemModel location;
    /**
     * Built in onCreate and null until then, so every forwarding method below depends on onCreate
     * having run.
     */
    private CurrentLocationRequestHelper locationHelper;

    @Inject
    AddressPresenter(PreferenceHelper prefHelper,
                     Analytics analytics,
                     GeoInformationUseCase getLocationUseCase) {
        this.prefHelper = prefHelper;
        this.analytics = analytics;
        this.getLocationUseCase = getLocationUseCase;
    }

    public void bindView(AddressView view) {
        this.view = view;
    }

    /**
     * With a non-null currentLocation, the country is looked up by the location's country name and
     * the address is shown. With null, Countries.DEFAULT_COUNTRY is shown and no address is set.
     * Both branches end in the same two country display calls.
     */
    public void onCreate(Activity activity, GeoInformationItemModel currentLocation) {
        locationHelper = new CurrentLocationRequestHelper(activity, analytics, getLocationUseCase, prefHelper, this);

        final CountryModel destinationCountry;
        if (currentLocation != null) {
            destinationCountry = Countries.getCountryByName(currentLocation.getCountry());

            // Setting current location data
            location = currentLocation;
            view.setLocation(currentLocation);
        } else {
            destinationCountry = Countries.DEFAULT_COUNTRY;
        }

        // Setting destination country data
        view.setSuggestCountry(destinationCountry.getCountry());
        // The label comes from getCountryNamePreview, so it reads the same as the entries in the
        // country picker.
        view.displayCountry(destinationCountry.getCountryIconId(), getCountryNamePreview(view.getResources(), destinationCountry));
    }

    @Override
    public void onGetLocationStarting() {
        view.setUiEnabled(false);
        view.showProgress(true);
    }

    @Override
    public void onGetLocationFinishing() {
        view.setUiEnabled(true);
        view.showProgress(false);
    }

    @Override
    public void onGetLocationSuccess(int requestID, GeoInformationItemModel location) {
        view.clearLocationAddressError();

        // Updating countries information
        this.location = location;
        CountryModel countryModel = Countries.getCountryByName(this.location.getCountry());
        view.setSuggestCountry(countryModel.getCountry());
        view.displayCountry(countryModel.getCountryIconId(), getCountryNamePreview(view.getResources(), countryModel));

        // Filling UI
        updateLocationAddress();
    }

    @Override
    public void onCloseLocationFailDialog(String action, int requestID, LocationFailReason failReason) {

    }

    @Override
    public void onGetLocationFail(int requestID, LocationFailReason failReason) {
        view.setUiEnabled(true);

        // Showing an error dialog
        locationHelper.showLocationFailDialog(failReason);
    }

    public void onProcessPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onActivityResult(int requestCode, int resultCode) {
        // Passes the helper's boolean straight back to the caller.
        return locationHelper.onActivityResult(requestCode, resultCode);
    }

    public void onPause() {
        locationHelper.onPause();
    }

    public void onResume() {
        locationHelper.onResume();
    }

    public void onDestroy() {
        locationHelper.onDestroy();
    }

    public void onBackPressed() {
        view.close();
    }

    /**
     * position indexes Countries.DEFAULT_COUNTRIES_LIST, whose order getCountriesList also uses
     * for its menu entries. The choice is set to null and then pushed to the view, so the address
     * shown is cleared as well.
     */
    public void onCountryChange(int position) {
        location = null;

        // Finding new Country model
        CountryModel countryModel = Countries.DEFAULT_COUNTRIES_LIST.get(position);
        view.setSuggestCountry(countryModel.getCountry());
        view.displayCountry(countryModel.getCountryIconId(), getCountryNamePreview(view.getResources(), countryModel));

        view.setLocation(location);
    }

    public void onCountryOpen() {
        view.openSelectCountry(getCountriesList(view.getResources()));
    }

    @Override
    public void afterTextChanged(LocationAutoCompleteTextView textView) {
        view.clearLocationAddressError();
    }

    @Override
    public void onLocationChosen(GeoInformationItemModel addressModel) {
        view.clearLocationAddressError();

        if (addressModel.equals(location)) {
            return;
        }

        location = addressModel;
    }

    public void onClickFindLocation() {
        locationHelper.requestLocation("address_screen", LOCATION_REQUEST);
    }

    /**
     * The checks run in order: empty text first, then text typed by hand rather than chosen, and
     * only then is the location sent. An address typed but never picked is never sent.
     */
    public void onClickSaveLocation() {
        if (view.isLocationAddressEmpty()) {
            view.showLocationAddressErrorEmpty();
        } else if (view.isLocationAddressEnterManual()) {
            view.showLocationAddressErrorUnknown();
        } else {
            view.sendResult(location);
        }
    }

    private ArrayList<MenuSheetModel> getCountriesList(Resources resources) {
        // The size comes from DEFAULT_COUNTRIES_MAP but the entries come from
        // DEFAULT_COUNTRIES_LIST. The map must not hold more entries than the list, or get(i)
        // throws.
        int size = Countries.DEFAULT_COUNTRIES_MAP.size();
        ArrayList<MenuSheetModel> countries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CountryModel model = Countries.DEFAULT_COUNTRIES_LIST.get(i);
            // The third argument is the list index i, the same position that onCountryChange later
            // looks up.
            countries.add(new MenuSheetModel(getCountryNamePreview(resources, model),
                    model.getCountryIconId(),
                    i
            ));
        }
        return countries;
    }

    /**
     * Fills profile_country_list_format with the localized country name, then the value returned
     * by getCountry().
     */
    private String getCountryNamePreview(Resources resources, CountryModel countryModel) {
        return resources.getString(R.string.profile_country_list_format,
                resources.getString(countryModel.getCountryNameId()),
                countryModel.getCountry()
        );
    }

    /**
     * Sets the view's address from the current location field.
     */
    private void updateLocationAddress() {
        view.clearLocationAddressError();

        view.setLocation(location);
    }
}
