/*
 * Checks the user data screen of a freshly logged-in account under Robolectric. The e-mail label
 * must show the account's address, and the e-mail success status must be gone because the address
 * is not yet confirmed. A nickname typed into the edit dialog must show in the profile label and
 * must also be stored in the preferences that AccountDriver reads.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user data show the account's e-mail address, not yet confirmed, and a changed name is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Before
    public void freshStart() {
        // Runs before the test so it starts from the state AppDriver.freshStart sets up.
        AppDriver.freshStart();
    }

    @Test
    public void userDataShowTheEmailAndKeepAChangedName() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        SettingsActivity settings = AccountDriver.openUserData(main, AccountDriver.logIn(main, email));

        assertEquals(email, ((TextView) settings.findViewById(R.id.settings_email_label)).getText().toString());

        settings.findViewById(R.id.settings_profile_button_edit).performClick();
        // The dialog may only appear after the click has been handled, so the test waits until it
        // is showing before it reads it.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_nickname_text_edit)).setText("Anna");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close ensures the save has been handled before the labels and
        // preferences are read.
        AppDriver.waitUntil(() -> !dialog.isShowing());

        assertEquals("Anna", ((TextView) settings.findViewById(R.id.settings_profile_label)).getText().toString());
        // The preferences must hold the name as well, so it is kept beyond this screen.
        assertEquals("Anna", AccountDriver.preferences().getLastNickname());
        // GONE, not just INVISIBLE, so the success status takes no room in the layout.
        assertEquals(View.GONE, settings.findViewById(R.id.settings_email_status_success).getVisibility());
    }
}
