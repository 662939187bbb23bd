/*
 * Lists the commands a presenter uses to drive the search filter screen. They cover the category,
 * price range with its free flag, error and warning, the photo-only flag, the location (address
 * field, radius choices, country, whole-country switch, map bounds, marker and circle), the
 * title's filter count and reset button, and the result button's hit count, progress and enabled
 * state. The presenter can also read the address field's state through
 * isLocationAddressEnterManual and isLocationAddressEmpty before it decides which address error or
 * snackbar to show.
 */
package de.teldetec.kleinanzeigen.search.presentation.view;

import com.google.android.gms.maps.model.LatLng;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.List;

/**
 * SearchFilter View Interface
 */
public interface SearchFilterView {
    void openCategory();

    void updateCategory(String categoryId, String categoryName);

    void setStartFilterVisibility(boolean visible);

    /**
     * update display of the amount filters applied
     *
     * @param count number of applied filters
     */
    void setTitleFiltersCount(int count);

    void setTitleResetButtonVisible(boolean visible);

    /**
     * hits is the number the result button displays for the current filters.
     */
    void setResultButtonValue(int hits);

    void showSearchResultScreen();

    void setPriceVisibility(boolean visible);

    void setPriceFreeCheckedState(boolean enabled);

    void setPriceRangeEnabled(boolean enabled);

    void setPhotoOnlyCheckedState(boolean enabled);

    void clearPriceWarning();

    void showPriceError();

    void showPriceWarning();

    /**
     * Supplies the radius options the view offers, as plain integers, before setLocationRadius
     * picks one of them.
     */
    void initLocationRadiusValues(List<Integer> items);

    void setLocation(GeoInformationItemModel item);

    void setLocationRadius(int radius);

    void setLocationMapBounds(LatLng southWest, LatLng northEast);

    /**
     * radiusMeters sets the circle drawn around the marker; clearLocationMapMarkerAndCircle
     * removes both again.
     */
    void setLocationMapMarkerAndCircle(LatLng position, int radiusMeters);

    void clearLocationMapMarkerAndCircle();

    void setSuggestCountry(String country);

    void requestLocationAddressFocus();

    boolean isLocationAddressEnterManual();

    boolean isLocationAddressEmpty();

    void showLocationAddressErrorEmpty();

    void showLocationAddressErrorUnknown();

    void clearLocationAddressError();

    void setLocationProgress(boolean visible);

    void setLocationCountry(int countryId);

    void showSnackbarEnterLocation();

    void setResultButtonEnabled(boolean enabled);

    void setResultButtonProgress(boolean visible);

    void setLocationWholeCountry(boolean checked);

    void setMinPrice(String price);

    void setMaxPrice(String price);

    void setLocationAddressEnabled(boolean enabled);

    void setLocationSwitcherEnabled(boolean enabled);
}
