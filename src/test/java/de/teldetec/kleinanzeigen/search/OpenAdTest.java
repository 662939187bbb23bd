/*
 * Opens an ad from the results list, checks the detail screen that the main activity shows as a
 * fragment, and goes back. The details helper looks that fragment up by its tag, so its presence
 * tells whether the details are open. The list order is compared before and after, so going back
 * must restore the list.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.DetailDriver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An ad tapped in the results opens its details on the main screen, which pages through the ads
 * of the list; back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAdTest {

    @Test
    public void tappedAdOpensItsDetailsAndBackReturnsToTheList() {
        AppDriver.freshStart();
        AppDriver.insertAd("Kinderwagen blau", "80");
        AppDriver.insertAd("VW Golf Kombi", "4500");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // The ad inserted last heads the list, so the first row found below is "VW Golf Kombi".
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Arrays.asList("VW Golf Kombi", "Kinderwagen blau")));

        // AppDriver.find returns the first matching row, which is the ad at the top of the list.
        AppDriver.find(main.get().findViewById(R.id.search_results_recycler_view), R.id.row_explore_list_item_root).performClick();
        // Fragment, view and title appear at different moments, so all three are polled together;
        // the null checks stop the later calls from failing while the fragment is not there yet.
        AppDriver.waitUntil(() -> details(main.get()) != null && details(main.get()).getView() != null
                && AccountDriver.hasText(details(main.get()).getView(), "VW Golf Kombi"));
        // The detail list holds both ads of the results, so the pager can page from one to the
        // other.
        assertEquals(2, main.get().getAdDetailsList().size());
        // No device position is set up in this test, so the distance field must stay empty.
        assertEquals("", DetailDriver.shownText(main.get().findViewById(R.id.viewpager), R.id.fragment_addetail_offer_distance_content));

        main.get().onBackPressed();
        // Back must remove the details fragment, not just hide it, since its tag lookup has to
        // return null.
        AppDriver.waitUntil(() -> details(main.get()) == null);
        assertEquals(Arrays.asList("VW Golf Kombi", "Kinderwagen blau"), AppDriver.headlines(main.get()));
    }

    private static Fragment details(MainActivity main) {
        // Returns null while the details are not shown.
        return main.getSupportFragmentManager().findFragmentByTag("screen_ad_details");
    }
}
