package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;

import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 9, job 4: the upsell button of an ad in My ads lists the server's paid options; the user
 * orders the top ad, PayPal (the stand-in) does not confirm the payment, and so the ad gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsellTest {

    @Before
    public void freshEventBus() {
        AccountDriver.freshEventBus();
    }

    @Test
    public void unpaidUpsellGrantsNothing() {
        String email = AccountDriver.newAccount();
        AccountDriver.newAd(email, "Eichenschrank alt");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.logIn(main, email).getView(), "Meine Anzeigen");
        MyAdsActivity myAds = AppDriver.follow(main.get(), MyAdsActivity.class).get();
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(myAds, R.id.row_myads_upsell_btn) != null);
        AdvertiseDriver.shown(myAds, R.id.row_myads_upsell_btn).performClick();

        AdvertiseUpsellActivity upsell = AdvertiseDriver.open(myAds, AdvertiseUpsellActivity.class);
        AppDriver.waitUntil(() -> AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline).size() == 3);
        assertEquals(Arrays.asList("Hervorheben", "Top-Anzeige", "5 Push-Ups"),
                AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline));
        ((android.view.View) AdvertiseDriver.withText(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline,
                "Top-Anzeige").getParent()).performClick();
        upsell.findViewById(R.id.frg_advertise_upsell_continue_button).performClick();

        AppDriver.waitUntil(() -> AdvertiseDriver.shown(upsell, R.id.frg_advertise_payment_continue_button) != null);
        assertEquals(Arrays.asList("Top-Anzeige", "Gesamt (inkl. MwSt.)"),
                AppDriver.texts(upsell.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.left_text));
        AdvertiseDriver.shown(upsell, R.id.frg_advertise_payment_continue_button).performClick();
        PaymentActivity payPal = AdvertiseDriver.open(upsell, PaymentActivity.class);
        AdvertiseDriver.returnResult(upsell, payPal);
        AdvertiseDriver.idle(500);

        // Unpaid: the order stays open on screen, and the ad is neither a top ad nor highlighted.
        assertFalse(upsell.isFinishing());
        assertTrue(AdvertiseDriver.shown(upsell, R.id.frg_advertise_payment_continue_button) != null);
        String ad = AppDriver.api("GetAds", "search", "Eichenschrank");
        assertTrue(ad, ad.contains("\"istopad\":false") && ad.contains("\"ishighlighted\":false"));
    }
}
