package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Phone numbers and the address of the user data: a new number is saved at the web service, and
 * an address is only taken when one is entered.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersTest {

    @Before
    public void freshEventBus() {
        AccountDriver.freshEventBus();
    }

    @Test
    public void addedPhoneNumberIsSavedAtTheWebService() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        AccountDriver.addPhoneNumber(settings, "0301234567");

        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();
        assertTrue(AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey",
                account.getSecurityKey()).contains("\"value\":\"0301234567\""));
    }

    @Test
    public void tooShortPhoneNumberAndEmptyAddressAreRefused() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        settings.findViewById(R.id.settings_phone_number_button_add).performClick();
        PhoneNumberEditActivity edit = AppDriver.follow(settings, PhoneNumberEditActivity.class).get();
        AccountDriver.type(edit, R.id.phone_number_edit_text_edit_phone, "123");
        edit.findViewById(R.id.phone_number_edit_button_save).performClick();
        assertTrue(String.valueOf(((TextInputLayout) edit.findViewById(R.id.phone_number_edit_text_input_phone)).getError())
                .equals(edit.getString(R.string.phone_number_error_short_format, 5)));
        assertFalse(edit.isFinishing());

        settings.findViewById(R.id.settings_address_button_edit).performClick();
        AddressActivity address = AppDriver.follow(settings, AddressActivity.class).get();
        address.findViewById(R.id.address_button_save).performClick();
        assertTrue(String.valueOf(((TextInputLayout) address.findViewById(R.id.address_text_input_city)).getError())
                .equals(address.getString(R.string.dialog_enter_location_error_empty)));
        assertFalse(address.isFinishing());
    }
}
