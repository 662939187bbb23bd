package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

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
 * Logging in with Facebook goes through the Facebook stand-in, which ends the sign-in cancelled:
 * the login screen stays usable and nobody is logged in. While the web service reports maintenance
 * of the customer center, Facebook is not asked at all.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @After
    public void endMaintenance() {
        AppDriver.api("_stub/maintenance", "module", "customercenter", "on", "0");
    }

    @Test
    public void cancelledFacebookSignInLeavesTheUserLoggedOut() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        login.findViewById(R.id.login_button_sign_in_facebook).performClick();
        assertFalse(login.findViewById(R.id.login_text_edit_email).isEnabled());
        // after the maintenance check the Facebook screen opens; it answers cancelled (Robolectric
        // also keeps the login screen's own start as a request, so wait for the Facebook one)
        AppDriver.waitUntil(() -> startedForResult(login, FacebookActivity.class));
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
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
        AppDriver.api("_stub/maintenance", "module", "customercenter", "on", "1");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Anmelden / Registrieren");
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();

        login.findViewById(R.id.login_button_sign_in_facebook).performClick();
        AppDriver.waitUntil(() -> login.findViewById(R.id.login_text_edit_email).isEnabled());

        // "Wegen Wartungsarbeiten ist der Login bis <end> nicht möglich."
        String[] notice = login.getString(R.string.maintenance_customercenter).split("%1\\$s");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                text -> text.startsWith(notice[0]) && text.endsWith(notice[1]) && text.length() > notice[0].length() + notice[1].length()));
        assertFalse(startedForResult(login, FacebookActivity.class));
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
    }

    /**
     * Whether the screen's next start for a result is one of the given screen (none yet: no).
     */
    private static boolean startedForResult(LoginActivity login, Class<?> screen) {
        ShadowActivity.IntentForResult next = shadowOf(login).peekNextStartedActivityForResult();
        return next != null && screen.getName().equals(next.intent.getComponent().getClassName());
    }

    private static boolean shows(View root, Predicate<String> text) {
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
