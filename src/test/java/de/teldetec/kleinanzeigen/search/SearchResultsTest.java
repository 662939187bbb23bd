/*
 * Two Robolectric tests work on the main results list. The first inserts more ads than one page
 * holds and scrolls to the end to load the next page. It then calls the pull-to-refresh listener
 * and checks that the list starts over and later holds every ad once. The second opens the sort
 * popup from the list's sort button and picks ascending price. Both read the list through its
 * AbstractExploreListAdapter or AppDriver's headline helpers.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.adapter.AbstractExploreListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The results list loads the next page when the user scrolls to its end, and starts over when the
 * user pulls it down; its sort button re-sorts the results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    @Test
    public void listPagesOnScrollAndStartsOverOnPull() {
        AppDriver.freshStart();
        // 25 ads priced 10 to 250, five more than the first page of 20 asserted below.
        for (int i = 1; i <= 25; i++) {
            AppDriver.insertAd("Fahrrad " + i, String.valueOf(10 * i));
        }
        MainActivity main = AppDriver.openMainScreen().get();
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        AbstractExploreListAdapter adapter = (AbstractExploreListAdapter) list.getAdapter();
        assertEquals(20, adapter.getAdResults().size());

        // Scrolling to the last item makes the list ask for the next page: 20 + 5 = 25.
        list.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 25);

        AppDriver.insertAd("Fahrrad neu", "99");
        SwipeRefreshLayout swipe = main.findViewById(R.id.search_results_swipe);
        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, as a pull gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Starting over cuts the loaded results back to the first 20, even though 26 ads now
        // exist.
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 20);
        list.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 26);
        // The new ad is found exactly once, so paging after the refresh neither lost it nor
        // doubled it.
        assertEquals(1, adapter.getAdResults().stream().map(AdResult::getHeadline).filter("Fahrrad neu"::equals).count());
    }

    @Test
    public void sortButtonResortsTheResults() {
        AppDriver.freshStart();
        AppDriver.insertAd("Sofa", "10");
        AppDriver.insertAd("Tisch", "30");
        AppDriver.insertAd("Lampe", "20");
        MainActivity main = AppDriver.openMainScreen().get();
        // The unsorted order must differ from the price order, or the check below would pass
        // without any sorting.
        assertNotEquals(List.of("Sofa", "Lampe", "Tisch"), AppDriver.headlines(main));

        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        AppDriver.find(list, R.id.explore_sort_price_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.waitUntil(() -> AppDriver.texts(popup.getContentView(), R.id.row_selector_popup_caption).size() == 3);
        assertEquals(List.of("Neueste zuerst", "Preis aufsteigend", "Preis absteigend"),
                AppDriver.texts(popup.getContentView(), R.id.row_selector_popup_caption));
        RecyclerView options = popup.getContentView().findViewById(R.id.selector_popup_list);
        // Row 1 is "Preis aufsteigend"; the click goes to its background view.
        options.getChildAt(1).findViewById(R.id.row_selector_popup_background).performClick();

        // Ascending by price gives Sofa 10, Lampe 20, Tisch 30, and the sort button's caption then
        // names the chosen order.
        AppDriver.waitUntil(() -> AppDriver.headlines(main).equals(List.of("Sofa", "Lampe", "Tisch")));
        assertEquals(List.of("Preis aufsteigend"), AppDriver.texts(list, R.id.explore_sort_price_button_caption));
    }
}
