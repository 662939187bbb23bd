/*
 * Checks the list of an advertiser's other ads that an ad's detail offers, under Robolectric. Each
 * test inserts ads for a new seller account through AppDriver and the raw InsertAd call, opens the
 * InsertAd ad in the detail with DetailDriver, and taps its "more from vendor" button. The first
 * test expects exactly the seller's two ads in the list and opens one of them in the detail inside
 * the same activity. The second test stops and restarts the list activity while it loads, and the
 * list must still fill.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.MoreAdsFromCustomerActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * An ad that cannot be answered (a box-number category) offers the other ads of its advertiser:
 * the list shows all of them, and one opens in the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAdsFromAdvertiserTest {

    @Test
    public void otherAdsOfTheAdvertiserAreListedAndOpen() {
        // There is no @Before here, so each test calls freshStart itself before it adds any data.
        AppDriver.freshStart();
        String seller = AccountDriver.newAccount();
        AppDriver.insertAd(seller, "Wanderschuhe 42", "120", "1004", "1101");
        // This ad is not given the seller's address; the set comparison below checks that it stays
        // out of the list.
        AppDriver.insertAd("Zelt für zwei", "40");
        // AccountDriver.ok checks the service's answer to the raw insert; this ad is the one
        // opened in the detail.
        AccountDriver.ok(AppDriver.api("InsertAd", "headline", "Sie sucht Ihn zum Wandern", "text", "Wer wandert mit?",
                "mail", seller, "zipcodeid", "1004", "placeid", "1501", "adtype", "OF", "customertype", "private"));
        MainActivity main = AppDriver.openMainScreen().get();
        ViewPager pager = DetailDriver.openAd(main, "Sie sucht Ihn zum Wandern");

        // shownPage is the page the pager currently shows, and the button is looked up on that
        // page.
        DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_button_more_from_vendor).performClick();
        MoreAdsFromCustomerActivity more = AppDriver.follow(main, MoreAdsFromCustomerActivity.class).get();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        // The rows come in asynchronously, so the test waits for two of them before comparing.
        AppDriver.waitUntil(() -> AppDriver.texts(list, R.id.row_explore_list_item_description).size() == 2);
        // Compared as sets, so the order of the rows does not matter, but a missing or an extra ad
        // fails.
        assertEquals(new HashSet<>(Arrays.asList("Sie sucht Ihn zum Wandern", "Wanderschuhe 42")),
                new HashSet<>(AppDriver.texts(list, R.id.row_explore_list_item_description)));

        DetailDriver.row(list, "Wanderschuhe 42").performClick();
        // The tapped row opens the detail inside the same MoreAdsFromCustomerActivity, so the test
        // waits for its viewpager to appear.
        AppDriver.waitUntil(() -> more.findViewById(R.id.viewpager) != null);
        ViewPager detail = more.findViewById(R.id.viewpager);
        // The pager's page loads after it appears, so the test waits for the title instead of
        // reading it at once.
        AppDriver.waitUntil(() -> "Wanderschuhe 42".equals(DetailDriver.shownText(detail, R.id.fragment_addetail_title)));
    }

    /** The user leaves the app while the list loads; back in it, the list shows the ads. */
    @Test
    public void theListLoadsAlsoWhenTheUserLeftWhileItLoaded() {
        AppDriver.freshStart();
        String seller = AccountDriver.newAccount();
        AppDriver.insertAd(seller, "Wanderschuhe 42", "120", "1004", "1101");
        AccountDriver.ok(AppDriver.api("InsertAd", "headline", "Sie sucht Ihn zum Wandern", "text", "Wer wandert mit?",
                "mail", seller, "zipcodeid", "1004", "placeid", "1501", "adtype", "OF", "customertype", "private"));
        MainActivity main = AppDriver.openMainScreen().get();
        DetailDriver.shownPage(DetailDriver.openAd(main, "Sie sucht Ihn zum Wandern"))
                .findViewById(R.id.fragment_addetail_button_more_from_vendor).performClick();
        // Builds the activity by hand from the intent the main screen started, so the test
        // controls each lifecycle step itself.
        ActivityController<MoreAdsFromCustomerActivity> more = Robolectric.buildActivity(MoreAdsFromCustomerActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).create().start().resume();
        // Pauses and stops right after the first resume, while the list is still loading, then
        // brings it back; visible() attaches the window so the rows can lay out.
        more.pause().stop().restart().start().resume().visible();
        RecyclerView list = more.get().findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> AppDriver.texts(list, R.id.row_explore_list_item_description).size() == 2);
    }
}
