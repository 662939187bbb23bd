/*
 * Tests RenewActivity opened from a row's renew button, using MyAdsTest.openMyAds and
 * MyAdsTest.row. The options come from the web service, so each test waits for an option view
 * before it reads one. A renewal's effect is checked by order in the raw GetAds answer: the
 * renewed ad must come before another ad that matches the same query and was inserted after it,
 * which makes it the newest. The free case first moves the ad back in time at the web service, and
 * the paid case goes through the payment sheet and PayPal with AdvertiseDriver.
 */
package de.teldetec.kleinanzeigen.myads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.AdvertiseDriver;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Renewing an ad from the own ads: the renew screen offers the web service's options; a fresh ad
 * cannot be reposted for free yet, and choosing the auto-push renewal closes the screen. A flat
 * (a category without push-ups) is renewed with the paid renewal: once paid, it is online again as
 * the newest ad, highlighted. An ad older than 49 days is renewed for free, online again as the
 * newest ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    @Test
    public void renewOffersAutoPushAndNoFreeRepostForAFreshAd() {
        String email = AccountDriver.newAccount();
        // A freshly inserted ad is younger than 49 days, so the free option must show but stay
        // disabled.
        AppDriver.insertAd(email, "Campingtisch klappbar", "120", "1004", "1101");
        MyAdsActivity myAds = MyAdsTest.openMyAds(email);

        MyAdsTest.row(myAds, "Campingtisch klappbar").findViewById(R.id.row_myads_renew_btn).performClick();
        RenewActivity renew = AppDriver.follow(myAds, RenewActivity.class).get();
        // Option views exist only once the web service's options have arrived.
        AppDriver.waitUntil(() -> renew.findViewById(R.id.renew_option_01) != null);

        assertFalse(renew.findViewById(R.id.renew_option_01).isEnabled());
        assertTrue(AccountDriver.hasText(renew.findViewById(R.id.renew_option_01), "Kostenlos verlängern ist erst nach 49 Tagen möglich."));
        assertTrue(AccountDriver.hasText(renew.findViewById(R.id.renew_option_02), renew.getString(R.string.renew_autopush_title)));

        // Continue is pressed with no option picked, and the screen must finish at once.
        renew.findViewById(R.id.renew_button_continue).performClick();
        assertTrue(renew.isFinishing());
    }

    @Test
    public void adOlderThan49DaysIsRenewedForFree() {
        String email = AccountDriver.newAccount();
        String adNumber = AppDriver.insertAd(email, "Campingstuhl faltbar", "15", "1004", "1101");
        // Inserted after the user's ad, under no account, and also matching "camping", so its
        // place in GetAds shows whether the renewal moved the user's ad ahead.
        AppDriver.insertAd("Campingkocher Gas", "30", "1004", "1101");
        // 50 days is one day past the 49-day limit, so the free option must be enabled.
        AppDriver.api("_stub/backdate", "adno", adNumber, "days", "50");
        MyAdsActivity myAds = MyAdsTest.openMyAds(email);

        MyAdsTest.row(myAds, "Campingstuhl faltbar").findViewById(R.id.row_myads_renew_btn).performClick();
        RenewActivity renew = AppDriver.open(myAds, RenewActivity.class);
        AppDriver.waitUntil(() -> renew.findViewById(R.id.renew_option_01) != null);
        assertTrue(renew.findViewById(R.id.renew_option_01).isEnabled());
        renew.findViewById(R.id.renew_option_01).performClick();
        renew.findViewById(R.id.renew_button_continue).performClick();
        // The renew screen's result is handed to MyAdsActivity by hand, and it then shows the
        // success toast.
        AppDriver.returnResult(myAds, renew);
        assertEquals(myAds.getString(R.string.renew_success_message), ShadowToast.getTextOfLatestToast());

        // The lower-case query must match both capitalised headlines.
        String found = AppDriver.api("GetAds", "search", "camping");
        // The whole answer is the failure message. If "Campingkocher Gas" were missing, its
        // indexOf of -1 would fail the order check as well.
        assertTrue(found, found.contains("Campingstuhl faltbar")
                && found.indexOf("Campingstuhl faltbar") < found.indexOf("Campingkocher Gas"));
    }

    @Test
    public void flatIsRenewedWithThePaidRenewal() throws Exception {
        String email = AccountDriver.newAccount();
        // The last insert argument differs from the other ads', and in this category the second
        // option offers the paid renewal in place of auto-push.
        String adNumber = AppDriver.insertAd(email, "Altbauwohnung 3 Zimmer", "950", "1004", "1401");
        AppDriver.insertAd("Altbau-Kommode Eiche", "80", "1004", "1313");
        MyAdsActivity myAds = MyAdsTest.openMyAds(email);

        MyAdsTest.row(myAds, "Altbauwohnung 3 Zimmer").findViewById(R.id.row_myads_renew_btn).performClick();
        RenewActivity renew = AppDriver.follow(myAds, RenewActivity.class).get();
        AppDriver.waitUntil(() -> renew.findViewById(R.id.renew_option_02) != null);
        // The same option view that shows the auto-push title for the ad in the first test shows
        // the promo title here.
        assertTrue(AccountDriver.hasText(renew.findViewById(R.id.renew_option_02), renew.getString(R.string.renew_promo_title)));

        renew.findViewById(R.id.renew_button_continue).performClick();
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(renew, R.id.frg_advertise_payment_continue_button) != null);
        // The payment sheet must list exactly these two rows, in this order: the renewal with
        // highlight, and the total including VAT.
        assertEquals(Arrays.asList("Verlängern & Hervorheben", "Gesamt (inkl. MwSt.)"),
                AppDriver.texts(renew.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.left_text));
        AdvertiseDriver.payWithPayPal(renew, "PAY-RENEW-1");
        // The renew screen finishes once the payment has gone through.
        AppDriver.waitUntil(renew::isFinishing);

        String found = AppDriver.api("GetAds", "search", "altbau");
        // Same order check as for the free renewal, here with the query "altbau".
        assertTrue(found, found.contains("Altbauwohnung 3 Zimmer")
                && found.indexOf("Altbauwohnung 3 Zimmer") < found.indexOf("Altbau-Kommode Eiche"));
        // The paid renewal also highlights the ad at the web service.
        assertTrue(AppDriver.api("ReadAd", "adnumber", adNumber).contains("\"ishighlighted\":true"));
    }
}
