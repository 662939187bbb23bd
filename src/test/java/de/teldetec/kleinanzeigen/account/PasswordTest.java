/*
 * Drives the app under Robolectric through both password flows: asking for a reset mail from the
 * login screen, and changing the password from the user data screen. Each test starts from
 * AppDriver.freshStart, makes a new account with AccountDriver and reaches the screen through the
 * main activity. The result is then checked against the web service through AppDriver.api, either
 * by reading its "_stub/outbox" or by calling GallaLinAuthenticate with the old and the new
 * password. sendNewPassword is shared by the flows that need a change to succeed, and it returns
 * the controller so the caller can wait or drive the lifecycle first.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Asking for a new password from the login screen, and changing the password in the user data (its
 * repetition has to match).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Runs before each test, so every test begins from what AppDriver.freshStart sets up and not
     * from screens or a session left by the previous test.
     */
    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void forgottenPasswordIsMailedToTheAccount() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // The profile's "Anmelden / Registrieren" entry starts LoginActivity, and follow picks up
        // that started activity from the main screen.
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        AppDriver.type(login, R.id.login_text_edit_email, email);
        // The outbox is read only after the dialog titled login_restore_dialog_title shows, since
        // that dialog marks that the restore request has come back.
        login.findViewById(R.id.login_button_restore).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AccountDriver.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        login.getString(R.string.login_restore_dialog_title)));

        String outbox = AppDriver.api("_stub/outbox");
        // A plain substring check on the raw JSON, so it expects "kind" directly before "to" with
        // no spaces, as the service writes them.
        assertTrue(outbox.contains("\"kind\":\"password\",\"to\":\"" + email + "\""));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // logIn signs the new account in on the main screen, and openUserData uses its result to
        // open SettingsActivity.
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        settings.findViewById(R.id.settings_password_button_edit).performClick();
        ChangePasswordActivity change = AppDriver.follow(settings, ChangePasswordActivity.class).get();
        // the repetition has to match
        AppDriver.type(change, R.id.change_password_text_edit_password_new_first, "Winter2025!");
        // The repetition differs from the first entry only in two swapped digits, so only the
        // match check can refuse it.
        AppDriver.type(change, R.id.change_password_text_edit_password_new_second, "Winter2052!");
        change.findViewById(R.id.change_password_button_action_set).performClick();
        // String.valueOf turns the error CharSequence into a String, and a missing error into
        // "null", so a missing error fails the comparison instead of throwing.
        assertEquals(change.getString(R.string.password_error_match), String.valueOf(((TextInputLayout)
                change.findViewById(R.id.change_password_text_input_password_new_second)).getError()));
        // The refused attempt must leave the screen open for another try.
        assertFalse(change.isFinishing());

        // Only the repetition is retyped; the first field still holds "Winter2025!", so now both
        // match.
        AppDriver.type(change, R.id.change_password_text_edit_password_new_second, "Winter2025!");
        change.findViewById(R.id.change_password_button_action_set).performClick();
        // The activity finishes once the change has been accepted, so the service is queried only
        // after that.
        AppDriver.waitUntil(change::isFinishing);

        AccountDriver.ok(AppDriver.api("GallaLinAuthenticate", "identifier", email, "password", "Winter2025!",
                "deviceid", "test"));
        // The account's first password, AccountDriver.PASSWORD, must now be refused.
        assertFalse(AccountDriver.isOk(AppDriver.api("GallaLinAuthenticate", "identifier", email, "password",
                AccountDriver.PASSWORD, "deviceid", "test")));

        // a second change in the same session is sent with the changed password
        ChangePasswordActivity again = sendNewPassword(settings, "Sommer2026!").get();
        AppDriver.waitUntil(again::isFinishing);
        // The second change is only accepted if the app sent the current password along, which is
        // now "Winter2025!".
        AccountDriver.ok(AppDriver.api("GallaLinAuthenticate", "identifier", email, "password", "Sommer2026!",
                "deviceid", "test"));
    }

    @Test
    public void passwordChangeSentBeforeLeavingTheScreenEndsItOnReturn() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        ActivityController<ChangePasswordActivity> change = sendNewPassword(settings, "Winter2025!");
        // The activity is stopped right after the new password is sent, so the answer can arrive
        // while the screen is in the background.
        change.pause().stop();
        change.restart().start().resume();
        // Back in the foreground, the stored answer must still end the screen.
        AppDriver.waitUntil(change.get()::isFinishing);
    }

    /**
     * Opens the password change from the user data and sends the new password, typed twice.
     */
    private static ActivityController<ChangePasswordActivity> sendNewPassword(SettingsActivity settings, String password) {
        // Each call opens a new ChangePasswordActivity from the settings screen, so it also works
        // a second time in the same session.
        settings.findViewById(R.id.settings_password_button_edit).performClick();
        ActivityController<ChangePasswordActivity> change = AppDriver.follow(settings, ChangePasswordActivity.class);
        AppDriver.type(change.get(), R.id.change_password_text_edit_password_new_first, password);
        AppDriver.type(change.get(), R.id.change_password_text_edit_password_new_second, password);
        change.get().findViewById(R.id.change_password_button_action_set).performClick();
        // Returns without waiting, so the caller chooses whether to wait for isFinishing or first
        // take the activity through pause, stop and restart.
        return change;
    }
}
