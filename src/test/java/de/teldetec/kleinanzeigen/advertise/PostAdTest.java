/*
 * Covers publishing from the ad form and its validation. In the first test, another ad is inserted
 * and a user registered. The user then fills the form opened from the main screen's new-ad button
 * and sends it. The new ad has to appear in My ads and be the only hit of a search on the same
 * main screen. The second test sends a form missing title and category. It checks the error toast
 * and the field errors, and that the form stays open with the total ad count unchanged.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user posts an ad from the main screen's new-ad button: category,
 * title, text, price and place; the server stores it, My ads lists it and search finds it. Without
 * a title and a category the form refuses to publish.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAdTest {

    @Test
    public void newAdIsPublishedListedInMyAdsAndFoundBySearch() {
        // A second ad already on the server lets the search check below show that only matching
        // ads come back.
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AdvertiseDriver.registerUser();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // Goes through the main screen's new-ad button, unlike openAdForm in the second test.
        AdvertiseActivity form = AdvertiseDriver.openNewAdForm(main);

        AppDriver.type(form, R.id.act_advertise_tiet_headline, "Kratzbaum 1,50 m fast neu");
        // The category is chosen as top category, then subcategory. The field then holds only the
        // subcategory's name.
        AdvertiseDriver.chooseCategory(form, "Tiermarkt", "Tierbedarf");
        assertEquals("Tierbedarf", ((EditText) form.findViewById(R.id.act_advertise_tiet_category)).getText().toString());
        AdvertiseDriver.writeDescription(form, "Kaum benutzt, Sisal wie neu, nur an Selbstabholer.");
        AppDriver.type(form, R.id.act_advertise_et_price, "35");
        // Only a partial place name is typed; choosePlace has to settle on a place from it.
        AdvertiseDriver.choosePlace(form, "Münch");
        form.findViewById(R.id.act_advertise_btn_send).performClick();

        // Publishing offers push-ups first; skipping the offer lets the form go on to My ads.
        AdvertiseDriver.skipPushUpOffer(form);

        AppDriver.waitForStart(form, MyAdsActivity.class);
        MyAdsActivity myAds = AppDriver.follow(form, MyAdsActivity.class).get();
        AppDriver.waitUntil(() -> AppDriver.texts(myAds.getWindow().getDecorView(), R.id.row_myads_description)
                .contains("Kratzbaum 1,50 m fast neu"));

        // The search runs on the main screen still held by the controller opened before the form.
        AppDriver.searchFor(main, "Kratzbaum");
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).contains("Kratzbaum 1,50 m fast neu"));
        // Comparing as a set ignores order and repeated rows. It still fails if any other
        // headline, such as the inserted VW Golf, is among the hits.
        assertEquals(Collections.singleton("Kratzbaum 1,50 m fast neu"), new HashSet<>(AppDriver.headlines(main.get())));
    }

    @Test
    public void formWithoutTitleAndCategoryIsNotPublished() {
        AdvertiseActivity form = AdvertiseDriver.openAdForm();

        AdvertiseDriver.writeDescription(form, "Kaum benutzt, Sisal wie neu, nur an Selbstabholer.");
        AppDriver.type(form, R.id.act_advertise_et_price, "35");
        AdvertiseDriver.choosePlace(form, "Münch");
        // The count is taken right before sending, so only the send itself can change it.
        String adsBefore = AdvertiseDriver.totalAds();
        form.findViewById(R.id.act_advertise_btn_send).performClick();
        // No screen starts when validation fails, so there is nothing to wait for. A fixed idle
        // time gives the form time to show its errors.
        AdvertiseDriver.idle(500);

        assertEquals(form.getString(R.string.advertise_missing_data), ShadowToast.getTextOfLatestToast());
        // The title error names the allowed length, 3 to 100 characters; the empty title is below
        // the minimum.
        assertEquals(form.getString(R.string.advertise_error_title_length, 3, 100),
                ((TextView) form.findViewById(R.id.act_advertise_tiet_headline)).getError().toString());
        // The category field gets the error icon in its end slot; the filled-in price stays clear.
        assertNotNull(((TextView) form.findViewById(R.id.act_advertise_tiet_category)).getCompoundDrawables()[2]);
        // Index 2 of getCompoundDrawables is the right-hand slot. It holds no error icon for a
        // filled-in field.
        assertNull(((TextView) form.findViewById(R.id.act_advertise_et_price)).getCompoundDrawables()[2]);
        assertFalse(form.isFinishing());
        // An unchanged total shows the refused form sent nothing to the server.
        assertEquals(adsBefore, AdvertiseDriver.totalAds());
    }
}
