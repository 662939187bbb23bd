package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A price range set in the filter screen counts the matching ads on its button and narrows the
 * results list to them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    @Test
    public void priceFilterNarrowsTheResults() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Kinderwagen blau", "80");
        AppDriver.insertAd("Fahrrad rot", "150");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 3);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        EditText priceMax = filter.findViewById(R.id.fragment_search_filter_text_edit_price_max);
        priceMax.setText("200");
        // The button counts the hits of the filter as it stands (asked after a short pause in typing).
        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        String twoHits = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 2), "2");
        AppDriver.waitUntil(() -> twoHits.equals(start.getText().toString()));

        start.performClick();
        AppDriver.backToMain(filter, main);
        AppDriver.waitUntil(() -> new HashSet<>(AppDriver.headlines(main.get()))
                .equals(new HashSet<>(Arrays.asList("Kinderwagen blau", "Fahrrad rot"))));
        // The filter button of the list shows that one filter is set.
        assertEquals("1", ((TextView) main.get().findViewById(R.id.explore_set_filter_indicator_caption)).getText().toString());
    }
}
