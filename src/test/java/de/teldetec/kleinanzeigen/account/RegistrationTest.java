/*
 * Drives registration from the login screen: openRegistration reaches the register form through
 * the profile tab, and the tests fill in e-mail and password and tap register. A valid address
 * leads to a dialog, a confirmation mail in the stub's outbox and a finished login screen. A
 * malformed address is refused on its field before anything is sent.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering with e-mail and password from the login screen; registering accepts the terms that
 * the form shows, and the web service sends the confirmation mail.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    /**
     * Waits until the register form's e-mail field exists, since the fields are found only after
     * the register button has switched the login screen to the form.
     */
    static LoginActivity openRegistration() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        login.findViewById(R.id.login_button_register).performClick();
        AppDriver.waitUntil(() -> login.findViewById(R.id.register_text_edit_email) != null);
        return login;
    }

    @Test
    public void registrationSendsTheConfirmationMailAndEndsTheLoginScreen() {
        // System.nanoTime makes the address new on every run, so the registration never meets an
        // existing account.
        String email = "neu." + System.nanoTime() + "@example.org";
        LoginActivity login = openRegistration();

        AppDriver.type(login, R.id.register_text_edit_email, email);
        AppDriver.type(login, R.id.register_text_edit_password, AccountDriver.PASSWORD);
        login.findViewById(R.id.register_button_register).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The mail is checked while the dialog is still up, because confirming the dialog is what
        // ends the login screen.
        assertTrue(AppDriver.api("_stub/outbox").contains("\"to\":\"" + email + "\""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the screen finishes, the new account is checked straight at GallaLinAuthenticate
        // with the shared test password.
        AppDriver.waitUntil(login::isFinishing);
        // the new account can log in
        AccountDriver.ok(AppDriver.api("GallaLinAuthenticate", "identifier", email, "password", AccountDriver.PASSWORD,
                "deviceid", "test"));
    }

    @Test
    public void malformedEmailIsRefusedOnTheField() {
        LoginActivity login = openRegistration();

        AppDriver.type(login, R.id.register_text_edit_email, "keine-adresse");
        AppDriver.type(login, R.id.register_text_edit_password, AccountDriver.PASSWORD);
        login.findViewById(R.id.register_button_register).performClick();

        assertEquals(login.getString(R.string.login_base_error_email_wrong_format),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.register_text_input_email)).getError()));
        // Either no dialog was ever shown or the last one is closed, so the refusal stays on the
        // field.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
