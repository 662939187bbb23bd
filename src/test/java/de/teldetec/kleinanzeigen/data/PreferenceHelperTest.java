/*
 * Checks that PreferenceHelper, running on Robolectric's application context, gives back what it
 * stored. A login result written with setPreferencesForTeldetecLoggedIn must come back through
 * getAccountData, getAuthenticateResult and the last contact email. Logout must empty the account
 * ids and the contact phone but keep the device id. A stored contact location must keep its zip
 * code and suburb and answer null for the ids it was never given.
 */
package de.teldetec.kleinanzeigen.data;

import android.app.Application;

import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login state and contact data that the account, inbox and ad screens read back from the
 * preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceHelperTest {

    private PreferenceHelper prefHelper;

    @Before
    public void setUp() {
        // Each test gets a new helper and sets the device id before any login, so the first test
        // can show that this id feeds getAccountData and survives logout.
        prefHelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefHelper.setDeviceId("device-1");
    }

    @Test
    public void loginStoresTheIdsTheApiCallsSendAndLogoutClearsThem() {
        assertFalse(prefHelper.isUserLoggedIn());

        // The asserts below show where the positional arguments go: the first is the email and the
        // last contact email, the second the password, the third the elm id, the fourth the
        // customer number and the fifth the security key.
        prefHelper.setPreferencesForTeldetecLoggedIn(new AuthenticateResultModel("anna@example.org", "secret",
                "1001", "555", "key-1", "Anna", "Muster", ""));

        assertTrue(prefHelper.isUserLoggedIn());
        AccountData account = prefHelper.getAccountData();
        assertEquals("555", account.getCustomerNumber());
        assertEquals("1001", account.getElmId());
        assertEquals("key-1", account.getSecurityKey());
        assertEquals("device-1", account.getDeviceId());
        AuthenticateResultModel stored = prefHelper.getAuthenticateResult();
        assertEquals("anna@example.org", stored.getEmail());
        assertEquals("secret", stored.getPassword());
        assertEquals("anna@example.org", prefHelper.getLastContactEmail());

        prefHelper.setLastContactPhone("+49301234567");
        prefHelper.setPreferencesForTeldetecLoggedOut();

        assertFalse(prefHelper.isUserLoggedIn());
        // After logout the account's elm id and security key, and the contact phone, are empty
        // strings, not null.
        assertEquals("", prefHelper.getAccountData().getElmId());
        assertEquals("", prefHelper.getAccountData().getSecurityKey());
        assertEquals("", prefHelper.getLastContactPhone());
        // the device keeps its id for the calls made without login
        assertEquals("device-1", prefHelper.getSavedSearchAuthData().getDeviceId());
    }

    @Test
    public void contactLocationWithoutCityAndZipIdsIsReadBack() {
        GeoInformationItemModel location = new GeoInformationItemModel();
        location.setCityName("Berlin");
        location.setSubUrbId(7);
        location.setZipCode("10115");
        location.setCountry("D");
        prefHelper.setContactLocationData(location);

        GeoInformationItemModel stored = prefHelper.getContactLocationData();
        assertEquals("10115", stored.getZipCode());
        assertEquals(Integer.valueOf(7), stored.getSubUrbId());
        // City id and zip id were never set on the location, so the stored copy must answer null
        // rather than a default number.
        assertNull(stored.getCityId());
        assertNull(stored.getZipCodeId());
    }
}
