/*
 * Tests the credits screen of a newly created account that is logged in on the main screen.
 * MyCreditsActivity is built from its own launch intent and shows the balance the web service
 * reports. The purchase steps through the screen's buttons to the pay button, takes the
 * PaymentActivity intent started for a result, runs that activity and returns its result code and
 * intent to the credits screen. The balance is then read at the web service with the stored elm id
 * and security key.
 */
package de.teldetec.kleinanzeigen.myads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentActivity;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The auto-push credits of the account, as the web service reports them; buying a packet goes
 * through the PayPal stand-in, which leaves it unpaid, so the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void emptyBalanceIsShownAndAnUnpaidPacketAddsNoCredits() {
        String email = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.logIn(main, email);

        // the auto-push notification opens the credits
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class,
                MyCreditsActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // The balance arrives from the web service after setup, so the empty-balance text is
        // awaited rather than checked at once.
        AppDriver.waitUntil(() -> AccountDriver.hasText(credits.getWindow().getDecorView(),
                credits.getString(R.string.myads_credit_empty)));
        assertTrue(AccountDriver.hasText(credits.getWindow().getDecorView(), "Mehr Push-Ups kaufen"));

        AccountDriver.click(credits.getWindow().getDecorView(), credits.getString(R.string.myads_recharge));
        AppDriver.waitUntil(() -> AccountDriver.hasText(credits.getWindow().getDecorView(), "10 Push-Ups"));
        // A packet must be picked before btn_charge is pressed.
        AppDriver.withText(credits.getWindow().getDecorView(), "10 Push-Ups").performClick();
        credits.findViewById(R.id.btn_charge).performClick();
        // btn_pay does not exist until the charge step has run, so it is looked up until it is
        // found.
        AppDriver.waitUntil(() -> credits.findViewById(R.id.btn_pay) != null);

        credits.findViewById(R.id.btn_pay).performClick();
        AppDriver.waitUntil(() -> shadowOf(credits).peekNextStartedActivityForResult() != null);
        android.content.Intent payPal = shadowOf(credits).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, payPal).setup().get();
        // Robolectric does not return the result of a started activity to its caller by itself, so
        // the PaymentActivity's result is passed back by hand.
        shadowOf(credits).receiveResult(payPal, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppDriver.waitUntil(() -> true);

        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();
        // The raw JSON answer must hold autoPushCredit 0, because the fresh account had no credits
        // and the unpaid packet added none.
        assertTrue(AppDriver.api("CreditInfo", "elmid", account.getElmId(), "securitykey", account.getSecurityKey())
                .contains("\"autoPushCredit\":0"));
        // The pay button is still visible, so the screen stays on the payment step after the
        // unpaid result.
        assertTrue(credits.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
    }
}
