package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * The results list loads the next page when the user scrolls to its end, and starts over when the
 * user pulls it down.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {

    @Test
    public void listPagesOnScrollAndStartsOverOnPull() {
        AppDriver.freshStart();
        for (int i = 1; i <= 25; i++) {
            AppDriver.insertAd("Fahrrad " + i, String.valueOf(10 * i));
        }
        MainActivity main = AppDriver.openMainScreen().get();
        RecyclerView list = main.findViewById(R.id.search_results_recycler_view);
        AbstractExploreListAdapter adapter = (AbstractExploreListAdapter) list.getAdapter();
        assertEquals(20, adapter.getAdResults().size());

        list.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 25);

        AppDriver.insertAd("Fahrrad neu", "99");
        SwipeRefreshLayout swipe = main.findViewById(R.id.search_results_swipe);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 20);
        list.scrollToPosition(adapter.getItemCount() - 1);
        AppDriver.waitUntil(() -> adapter.getAdResults().size() == 26);
        assertEquals(1, adapter.getAdResults().stream().map(AdResult::getHeadline).filter("Fahrrad neu"::equals).count());
    }
}
