package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.FacebookActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Logging in with Facebook goes through the Facebook stand-in, which ends the sign-in cancelled:
 * the login screen stays usable and nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Before
    public void freshEventBus() {
        AccountDriver.freshEventBus();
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
        AppDriver.waitUntil(() -> FacebookActivity.class.getName().equals(
                shadowOf(login).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        FacebookActivity facebookScreen = Robolectric.buildActivity(FacebookActivity.class, facebook.intent).setup().get();
        shadowOf(login).receiveResult(facebook.intent, shadowOf(facebookScreen).getResultCode(),
                shadowOf(facebookScreen).getResultIntent());
        AppDriver.waitUntil(() -> login.findViewById(R.id.login_text_edit_email).isEnabled());

        assertFalse(login.isFinishing());
        assertFalse(AccountDriver.preferences().isUserLoggedIn());
        assertTrue(login.findViewById(R.id.login_button_sign_in_email).isEnabled());
    }
}
