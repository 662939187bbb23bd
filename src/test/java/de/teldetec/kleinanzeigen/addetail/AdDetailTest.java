package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An ad opens from the results with its text, the server counts the view, and a swipe shows the
 * next ad of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDetailTest {

    @Test
    public void adOpensFromTheResultsAndSwipesToTheNext() {
        AppDriver.freshStart();
        AppDriver.insertAd("Sofa grau", "120");
        AppDriver.insertAd("Tisch Eiche", "60");
        MainActivity main = AppDriver.openMainScreen().get();
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        String first = AppDriver.texts(list, R.id.row_explore_list_item_description).get(0);
        String second = AppDriver.texts(list, R.id.row_explore_list_item_description).get(1);

        ViewPager pager = DetailDriver.openAd(main, first);
        // The server counted this view and the detail shows the count.
        AppDriver.waitUntil(() -> "1".equals(DetailDriver.shownText(pager, R.id.fragment_addetail_offer_clicks_content)));

        pager.setCurrentItem(1);
        AppDriver.waitUntil(() -> second.equals(DetailDriver.shownText(pager, R.id.fragment_addetail_title)));
        assertEquals(second + " zu verkaufen", DetailDriver.shownText(pager, R.id.fragment_addetail_description));
    }
}
