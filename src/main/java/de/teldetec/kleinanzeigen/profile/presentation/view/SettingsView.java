/*
 * Declares what the profile settings screen offers its caller: labels and status markers for
 * profile name, email and address, the phone-number list and its per-entry delete, highlight and
 * verifying updates, navigation to the edit, verify and menu screens, dialogs and errors, and
 * progress and input toggles.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view;

import android.content.res.Resources;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.List;

public interface SettingsView {
  void close();

  /**
   * Takes an Integer id rather than a list position, as do highlightPhoneNumbers and
   * setPhoneNumberVerifying. PhoneNumbersAdapter's delete and setVerifyStatus accept the same kind
   * of id and match it against ContactItemModel.getId.
   */
  void deletePhoneNumber(Integer id);

  Resources getResources();

  void highlightPhoneNumbers(Integer id);

  void openAddPhoneNumber();

  void openEditAddress(GeoInformationItemModel data);

  void openEditPassword();

  void openEditPhoneNumber(ContactItemModel data);

  void openEditProfileName(String profileName);

  void openMenuPhoneNumber(ContactItemModel data);

  void openVerifyPhoneNumber(ContactItemModel data);

  void openVerifyPromoDialog(String emailAddress);

  void scrollToStart();

  void setAddressLabel(String location);

  void setEmailLabel(String emailAddress);

  void setPhoneNumberVerifying(Integer id);

  void setProfileNameLabel(String firstName);

  void setUiEnabled(boolean isEnabled);

  void showAddressLabel(boolean isAvailable);

  void showAddressStatusUndefined(boolean address);

  void showDialogPhoneNumberCantDelete();

  void showDialogPhoneNumberInvalidFormat();

  void showEmailStatusSuccess();

  void showEmailStatusWarning();

  void showError(String message);

  void showPasswordLayout(boolean isLoggedInWithPassword);

  void showPhoneNumbers(boolean isAvailable);

  void showProfileNameLabel(boolean isAvailable);

  void showProfileNameStatusUndefined(boolean profileName);

  void showProgress(boolean inProgress);

  void showToastPhoneNumberSuccessDelete();

  /**
   * Receives the whole list. PhoneNumbersAdapter.update diffs such a list against its current rows
   * instead of redrawing them all.
   */
  void updatePhoneNumbers(List<ContactItemModel> phoneNumbers);
}
