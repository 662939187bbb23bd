/*
 * Runs the edit flow end to end under Robolectric. An ad is first inserted directly through the
 * web service API for a newly registered user. The user then logs in and reaches My ads through
 * the launcher shortcut intent. From there the row's edit button opens the ad form, where title
 * and price are changed and sent. The check is made in three places: the success toast, the ad
 * read back from the server by its number, and the new title in a fresh My ads screen.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The user opens one of their ads from My ads in the ad form, changes title and
 * price and saves; the server keeps the change and My ads shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAdTest {

    @Test
    public void changedTitleAndPriceAreSaved() {
        AdvertiseDriver.registerUser();
        // The ad is inserted with AdvertiseDriver.EMAIL as its mail, so it belongs to the same
        // user whose My ads list is opened below.
        String answer = AppDriver.api("InsertAd", "headline", "Kinderwagen blau", "text", "Kinderwagen blau, drei Jahre alt",
                "mail", AdvertiseDriver.EMAIL, "price", "80", "pricetype", "vhb", "zipcodeid", "1004",
                "placeid", "1101", "adtype", "OF", "customertype", "private");
        // Pulls the digits of the adnumber field out of the JSON answer. (?s) lets .* run across
        // line breaks, so {"adnumber":"123",...} yields "123". If the field is missing, replaceAll
        // returns the answer unchanged.
        String adNumber = answer.replaceAll("(?s).*\"adnumber\":\"(\\d+)\".*", "$1");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AdvertiseDriver.logInFromNewAdButton(main);

        // The launcher's "My ads" shortcut.
        main.newIntent(new Intent("teldetec.shortcut.MY_ADS").setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The shortcut intent is delivered to the already running main screen, which must start My
        // ads. follow then hands back that started activity.
        AppDriver.waitForStart(main.get(), MyAdsActivity.class);
        MyAdsActivity myAds = AppDriver.follow(main.get(), MyAdsActivity.class).get();
        // The edit button sits in a list row that exists only after My ads has loaded the user's
        // ads, so the test waits for it before clicking.
        AppDriver.waitUntil(() -> AppDriver.find(myAds.getWindow().getDecorView(), R.id.row_myads_edit_btn) != null);
        AppDriver.find(myAds.getWindow().getDecorView(), R.id.row_myads_edit_btn).performClick();

        AppDriver.waitForStart(myAds, AdvertiseActivity.class);
        AdvertiseActivity form = AppDriver.follow(myAds, AdvertiseActivity.class).get();
        // Waiting for the stored title to appear in the headline field shows the form was filled
        // from the existing ad, not opened empty. The price is therefore asserted only afterwards.
        AppDriver.waitUntil(() -> form.findViewById(R.id.act_advertise_tiet_headline) != null
                && "Kinderwagen blau".equals(((EditText) form.findViewById(R.id.act_advertise_tiet_headline)).getText().toString()));
        assertEquals("80", ((EditText) form.findViewById(R.id.act_advertise_et_price)).getText().toString());

        AppDriver.type(form, R.id.act_advertise_tiet_headline, "Kinderwagen blau, wie neu");
        AppDriver.type(form, R.id.act_advertise_et_price, "70");
        form.findViewById(R.id.act_advertise_btn_send).performClick();
        // Sending leads to the push-up offer first; it is skipped so the form goes on to My ads.
        AdvertiseDriver.skipPushUpOffer(form);

        AppDriver.waitForStart(form, MyAdsActivity.class);
        // The toast must be the update message rather than the insert one, which shows the form
        // saved an edit.
        assertEquals(form.getString(R.string.advertise_update_success_message), ShadowToast.getTextOfLatestToast());
        // Reads the ad back from the server by the number taken from the insert answer. The whole
        // JSON is the assertion message, so a failure shows what was stored.
        String ad = AppDriver.api("ReadAd", "adnumber", adNumber);
        assertTrue(ad, ad.contains("\"headline\":\"Kinderwagen blau, wie neu\""));
        assertTrue(ad, ad.contains("\"price\":\"70\""));
        // The My ads screen started by the form is a new one. The test waits until its rows show
        // the changed title.
        MyAdsActivity updated = AppDriver.follow(form, MyAdsActivity.class).get();
        AppDriver.waitUntil(() -> AppDriver.texts(updated.getWindow().getDecorView(), R.id.row_myads_description)
                .contains("Kinderwagen blau, wie neu"));
    }
}
