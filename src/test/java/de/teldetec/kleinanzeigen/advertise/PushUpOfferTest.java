/*
 * Follows the push-up offer that opens after an ad is published. Each test starts fresh, publishes
 * an ad from the form, and picks push-ups twice a day through pushUpTwiceDaily. Without credit,
 * the user buys a packet. An unconfirmed PayPal return must leave the ad untouched, while a
 * confirmed payment credits the account and books the push-ups. With credit bought beforehand, the
 * user books straight from it. Each result is checked on the server through the GetAds and
 * CreditInfo calls.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;

import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After publishing, the push-up offer lists the server's frequencies; without
 * credit the user tops up with the first push-up packet, PayPal (the stand-in) does not confirm the
 * payment, and so the ad gets nothing paid; once PayPal confirms and the web service takes the
 * payment, the packet is credited and the push-ups are booked. With credit left, the user books
 * the push-ups from it, and the ad is pushed up at the chosen frequency.
 */
@RunWith(RobolectricTestRunner.class)
public class PushUpOfferTest {

    @Before
    public void freshStart() {
        // Both tests depend on the account's push-up credit, so each begins from a fresh start
        // rather than what an earlier test left behind.
        AppDriver.freshStart();
    }

    @Test
    public void unpaidOrderGrantsNothingAndThePaidOneBooksThePushUps() throws Exception {
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        AdvertiseDriver.publishAd(form, "Kratzbaum 1,50 m fast neu");

        AdvertiseAutopushActivity offer = pushUpTwiceDaily(form);

        // No credit yet: the packet the web service badges as its tip is preselected; the user tops up
        // with it and sees its order.
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(offer, R.id.btn_charge) != null);
        // The charge button is only offered while there is no credit to book from.
        AdvertiseDriver.shown(offer, R.id.btn_charge).performClick();
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(offer, R.id.frg_advertise_payment_continue_button) != null);
        // The sheet holds one item, the 30 push-up packet. The item price and the total therefore
        // read the same 17,99 €.
        assertEquals(Arrays.asList("30 Push-Ups", "Gesamt (inkl. MwSt.)"),
                AppDriver.texts(offer.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.left_text));
        assertEquals(Arrays.asList("17,99 €", "17,99 €"),
                AppDriver.texts(offer.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.right_text));

        AdvertiseDriver.shown(offer, R.id.frg_advertise_payment_continue_button).performClick();
        PaymentActivity payPal = AppDriver.open(offer, PaymentActivity.class);
        // PayPal's screen returns to the offer without the test's confirmation, so the payment
        // stays unconfirmed.
        AppDriver.returnResult(offer, payPal);
        // An unconfirmed payment starts no screen and closes none, so a fixed idle time lets the
        // offer handle the result.
        AdvertiseDriver.idle(500);

        // Unpaid: the order stays open on screen, and the ad gets neither push-ups nor the highlight.
        assertFalse(offer.isFinishing());
        assertTrue(AdvertiseDriver.shown(offer, R.id.frg_advertise_payment_continue_button) != null);
        String ad = AppDriver.api("GetAds", "search", "Kratzbaum");
        // Both flags must be false: the unpaid order has granted neither push-ups nor the
        // highlight.
        assertTrue(ad, ad.contains("\"isautopush\":false") && ad.contains("\"ishighlighted\":false"));

        // The user pays again, PayPal confirms (the test's own confirmation) and the web service takes
        // it: the packet's push-ups and its free ones are credited, and the push-ups are booked.
        AdvertiseDriver.payWithPayPal(offer, "PAY-4712");
        AppDriver.waitUntil(offer::isFinishing);
        AuthenticateResultModel account = AccountDriver.preferences().getAuthenticateResult();
        // CreditInfo needs the account's elm id and security key from the stored login result. The
        // expected credit of 35 is the packet's 30 plus its free push-ups, 5 of them.
        assertTrue(AppDriver.api("CreditInfo", "elmid", account.getElmId(), "securitykey", account.getSecurityKey())
                .contains("\"autoPushCredit\":35"));
        ad = AppDriver.api("GetAds", "search", "Kratzbaum");
        // A frequency of 2 matches the "2x täglich" row chosen in pushUpTwiceDaily.
        assertTrue(ad, ad.contains("\"isautopushactive\":true") && ad.contains("\"autoPushFrequency\":2"));
    }

    @Test
    public void creditLeftBooksThePushUp() {
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        // Credit is bought for the logged-in account before publishing, so the offer finds it when
        // it opens.
        AdvertiseDriver.boughtPushUps(AccountDriver.preferences().getAuthenticateResult().getElmId(), "PAY-4711");

        AdvertiseDriver.publishAd(form, "Katzenklo mit Deckel");

        AdvertiseAutopushActivity offer = pushUpTwiceDaily(form);

        // The credit left is preselected: the user goes on without topping up, and the screen closes.
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(offer, R.id.btn_no_charge) != null);
        // The offer shows the 10 push-ups left from that purchase.
        assertEquals(Arrays.asList("10"), AppDriver.texts(offer.getWindow().getDecorView(), R.id.tv_autopush_count));
        AdvertiseDriver.shown(offer, R.id.btn_no_charge).performClick();
        AppDriver.waitUntil(offer::isFinishing);
        String ad = AppDriver.api("GetAds", "search", "Katzenklo");
        // Booking from credit activates push-ups at the chosen frequency with no payment step.
        assertTrue(ad, ad.contains("\"isautopushactive\":true") && ad.contains("\"autoPushFrequency\":2"));
    }

    /** After publishing, the push-up offer opens; the user chooses push-ups twice a day. */
    private static AdvertiseAutopushActivity pushUpTwiceDaily(AdvertiseActivity form) {
        // Publishing starts this offer screen from the form.
        AdvertiseAutopushActivity offer = AppDriver.open(form, AdvertiseAutopushActivity.class);
        AppDriver.waitUntil(() -> offer.findViewById(R.id.rl_autopush) != null);
        // Choosing the push-up option and going on makes the offer list the server's frequencies.
        // The test waits for those before picking one.
        offer.findViewById(R.id.rl_autopush).performClick();
        offer.findViewById(R.id.btn_continue).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(offer.findViewById(R.id.recyclerview), R.id.tv_title).contains("2x täglich"));
        // A tap on the row's radio button reaches the row, which picks the frequency.
        assertFalse(AppDriver.row(offer.findViewById(R.id.recyclerview), R.id.tv_title, "2x täglich")
                .findViewById(R.id.radiobutton).isClickable());
        // The click goes to the row found by its title, since the radio button itself takes no
        // clicks.
        AppDriver.row(offer.findViewById(R.id.recyclerview), R.id.tv_title, "2x täglich").performClick();
        AdvertiseDriver.shown(offer, R.id.btn_continue).performClick();
        return offer;
    }
}
