/*
 * Registers a new account, reads the confirmation link from the stub server's outbox, then opens
 * that link twice through the launcher and checks the dialog each time. The first open confirms
 * the account and logs the user in; after a logout, the same link is reported as expired. openLink
 * routes a VIEW intent the way Android does and waits for a showing dialog, which message then
 * reads, so message is only meaningful right after openLink.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The link of the confirmation mail, opened from the mail as a VIEW intent: the launcher takes it,
 * follows the web page's redirect to the app's link and confirms the account on the profile tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailConfirmationTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void mailedLinkConfirmsAndLogsInAndOnceUsedShowsItExpired() {
        // nanoTime keeps the address distinct between runs against the same server, so
        // registration never meets an address that is already taken.
        String email = "neu." + System.nanoTime() + "@example.org";
        LoginActivity login = RegistrationTest.openRegistration();
        AppDriver.type(login, R.id.register_text_edit_email, email);
        AppDriver.type(login, R.id.register_text_edit_password, AccountDriver.PASSWORD);
        login.findViewById(R.id.register_button_register).performClick();
        // Registration answers with a dialog, and its positive button dismisses it; the account
        // stays logged out until confirmed.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        // Picks the mail whose "to" is exactly this address and captures its text as the link.
        // Pattern.quote stops the dots in the address from matching any character. The match needs
        // the fields in the order to, subject, text with no spaces between them.
        Matcher mail = Pattern.compile("\"to\":\"" + Pattern.quote(email) + "\",\"subject\":\"[^\"]*\",\"text\":\"([^\"]+)\"")
                .matcher(AppDriver.api("_stub/outbox"));
        assertTrue(mail.find());

        ActivityController<MainActivity> main = openLink(mail.group(1));
        assertEquals("Deine E-Mail-Adresse wurde bestätigt. Viel Spaß mit Kleinanzeigen!", message());
        assertTrue(AccountDriver.preferences().isUserLoggedIn());
        ProfileFragment profile = AccountDriver.openProfile(main.get());
        assertTrue(AccountDriver.hasText(profile.getView(), "Meine Daten"));

        AccountDriver.click(profile.getView(), "Abmelden");
        // Logging out shows a framework AlertDialog, unlike the androidx one after registration,
        // so waiting on that type skips the older dialog.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> !AccountDriver.preferences().isUserLoggedIn());

        // Same link a second time: the confirmation works once only.
        openLink(mail.group(1));
        assertEquals("Dieser Bestätigungslink ist abgelaufen. Bitte melde dich erneut bei Kleinanzeigen an.", message());
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
    }

    /**
     * Hands the link to the app as a mail app would, to the activity that Android picks for it,
     * and opens the screen that the launcher starts.
     */
    private static ActivityController<MainActivity> openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // Clears the dialog of an earlier call, so the wait at the end only accepts a dialog shown
        // for this link.
        ShadowDialog.reset();
        // setClass makes the intent explicit for buildActivity, while the link data and BROWSABLE
        // category stay in it for the splash to read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                view.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        // The splash finishes once it has handled the link; follow then builds the MainActivity
        // that it started.
        AppDriver.waitUntil(splash::isFinishing);
        ActivityController<MainActivity> main = AppDriver.follow(splash, MainActivity.class);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
