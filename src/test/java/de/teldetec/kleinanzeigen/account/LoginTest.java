/*
 * Drives the app under Robolectric through e-mail login on the profile tab, logout through a
 * confirmation dialog, push registration at the web service's stub, and refused logins. Each test
 * starts from AppDriver.freshStart, makes its own account with AccountDriver.newAccount, opens the
 * main screen and acts through visible texts and view ids. Its waits poll the UI, the stored
 * preferences or the stub's answers until the app's background work has caught up.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in with e-mail and password from the profile tab, and logging out again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void freshStart() {
        // Runs before every test, so no login, preference or stub state carries over from an
        // earlier test.
        AppDriver.freshStart();
    }

    @Test
    public void emailLoginShowsTheAccountOnTheProfileTabAndLogoutEndsIt() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        ProfileFragment profile = AccountDriver.logIn(main, email);

        // The stored login flag and the profile texts are checked together: the flag shows the
        // state, and the texts show that the tab was redrawn for it.
        assertTrue(AccountDriver.preferences().isUserLoggedIn());
        assertTrue(AccountDriver.hasText(profile.getView(), "Meine Daten"));
        assertFalse(AccountDriver.hasText(profile.getView(), "Anmelden / Registrieren"));

        // Logout asks first, and only the positive button of the latest dialog makes the profile
        // fall back to the login entry.
        AccountDriver.click(profile.getView(), "Abmelden");
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the login entry rather than on the preferences, so the view has been
        // rebuilt before the e-mail address is checked as gone.
        AppDriver.waitUntil(() -> AccountDriver.hasText(profile.getView(), "Anmelden / Registrieren"));

        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        assertFalse(AccountDriver.hasText(profile.getView(), email));
    }

    /** The device has Google Play services, which the app asks for before it registers for push messages. */
    @Implements(GooglePlayServicesUtil.class)
    public static class DeviceWithPlayServices {
        /**
         * Robolectric calls this in place of the real static check only in tests that list this
         * class in their Config shadows, so only the push test sees a device with Play services.
         */
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    @Config(shadows = DeviceWithPlayServices.class)
    public void loginRegistersTheDeviceForPushMessagesAtTheWebService() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        ProfileFragment profile = AccountDriver.logIn(main, email);

        PreferenceHelper preferences = AccountDriver.preferences();
        // Push registration runs after login in the background, so the test waits for the stored
        // flag before it reads the registration id.
        AppDriver.waitUntil(preferences::isUserRegistered);
        assertFalse(preferences.getGcmRegistrationId().isEmpty());
        // The stub lists devices as JSON keyed by device id, and the expected entry ties the
        // stored token to the customer number, for example
        // "dev1":{"notificationtoken":"tok","customerno":"123"}.
        assertTrue(AppDriver.api("_stub/devices").contains("\"" + preferences.getDeviceId() + "\":{\"notificationtoken\":\""
                + preferences.getGcmRegistrationId() + "\",\"customerno\":\"" + preferences.getAccountData().getCustomerNumber() + "\"}"));

        // Logging out keeps the device registered, without a customer.
        AccountDriver.click(profile.getView(), "Abmelden");
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The local registered flag drops on logout, but the stub keeps the entry with the same
        // token and an empty customer number.
        AppDriver.waitUntil(() -> !preferences.isUserRegistered());
        AppDriver.waitUntil(() -> AppDriver.api("_stub/devices").contains("\"" + preferences.getDeviceId() + "\":{\"notificationtoken\":\""
                + preferences.getGcmRegistrationId() + "\",\"customerno\":\"\"}"));
    }

    @Test
    public void wrongPasswordAndEmptyPasswordAreRefused() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        AppDriver.type(login, R.id.login_text_edit_email, email);
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        // The condition holds from the start, so the wait ends on its first check, and the
        // empty-password error is expected without any server round trip.
        AppDriver.waitUntil(() -> true);
        assertEquals(login.getString(R.string.login_base_error_password_empty),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.login_text_input_password)).getError()));

        AppDriver.type(login, R.id.login_text_edit_password, "falsch");
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(AccountDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "E-Mail-Adresse oder Passwort ist falsch."));
        // A refused login leaves the login screen open, stores nothing and keeps the result at
        // RESULT_CANCELED, so nothing counts as logged in.
        assertFalse(login.isFinishing());
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }
}
