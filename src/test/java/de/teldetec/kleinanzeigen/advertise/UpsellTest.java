/*
 * Follows the upsell screen for ads in a category without push-ups. It can be opened from the
 * upsell button in My ads or directly after publishing such an ad. The list has to hold the
 * server's paid options, plus the free one after publishing. The chosen Top-Anzeige must reach the
 * payment sheet, even after the screen is rebuilt from saved state. Once paid with PayPal, it must
 * mark the ad as a top ad on the server. Every test starts fresh and builds its own account and
 * ad.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;


import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The upsell button of an ad in My ads (a flat: a category without push-ups) lists
 * the server's paid options; the user orders the top ad and pays with PayPal, the app commits the
 * payment, and the ad is a top ad. Publishing an ad in such a category offers the same options,
 * with the free one chosen first; the top ad ordered there is granted too.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsellTest {

    @Before
    public void freshStart() {
        // Each test creates its own account and ad, so no earlier test's data may be left on the
        // server.
        AppDriver.freshStart();
    }

    @Test
    public void paidTopAdIsGrantedAndShownInMyAds() throws Exception {
        // The helper leaves My ads open with the ad's upsell button already showing.
        MyAdsActivity myAds = openMyAdsWithAnAdAmongFlats();
        AdvertiseDriver.shown(myAds, R.id.row_myads_upsell_btn).performClick();

        AdvertiseUpsellActivity upsell = AppDriver.open(myAds, AdvertiseUpsellActivity.class);
        // Four headlines mean the server's options have loaded in My ads' upsell. Opened after
        // publishing, the same list has five.
        AppDriver.waitUntil(() -> AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline).size() == 4);
        assertEquals(Arrays.asList("Hervorheben", "Top-Anzeige", "5 Push-Ups", "Verlängern & Hervorheben"),
                AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline));
        ((android.view.View) AppDriver.withText(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline,
                "Top-Anzeige").getParent()).performClick();
        // The option was chosen by clicking the headline's parent, the row, which is what takes
        // the selection.
        upsell.findViewById(R.id.frg_advertise_upsell_continue_button).performClick();

        AppDriver.waitUntil(() -> AdvertiseDriver.shown(upsell, R.id.frg_advertise_payment_continue_button) != null);
        // The sheet lists only the chosen option and the total, so the selection reached the
        // payment step.
        assertEquals(Arrays.asList("Top-Anzeige", "Gesamt (inkl. MwSt.)"),
                AppDriver.texts(upsell.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.left_text));
        AdvertiseDriver.payWithPayPal(upsell, "PAY-4711");
        // The upsell screen's result is handed back to My ads, and the checks below show the
        // payment was committed.
        AppDriver.returnResult(myAds, upsell);

        // The app committed the payment: the ad is a top ad, and My ads shows the booked option.
        String ad = AppDriver.api("GetAds", "search", "Eichenschrank");
        assertTrue(ad, ad.contains("\"istopad\":true"));
        // The booked option appears in the ad's row of the same My ads screen, so the test waits
        // for it there.
        AppDriver.waitUntil(() -> AppDriver.texts(myAds.getWindow().getDecorView(), R.id.row_myads_upsell_option).contains("Top-Anzeige"));
    }

    @Test
    public void chosenOptionIsKeptWhenTheScreenTurns() {
        MyAdsActivity myAds = openMyAdsWithAnAdAmongFlats();
        AdvertiseDriver.shown(myAds, R.id.row_myads_upsell_btn).performClick();
        AdvertiseUpsellActivity upsell = AppDriver.open(myAds, AdvertiseUpsellActivity.class);
        AppDriver.waitUntil(() -> AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline).size() == 4);
        ((android.view.View) AppDriver.withText(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline,
                "Top-Anzeige").getParent()).performClick();

        // The user turns the device: Android builds the screen anew from its saved state.
        Bundle saved = new Bundle();
        // Saving state through the instrumentation captures what Android would keep when the
        // device turns.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(upsell, saved);
        // The new screen is built from the same intent and the saved bundle. Top-Anzeige is not
        // clicked again, so the payment sheet can only list it if the selection was restored.
        AdvertiseUpsellActivity turned = Robolectric.buildActivity(AdvertiseUpsellActivity.class, upsell.getIntent())
                .setup(saved).get();
        AppDriver.waitUntil(() -> AppDriver.texts(turned.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline).size() == 4);
        // Continue is pressed on the rebuilt screen only after its list has loaded.
        turned.findViewById(R.id.frg_advertise_upsell_continue_button).performClick();

        AppDriver.waitUntil(() -> AdvertiseDriver.shown(turned, R.id.frg_advertise_payment_continue_button) != null);
        assertEquals(Arrays.asList("Top-Anzeige", "Gesamt (inkl. MwSt.)"),
                AppDriver.texts(turned.findViewById(R.id.frg_advertise_payment_payment_sheet), R.id.left_text));
    }

    @Test
    public void topAdOrderedAfterPublishingIsGranted() throws Exception {
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        AppDriver.type(form, R.id.act_advertise_tiet_headline, "Bungalow am Stadtrand");
        // A house category has no push-ups, so sending leads to the upsell screen instead of the
        // push-up offer.
        AdvertiseDriver.chooseCategory(form, "Immobilien", "Häuser zum Kauf");
        AdvertiseDriver.writeDescription(form, "Ruhige Lage, Garten nach Süden, mit Keller und Garage.");
        AppDriver.type(form, R.id.act_advertise_et_price, "385000");
        AdvertiseDriver.choosePlace(form, "Münch");
        form.findViewById(R.id.act_advertise_btn_send).performClick();

        // No push-ups in this category: the upsell screen opens with the free option chosen.
        AdvertiseUpsellActivity upsell = AppDriver.open(form, AdvertiseUpsellActivity.class);
        AppDriver.waitUntil(() -> AppDriver.texts(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline).size() == 5);
        // While the free option is chosen, the continue button publishes without payment. Choosing
        // Top-Anzeige below turns it into the paid path.
        assertEquals("Kostenlos aufgeben", ((TextView) upsell.findViewById(R.id.frg_advertise_upsell_continue_button)).getText().toString());
        ((android.view.View) AppDriver.withText(upsell.findViewById(R.id.frg_advertise_upsell_recyclerview), R.id.headline,
                "Top-Anzeige").getParent()).performClick();
        upsell.findViewById(R.id.frg_advertise_upsell_continue_button).performClick();
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(upsell, R.id.frg_advertise_payment_continue_button) != null);
        AdvertiseDriver.payWithPayPal(upsell, "PAY-4713");
        // The form receives the upsell screen's result, finishes publishing and goes on to My ads.
        AppDriver.returnResult(form, upsell);

        // The published ad is a top ad, and the form goes on to My ads.
        String ad = AppDriver.api("GetAds", "search", "Bungalow");
        // The ad is found by search, and the top-ad flag shows the order placed during publishing
        // was granted.
        assertTrue(ad, ad.contains("\"istopad\":true"));
        AppDriver.waitForStart(form, MyAdsActivity.class);
    }

    /** A user with an ad online among the flats (a category without push-ups) opens My ads, which offers its upsell. */
    private static MyAdsActivity openMyAdsWithAnAdAmongFlats() {
        String email = AccountDriver.newAccount();
        // The ad is inserted through the API under the new account, so it is already online when
        // the app starts.
        AppDriver.insertAd(email, "Eichenschrank alt", "120", "1004", "1401");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // Logging in returns a screen whose "Meine Anzeigen" entry opens My ads from the main
        // screen.
        AccountDriver.click(AccountDriver.logIn(main, email).getView(), "Meine Anzeigen");
        MyAdsActivity myAds = AppDriver.follow(main.get(), MyAdsActivity.class).get();
        // The upsell button belongs to the ad's row, so it only shows once My ads has loaded the
        // ad.
        AppDriver.waitUntil(() -> AdvertiseDriver.shown(myAds, R.id.row_myads_upsell_btn) != null);
        return myAds;
    }
}
