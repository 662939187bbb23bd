/*
 * Declares what the address-editing screen offers its caller: reading the state of the location
 * field, offering country choices and showing the chosen one, showing location errors, toggling
 * progress and input, and returning a GeoInformationItemModel through sendResult.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import java.util.ArrayList;

public interface AddressView {
  void clearLocationAddressError();

  void close();

  void displayCountry(int countryId, String country);

  /**
   * Exposes Android Resources so code holding only this interface can look up strings without a
   * Context.
   */
  Resources getResources();

  boolean isLocationAddressEmpty();

  boolean isLocationAddressEnterManual();

  void openSelectCountry(ArrayList<MenuSheetModel> items);

  void sendResult(GeoInformationItemModel location);

  void setLocation(GeoInformationItemModel location);

  void setSuggestCountry(String location);

  void setUiEnabled(boolean isEnabled);

  void showLocationAddressErrorEmpty();

  void showLocationAddressErrorUnknown();

  void showProgress(boolean inProgress);
}
