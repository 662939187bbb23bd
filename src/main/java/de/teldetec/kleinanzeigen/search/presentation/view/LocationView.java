/*
 * Contract for a location screen. Through it other code sets the place text and search radius,
 * draws or removes a map marker and radius circle, enables or disables controls, and shows
 * location errors and permission prompts. Two setLocation overloads exist: one takes only the
 * text, the other takes text plus radius.
 */
package de.teldetec.kleinanzeigen.search.presentation.view;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

/**
 * View interface for location screen.
 */
public interface LocationView {
    void setLocation(String location);
    void setRadius(int radius);
    void setCountry(int city);
    String getLocation();
    void initRadius(int min, int max);
    String[] getRadiusValues();
    void setRadiusText(String text);
    void showFrame(LatLng center, LatLng boundsCenter);
    void updateRadiusCircle(LatLng center, int radius);
    void setMapMarker(LatLng location, boolean animateCam, int zoom);
    void removeMarker();
    void removeCircle();
    void setLocateButtonEnabled(boolean isEnabled);
    void setAllAdsRadius();
    void showChooseLocationError();
    void showLocateError();
    void showAlreadyRetrievingLocation();
    void showLocationServicesDeactivated();
    void showLocationPermissionExplanation();
    void requestLocationPermission();
    Activity getActivity();
    void setRadiusSeekbarEnabled(boolean isEnabled);
    void setLocationEnabled(boolean isEnabled);
    void setLocation(String address, int radius);
    void setMapClickEnabled(boolean isEnabled);
    void showLocationOutsideDachError();
}
