package de.teldetec.kleinanzeigen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Verifying a phone number of the user data with the code the web service sends; a wrong code is
 * refused, and the resend link has a new code sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void wrongCodeIsRefusedAndTheResentCodeVerifiesTheNumber() {
        SettingsActivity settings = openUserDataOfANewAccount();
        PhoneVerificationActivity verification = requestCodeForNewNumber(settings);

        // The resend link shows after 15 s; a tap on it has the web service send a new code.
        AccountDriver.let(15000);
        TextView resend = verification.findViewById(R.id.phone_verification_code_text_resend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        Spanned text = (Spanned) resend.getText();
        int sent = codesSent();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(resend);
        AccountDriver.waitForLayout(() -> codesSent() == sent + 1
                && verification.findViewById(R.id.phone_verification_code_text_resend_success).getVisibility() == View.VISIBLE);

        enterCode(verification, "0000".equals(sentCode()) ? "1111" : "0000");
        AccountDriver.waitForLayout(() -> verification.findViewById(R.id.phone_verification_code_error_message).getVisibility() == View.VISIBLE);
        assertTrue(!verification.isFinishing());

        enterCode(verification, sentCode());
        AppDriver.returnResult(settings, verification);

        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        AppDriver.waitUntil(() -> !AccountDriver.hasText(settings.findViewById(R.id.settings_phone_numbers_list), "Bestätigen"));
    }

    @Test
    public void afterAWrongCodeTheResendLinkComesBack() {
        SettingsActivity settings = openUserDataOfANewAccount();
        PhoneVerificationActivity verification = requestCodeForNewNumber(settings);

        // A mistyped code before the resend link showed: the link still comes 15 s later.
        enterCode(verification, "0000".equals(sentCode()) ? "1111" : "0000");
        AccountDriver.waitForLayout(() -> verification.findViewById(R.id.phone_verification_code_error_message).getVisibility() == View.VISIBLE);
        AccountDriver.let(15000);
        assertEquals(View.VISIBLE, verification.findViewById(R.id.phone_verification_code_text_resend).getVisibility());
    }

    @Test
    public void theCodeTypedKeyByKeyVerifiesTheNumber() {
        SettingsActivity settings = openUserDataOfANewAccount();
        PhoneVerificationActivity verification = requestCodeForNewNumber(settings);

        // Each digit moves on to the next field; DEL in the empty field after a slip takes it back.
        String code = sentCode();
        typeKeys(verification, code.charAt(0) + "5<" + code.substring(1));
        verification.findViewById(R.id.phone_verification_code_button_submit).performClick();
        AppDriver.returnResult(settings, verification);

        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
    }

    /**
     * Logs a new account in from the main screen and opens its user data.
     */
    private static SettingsActivity openUserDataOfANewAccount() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        return AccountDriver.openUserData(main, AccountDriver.logIn(main, email));
    }

    /**
     * Adds a phone number, opens its verification from the row's "Bestätigen" and has a code sent.
     */
    private static PhoneVerificationActivity requestCodeForNewNumber(SettingsActivity settings) {
        AccountDriver.addPhoneNumber(settings, "0301234567");
        AccountDriver.let(500);

        AccountDriver.click(settings.findViewById(R.id.settings_phone_numbers_list), "Bestätigen");
        PhoneVerificationActivity verification = AppDriver.open(settings, PhoneVerificationActivity.class);
        verification.findViewById(R.id.phone_verification_code_button_request).performClick();
        AccountDriver.waitForLayout(() -> verification.findViewById(R.id.phone_verification_code_symbol_01) != null);
        return verification;
    }

    /**
     * Types the code digit by digit into its four fields (each takes one digit) and submits it.
     */
    private static void enterCode(Activity screen, String code) {
        int[] fields = {R.id.phone_verification_code_symbol_01, R.id.phone_verification_code_symbol_02,
                R.id.phone_verification_code_symbol_03, R.id.phone_verification_code_symbol_04};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }
        screen.findViewById(R.id.phone_verification_code_button_submit).performClick();
    }

    /**
     * Presses the keys on the field that has the focus, one after another; '<' is DEL.
     */
    private static void typeKeys(Activity screen, String keys) {
        for (char key : keys.toCharArray()) {
            View field = screen.findViewById(R.id.phone_verification_root_layout).findFocus();
            int keyCode = key == '<' ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + key - '0';
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /**
     * How many codes the web service has sent so far (its outbox).
     */
    private static int codesSent() {
        return AppDriver.api("_stub/outbox").split("Bestätigungscode", -1).length - 1;
    }

    /**
     * The code the web service sent for the number, as the user reads it from the SMS or call.
     */
    private static String sentCode() {
        String codes = AppDriver.api("_stub/phonecodes");
        String elmid = AccountDriver.preferences().getAuthenticateResult().getElmId();
        // The app sends the national number without its leading zero (country code apart).
        return codes.replaceAll("(?s).*\"" + elmid + ":301234567\":\"(\\d+)\".*", "$1");
    }
}
