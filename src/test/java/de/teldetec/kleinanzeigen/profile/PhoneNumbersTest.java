/*
 * Tests the user-data screen SettingsActivity. Each test creates and logs in an account, opens the
 * user data from the profile and works through child screens, PhoneNumberEditActivity and
 * AddressActivity, whose results are handed back with AppDriver.returnResult. Phone changes are
 * checked both in the settings list and at the web service through GallaLinGetContacts, using the
 * stored elm id and security key. Address changes are checked in the settings label and the stored
 * location data. chooseFromMenu opens the menu sheet of the first number and picks an entry by
 * caption, and both change and delete go through it.
 */
package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import android.app.Dialog;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Phone numbers and the address of the user data: a new number is saved at the web service, a
 * number is changed and deleted from its row's menu, and an address is only taken when one of the
 * web service's places is entered, and kept when it is saved unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void addedPhoneNumberIsSavedAtTheWebService() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        AccountDriver.addPhoneNumber(settings, "0301234567");

        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();
        // The web service stores the number as typed, without the "+49 " the settings list puts in
        // front.
        assertTrue(AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey",
                account.getSecurityKey()).contains("\"value\":\"0301234567\""));
    }

    @Test
    public void phoneNumberIsChangedAndDeletedFromItsMenu() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));
        AccountDriver.addPhoneNumber(settings, "0301234567");
        // Read after logIn, because the elm id and security key come from the stored login result.
        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();

        chooseFromMenu(settings, "Ändern");
        // "Ändern" starts the edit screen for the chosen number.
        PhoneNumberEditActivity edit = AppDriver.open(settings, PhoneNumberEditActivity.class);
        AppDriver.type(edit, R.id.phone_number_edit_text_edit_phone, "0307654321");
        edit.findViewById(R.id.phone_number_edit_button_save).performClick();
        // The edit screen's result is passed back so the settings screen shows the new number.
        AppDriver.returnResult(settings, edit);
        // The list shows the number with the "+49 " prefix, while the web service keeps it as
        // typed.
        AppDriver.waitUntil(() -> AccountDriver.hasText(settings.findViewById(R.id.settings_phone_numbers_list), "+49 0307654321"));
        String contacts = AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey", account.getSecurityKey());
        // Changing replaces the number: the old one must be gone from the contacts.
        assertTrue(contacts.contains("\"value\":\"0307654321\"") && !contacts.contains("0301234567"));

        chooseFromMenu(settings, "Löschen");
        // Deleting a number no ad uses needs no confirmation, and the row simply leaves the list.
        AppDriver.waitUntil(() -> !AccountDriver.hasText(settings.findViewById(R.id.settings_phone_numbers_list), "+49 0307654321"));
        assertFalse(AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey", account.getSecurityKey())
                .contains("0307654321"));
    }

    @Test
    public void phoneNumberOfAnAdIsNotDeleted() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        ProfileFragment profile = AccountDriver.logIn(main, email);
        AccountDriver.addPhoneNumber(AccountDriver.openUserData(main, profile), "0301234567");
        // The ad is inserted with the same number under "phone", so the number now belongs to an
        // ad.
        AppDriver.insertAd(email, "Fahrrad mit Korb", "80", "1004", "1101", "phone", "0301234567");

        // The ad was published on another device: the app syncs its contacts once their time has come.
        AccountDriver.preferences().setForceSyncContacts(true);
        // Opened again, the user data know the number is used in the ad.
        SettingsActivity settings = AccountDriver.openUserData(main, profile);
        // The reopened screen lists the number first, and chooseFromMenu acts on it.
        AppDriver.waitUntil(() -> AccountDriver.hasText(settings.findViewById(R.id.settings_phone_numbers_list), "+49 0301234567"));
        chooseFromMenu(settings, "Löschen");
        // The refusal is an AlertDialog, which is distinct from the menu sheet that is itself a
        // dialog.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(settings.getString(R.string.settings_phone_number_cant_delete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();
        // The refused number is still stored at the web service.
        assertTrue(AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey", account.getSecurityKey())
                .contains("\"value\":\"0301234567\""));
    }

    @Test
    public void tooShortPhoneNumberAndEmptyAddressAreRefused() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        settings.findViewById(R.id.settings_phone_number_button_add).performClick();
        PhoneNumberEditActivity edit = AppDriver.follow(settings, PhoneNumberEditActivity.class).get();
        // Three digits are fewer than the minimum of 5 that the expected error message is
        // formatted with.
        AppDriver.type(edit, R.id.phone_number_edit_text_edit_phone, "123");
        edit.findViewById(R.id.phone_number_edit_button_save).performClick();
        assertTrue(String.valueOf(((TextInputLayout) edit.findViewById(R.id.phone_number_edit_text_input_phone)).getError())
                .equals(edit.getString(R.string.phone_number_error_short_format, 5)));
        // The edit screen stays open after the refusal, so the input can be corrected.
        assertFalse(edit.isFinishing());

        settings.findViewById(R.id.settings_address_button_edit).performClick();
        AddressActivity address = AppDriver.follow(settings, AddressActivity.class).get();
        // The address screen is saved with nothing entered.
        address.findViewById(R.id.address_button_save).performClick();
        assertTrue(String.valueOf(((TextInputLayout) address.findViewById(R.id.address_text_input_city)).getError())
                .equals(address.getString(R.string.dialog_enter_location_error_empty)));
        assertFalse(address.isFinishing());
    }

    @Test
    public void addressIsTakenFromThePlacesOfTheWebServiceOnly() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        settings.findViewById(R.id.settings_address_button_edit).performClick();
        AddressActivity address = AppDriver.open(settings, AddressActivity.class);
        LocationAutoCompleteTextView city = address.findViewById(R.id.address_text_edit_city);
        city.requestFocus();
        // Text set on the focused field counts as typed, and typed text alone is not a known
        // place.
        city.setText("Hamburg");
        // typed by hand, the place is not known yet
        address.findViewById(R.id.address_button_save).performClick();
        assertTrue(String.valueOf(((TextInputLayout) address.findViewById(R.id.address_text_input_city)).getError())
                .equals(address.getString(R.string.dialog_enter_location_error_unknown)));
        // Suggestions arrive from the web service, so the wait ends once the adapter holds at
        // least one.
        AppDriver.waitUntil(() -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        // Robolectric does not show the suggestion list of a later screen by itself
        if (!city.isPopupShowing()) {
            city.showDropDown();
        }
        // The dropdown's ListView is read from the private mPopup field of AutoCompleteTextView.
        ListView suggestions = ReflectionHelpers.<ListPopupWindow>getField(city, "mPopup").getListView();
        // Clicking the first suggestion with its view, position and id selects it as a tap would,
        // and this makes Hamburg a known place.
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, suggestions.getItemIdAtPosition(0));
        address.findViewById(R.id.address_button_save).performClick();
        // The result is handed back so the settings label can show the new address.
        AppDriver.returnResult(settings, address);

        AppDriver.waitUntil(() -> ((TextView) settings.findViewById(R.id.settings_address_label)).getText().toString().contains("Hamburg"));
        // The chosen place is also stored in the location data of the preferences.
        assertTrue(AccountDriver.preferences().getContactLocationData().toString().contains("Hamburg"));

        // The address screen opens again with Hamburg, and the user saves it as it is.
        settings.findViewById(R.id.settings_address_button_edit).performClick();
        AddressActivity again = AppDriver.open(settings, AddressActivity.class);
        // The reopened screen starts with the stored place, so saving without typing must pass and
        // keep Hamburg.
        again.findViewById(R.id.address_button_save).performClick();
        AppDriver.returnResult(settings, again);

        TextView label = settings.findViewById(R.id.settings_address_label);
        // The label must stay shown and keep Hamburg after the unchanged save.
        assertTrue(label.isShown() && label.getText().toString().contains("Hamburg"));
    }

    /** Opens the menu of the (first) phone number and picks the entry with the caption. */
    private static void chooseFromMenu(SettingsActivity settings, String caption) {
        // AppDriver.find returns a menu button inside the phone list, which is taken as the first
        // number's.
        AppDriver.find(settings.findViewById(R.id.settings_phone_numbers_list), R.id.phone_number_button_menu).performClick();
        // Both the fragment and its dialog are awaited, because the DialogFragment creates its
        // dialog only after it has been added.
        AppDriver.waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("MenuSheet") != null
                && ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("MenuSheet")).getDialog() != null);
        Dialog sheet = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("MenuSheet")).getDialog();
        // The entries appear in the sheet's list after the dialog exists, so the caption is
        // awaited before the click.
        AppDriver.waitUntil(() -> AccountDriver.hasText(sheet.findViewById(R.id.menu_sheet_list), caption));
        AppDriver.row(sheet.findViewById(R.id.menu_sheet_list), R.id.row_menu_sheet_caption, caption).performClick();
    }
}
