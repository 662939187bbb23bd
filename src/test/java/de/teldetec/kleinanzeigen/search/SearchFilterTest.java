/*
 * Three Robolectric tests open the filter screen from the main list and set a filter. They check
 * both the hit count shown on the start button and the list's headlines afterwards. Each test
 * starts from AppDriver.freshStart with its own ads, waits for the full list first and then
 * follows the SearchFilterActivity that the filter button starts. Expected button labels are built
 * from the same plural resource the app uses, so they hold whatever its wording. The last test
 * stays inside the filter screen and checks the warning and error of the price fields.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A price range or a category set in the filter screen counts the matching ads on its button and
 * narrows the results list to them; a category takes the ads of its sub categories along. A
 * minimum price above the maximum is refused.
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
        // All three ads must show before filtering, so the narrowing below is seen against the
        // full list.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 3);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        EditText priceMax = filter.findViewById(R.id.fragment_search_filter_text_edit_price_max);
        // A maximum of 200 keeps Kinderwagen (80) and Fahrrad (150) and drops the Golf (4500),
        // which gives two hits.
        priceMax.setText("200");
        // The button counts the hits of the filter as it stands (asked after a short pause in typing).
        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        // getQuantityString picks the form for 2 and String.format fills in "2", giving exactly
        // the label the button should show.
        String twoHits = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 2), "2");
        AppDriver.waitUntil(() -> twoHits.equals(start.getText().toString()));

        start.performClick();
        AppDriver.backToMain(filter, main);
        // The headlines are compared as sets, so the order of the results is not part of the
        // check.
        AppDriver.waitUntil(() -> new HashSet<>(AppDriver.headlines(main.get()))
                .equals(new HashSet<>(Arrays.asList("Kinderwagen blau", "Fahrrad rot"))));
        // The filter button of the list shows that one filter is set.
        assertEquals("1", ((TextView) main.get().findViewById(R.id.explore_set_filter_indicator_caption)).getText().toString());
    }

    @Test
    public void categoryFilterKeepsTheAdsOfItsSubCategories() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        // The two ads inserted with further arguments are the ones the chosen category must keep;
        // the Golf, inserted without them, must drop out.
        AppDriver.insertAd("Sofa grau", "50", "1004", "1311");
        AppDriver.insertAd("Kochtopf", "50", "1004", "1303");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 3);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        filter.findViewById(R.id.fragment_search_filter_category_button).performClick();
        CategoryActivity categories = AppDriver.open(filter, CategoryActivity.class);
        // The first tap opens Haushalt & Möbel. The second takes its "all in" row, whose caption
        // is built from the same format resource, so the whole category with its sub categories is
        // chosen.
        AppDriver.clickCategory(categories, "Haushalt & Möbel");
        AppDriver.clickCategory(categories, categories.getString(R.string.category_choose_all_in_format, "Haushalt & Möbel"));
        // returnResult delivers the chosen category to the filter screen, and only after that is
        // the start button expected to count two hits.
        AppDriver.returnResult(filter, categories);
        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        String twoHits = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 2), "2");
        AppDriver.waitUntil(() -> twoHits.equals(start.getText().toString()));

        start.performClick();
        AppDriver.backToMain(filter, main);
        AppDriver.waitUntil(() -> new HashSet<>(AppDriver.headlines(main.get()))
                .equals(new HashSet<>(Arrays.asList("Sofa grau", "Kochtopf"))));
    }

    @Test
    public void minimumAboveTheMaximumIsRefused() {
        AppDriver.freshStart();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        ((EditText) filter.findViewById(R.id.fragment_search_filter_text_edit_price_min)).setText("500");
        ((EditText) filter.findViewById(R.id.fragment_search_filter_text_edit_price_max)).setText("100");
        TextInputLayout max = filter.findViewById(R.id.fragment_search_filter_text_input_price_max);
        // Once both prices are typed, a minimum of 500 above a maximum of 100 puts the warning
        // under the maximum field, before the start button is touched.
        AppDriver.waitUntil(() -> filter.getString(R.string.filter_price_warning).contentEquals(String.valueOf(max.getError())));

        filter.findViewById(R.id.fragment_search_filter_start_button).performClick();
        // Pressing start turns the warning into the error text, and since isFinishing stays false,
        // the screen stays open instead of applying the filter.
        assertEquals(filter.getString(R.string.filter_price_error), String.valueOf(max.getError()));
        assertFalse(filter.isFinishing());
    }
}
