/*
 * Drives the Facebook sign-in from the profile tab in four cases. Each case controls the outcome
 * with a system property naming the Facebook user and with the stub server's maintenance switch.
 * signInWithFacebook opens the login screen, starts FacebookActivity and hands its result back.
 * startedForResult peeks at the pending start without taking it, and shows searches a view tree
 * for matching text. Both @After methods undo those global settings, so the next test starts with
 * no Facebook user and with maintenance off.
 */
package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/**
 * Logging in with Facebook goes through the Facebook stand-in. With no Facebook user set, the
 * sign-in ends cancelled: the login screen stays usable and nobody is logged in. With a user set
 * (kleinanzeigen.facebook.user), a new customer confirms the terms first and a known one is logged
 * in at once. While the web service reports maintenance of the customer center, Facebook is not
 * asked at all.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /**
     * The value is a list of key=value pairs joined by semicolons, as the tests set it. While the
     * property is unset, sign-in ends cancelled.
     */
    private static final String FACEBOOK_USER = "kleinanzeigen.facebook.user";

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @After
    public void endMaintenance() {
        // JUnit runs @After methods even when a test fails, so a failed maintenance test cannot
        // leave the shared server in maintenance; on is 0 here and 1 in the maintenance test.
        AppDriver.api("_stub/maintenance", "module", "customercenter", "on", "0");
    }

    @After
    public void forgetTheFacebookUser() {
        System.clearProperty(FACEBOOK_USER);
    }

    @Test
    public void newFacebookUserAcceptsTheTermsBecomesACustomerAndLogsOut() {
        // Set before the main screen opens, so the user is in place by the time the Facebook
        // screen answers.
        System.setProperty(FACEBOOK_USER, "id=10001;email=anna@example.org;first_name=Anna;last_name=Berg");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        ProfileFragment profile = AccountDriver.openProfile(main.get());
        LoginActivity login = signInWithFacebook(main, profile);

        // a new customer sees the terms first and is not logged in before confirming them (the
        // screen has no box for the terms, confirming accepts them; the newsletter stays unticked)
        AppDriver.waitUntil(() -> login.getTermsFragment() != null);
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        login.findViewById(R.id.register_terms_button_confirm).performClick();
        AppDriver.waitUntil(() -> login.isFinishing() && AccountDriver.hasText(profile.getView(), "Anna Berg"));

        // the web service holds the customer under the Facebook id, with the e-mail address
        AccountData account = AccountDriver.preferences().getAccountData();
        // Asks the web service directly by Facebook id, and the customer number there must equal
        // the one the app stored. This shows the account was created under that id.
        assertTrue(AccountDriver.ok(AppDriver.api("FacebookLogin", "facebookid", "10001"))
                .contains("\"cusno\":\"" + account.getCustomerNumber() + "\""));
        // The contacts are fetched with the elm id and security key that the app stored, which
        // proves those credentials work against the server.
        assertTrue(AppDriver.api("GallaLinGetContacts", "elmid", account.getElmId(), "securitykey", account.getSecurityKey())
                .contains("\"value\":\"anna@example.org\""));

        AccountDriver.click(profile.getView(), "Abmelden");
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> AccountDriver.hasText(profile.getView(), "Anmelden / Registrieren"));

        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        assertFalse(AccountDriver.hasText(profile.getView(), "Anna Berg"));
        // Logging out must also clear Facebook's current access token, so a later sign-in cannot
        // reuse it.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void knownFacebookCustomerIsLoggedInAtOnceWithoutTerms() {
        // Creating the customer through the API before the app starts makes the Facebook id known,
        // and the response is kept to compare its customer number later.
        String customer = AccountDriver.ok(AppDriver.api("FacebookLogin", "facebookid", "10002",
                "email", "ben@example.org", "firstname", "Ben", "lastname", "Kurz"));
        System.setProperty(FACEBOOK_USER, "id=10002;email=ben@example.org;first_name=Ben;last_name=Kurz");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        ProfileFragment profile = AccountDriver.openProfile(main.get());
        LoginActivity login = signInWithFacebook(main, profile);

        AppDriver.waitUntil(() -> login.isFinishing() && AccountDriver.hasText(profile.getView(), "Ben Kurz"));
        // A known customer skips the terms, so the terms fragment was never created.
        assertNull(login.getTermsFragment());
        assertTrue(customer.contains("\"cusno\":\"" + AccountDriver.preferences().getCustomerNumber() + "\""));
    }

    @Test
    public void cancelledFacebookSignInLeavesTheUserLoggedOut() {
        // No Facebook user is set here, so the Facebook screen answers cancelled.
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        login.findViewById(R.id.login_button_sign_in_facebook).performClick();
        // The click disables the e-mail field at once; the field being enabled again later marks
        // the end of the sign-in attempt.
        assertFalse(login.findViewById(R.id.login_text_edit_email).isEnabled());
        // after the maintenance check the Facebook screen opens; it answers cancelled (Robolectric
        // also keeps the login screen's own start as a request, so wait for the Facebook one)
        AppDriver.waitUntil(() -> startedForResult(login, FacebookActivity.class));
        // Unlike the peek in startedForResult, this takes the request off the queue.
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // Building FacebookActivity from the requested intent lets it set its own result code and
        // intent, and receiveResult delivers them to the login screen as an activity result.
        FacebookActivity facebookScreen = Robolectric.buildActivity(FacebookActivity.class, facebook.intent).setup().get();
        shadowOf(login).receiveResult(facebook.intent, shadowOf(facebookScreen).getResultCode(),
                shadowOf(facebookScreen).getResultIntent());
        AppDriver.waitUntil(() -> login.findViewById(R.id.login_text_edit_email).isEnabled());

        assertFalse(login.isFinishing());
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        assertTrue(login.findViewById(R.id.login_button_sign_in_email).isEnabled());
    }

    @Test
    public void maintenanceOfTheCustomerCenterStopsTheFacebookSignIn() {
        // With maintenance on, the login screen has to stop before asking Facebook.
        AppDriver.api("_stub/maintenance", "module", "customercenter", "on", "1");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        login.findViewById(R.id.login_button_sign_in_facebook).performClick();
        AppDriver.waitUntil(() -> login.findViewById(R.id.login_text_edit_email).isEnabled());

        // "Wegen Wartungsarbeiten ist der Login bis <end> nicht möglich."
        String[] notice = login.getString(R.string.maintenance_customercenter).split("%1\\$s");
        // The resource is split at its %1$s placeholder. The shown text must start with the part
        // before it and end with the part after it, and be longer than both together, which proves
        // the placeholder was filled with something. With parts of 10 and 12 characters, a text of
        // 22 characters fails.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                text -> text.startsWith(notice[0]) && text.endsWith(notice[1]) && text.length() > notice[0].length() + notice[1].length()));
        // No Facebook screen was requested at all.
        assertFalse(startedForResult(login, FacebookActivity.class));
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
    }

    /**
     * Opens the login screen from the profile tab and signs in through the Facebook screen, which
     * hands its result back to the login screen.
     */
    private static LoginActivity signInWithFacebook(ActivityController<MainActivity> main, ProfileFragment profile) {
        AccountDriver.click(profile.getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        login.findViewById(R.id.login_button_sign_in_facebook).performClick();
        // The Facebook screen that the login screen started is opened, and its result goes back to
        // the login screen, which then goes on to the terms or the profile.
        FacebookActivity facebook = AppDriver.open(login, FacebookActivity.class);
        AppDriver.returnResult(login, facebook);
        return login;
    }

    /**
     * Whether the screen's next start for a result is one of the given screen (none yet: no).
     */
    private static boolean startedForResult(LoginActivity login, Class<?> screen) {
        // Peeking leaves the request queued, so the repeated checks inside waitUntil do not use it
        // up before getNextStartedActivityForResult takes it. Only the head of the queue is looked
        // at.
        ShadowActivity.IntentForResult next = shadowOf(login).peekNextStartedActivityForResult();
        return next != null && screen.getName().equals(next.intent.getComponent().getClassName());
    }

    private static boolean shows(View root, Predicate<String> text) {
        // Depth-first: the search returns at the first TextView whose text matches. Because the
        // loop also checks for a ViewGroup, a view without children just ends with false.
        if (root instanceof TextView && text.test(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
