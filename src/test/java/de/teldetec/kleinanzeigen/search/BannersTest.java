/*
 * Checks that the banners of the results list and of an ad's detail page request their ad units
 * and fold away when no ad is delivered, and that the screens keep working. Ad consent is written
 * to the default shared preferences before the main screen opens. The test takes the top banner
 * from the list adapter's items. It then opens an ad and checks both banner containers of the
 * shown page. Finally it closes the details and compares the list order with the one before.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.views.MultiSizeBannerLayout;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.DetailDriver;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The banners of the results list and of an ad's details are requested from the ad service as the
 * list shows them; it has no ad to give, so the slots fold away and the screens go on as before.
 */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {

    @Test
    public void listAndDetailRequestTheirBannersAndGoOnWithoutAds() {
        // Clears state and inserts two ads; the list is expected to show the one inserted last
        // first.
        AppDriver.freshStart();
        AppDriver.insertAd("Kinderwagen blau", "80");
        AppDriver.insertAd("VW Golf Kombi", "4500");
        // The user has agreed to ads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("bannersUserAdConsentInit03", true).apply();
        // The consent flag is applied before the main screen is opened, so it is already in place
        // when the list is built.
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        RecyclerView list = main.get().findViewById(R.id.search_results_recycler_view);
        // The adapter's items mix ad rows and banner views. The first PublisherAdView is taken as
        // the top banner, and get() fails the test if there is none.
        PublisherAdView topBanner = (PublisherAdView) ((AbstractExploreListAdapter) list.getAdapter()).getItems().stream()
                .filter(PublisherAdView.class::isInstance).findFirst().get();
        assertEquals("/DFP_NETWORK_ID/android_automotive_search_top", topBanner.getAdUnitId());
        // With no ad to serve, the banner must turn GONE and not keep an empty slot.
        AppDriver.waitUntil(() -> topBanner.getVisibility() == View.GONE);

        ViewPager pager = DetailDriver.openAd(main.get(), "VW Golf Kombi");
        View page = DetailDriver.shownPage(pager);
        // Both detail banner slots are checked the same way.
        for (int id : new int[] {R.id.fragment_addetail_banner_above_title_container, R.id.fragment_addetail_banner_below_social_container}) {
            MultiSizeBannerLayout banner = page.findViewById(id);
            // A non-null bannerView shows the request was made, and GONE shows it ended without an
            // ad. Both come later, so they are polled together.
            AppDriver.waitUntil(() -> banner.bannerView != null && banner.getVisibility() == View.GONE);
            // No child view may remain in the folded container.
            assertEquals(0, ((ViewGroup) banner).getChildCount());
        }
        // Only the upper slot's ad unit id is compared.
        assertEquals("/DFP_NETWORK_ID/android_automotive_detail_top",
                ((MultiSizeBannerLayout) page.findViewById(R.id.fragment_addetail_banner_above_title_container)).adUnitId);

        // The detail page still shows its own ad despite the failed banners.
        assertEquals("VW Golf Kombi", DetailDriver.shownText(pager, R.id.fragment_addetail_title));
        main.get().onBackPressed();
        AppDriver.waitUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("screen_ad_details") == null);
        // After back, the list keeps both ads in the order they had before the details were
        // opened.
        assertEquals(Arrays.asList("VW Golf Kombi", "Kinderwagen blau"), AppDriver.headlines(main.get()));
    }
}
