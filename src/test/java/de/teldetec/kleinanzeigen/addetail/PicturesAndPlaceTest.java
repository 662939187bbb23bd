/*
 * One test uploads an ad with two generated pictures and opens its detail to check the place line.
 * It then taps the picture in view to open the full-screen viewer and pages to the second picture.
 * Finally it opens the map and checks the coordinates and the description handed over in the
 * intent.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.thehayro.infiniteviewpager.view.InfinitePagerAdapter;
import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.flavor.ui.PictureViewerActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.AdLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pictures of an ad open full screen and page through; the place of the ad is its town, and
 * the map opens on the town's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndPlaceTest {

    @Test
    public void picturesOpenFullScreenAndTheMapShowsThePlace() {
        AppDriver.freshStart();
        DetailDriver.insertAdWithPictures("Fahrrad rot", 2);
        MainActivity main = AppDriver.openMainScreen().get();
        ViewPager pager = DetailDriver.openAd(main, "Fahrrad rot");
        View page = DetailDriver.shownPage(pager);
        // The place line combines country code, postcode and town as the detail formats them.
        assertEquals("D-80331 München", DetailDriver.shownText(pager, R.id.fragment_addetail_offer_location_content));

        InfiniteViewPager images = page.findViewById(R.id.fragment_addetail_image);
        // The picture pager's adapter arrives after the pictures load, so it is awaited before any
        // page is read.
        AppDriver.waitUntil(() -> images.getAdapter() != null);
        // The test relies on page parent 1 holding the picture in view; the viewer's title "Bild 1
        // von 2" confirms it was the first picture.
        ViewGroup shownPicture = ((InfinitePagerAdapter<?>) images.getAdapter()).getPageParent(1);
        shownPicture.getChildAt(0).performClick();
        PictureViewerActivity viewer = AppDriver.follow(main, PictureViewerActivity.class).get();
        Toolbar title = viewer.findViewById(R.id.toolbar_actionbar);
        assertEquals("Bild 1 von 2", title.getTitle().toString());
        InfiniteViewPager pictures = viewer.findViewById(R.id.viewpager);
        AppDriver.waitUntil(() -> pictures.getAdapter() != null);
        // Item 2 is the picture after the current one. The smooth scroll only finishes while the
        // window is drawn, hence drawUntil.
        pictures.setCurrentItem(2, true);
        DetailDriver.drawUntil(viewer, () -> "Bild 2 von 2".equals(title.getTitle().toString()));
        // The viewer is closed before the map button is tapped on the detail page, which stays in
        // the main screen.
        viewer.finish();

        page.findViewById(R.id.fragment_addetail_button_open_map).performClick();
        AdLocationActivity map = AppDriver.follow(main, AdLocationActivity.class).get();
        Intent place = map.getIntent();
        // The coordinates are read from the intent extras with a tolerance of 1e-6. A missing
        // extra gives the default 0 and fails.
        assertEquals(48.1374, place.getDoubleExtra(AdLocationActivity.EXTRA_LAT, 0), 1e-6);
        assertEquals(11.5755, place.getDoubleExtra(AdLocationActivity.EXTRA_LNG, 0), 1e-6);
        assertEquals("Fahrrad rot", place.getStringExtra(AdLocationActivity.EXTRA_ARTICLE_DESC));
    }
}
