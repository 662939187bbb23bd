/*
 * Each of the three tests starts fresh, inserts ads and opens the main screen. It taps the search
 * field to reach the quick search screen, then goes back and waits until the result headlines are
 * exactly one ad. The keyword test waits for a matching suggestion, submits through the editor's
 * search action, then checks the shown keyword and that a second quick search lists it as a last
 * search. The category test picks the row that suggestion finds by keyword and category text. The
 * nearby test sets the device position, taps the nearby row and grants the permission.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A keyword typed in the quick search gets suggestions, finds the matching ads and is offered
 * again as a last search; a suggestion of the keyword in a category finds the ads of that category
 * only. The "new nearby" row asks for the position and shows the ads around it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchTest {

    @Test
    public void keywordSearchFindsItsAdsAndIsKeptAsLastSearch() {
        AppDriver.freshStart();
        // Only the first headline contains "golf", so the search must leave the second out.
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Kinderwagen blau", "80");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        main.get().findViewById(R.id.search_results_search_field_selector).performClick();
        DetailQuickSearchActivity quick = AppDriver.follow(main.get(), DetailQuickSearchActivity.class).get();
        EditText query = quick.findViewById(R.id.act_detail_quick_search_et_query);
        query.setText("golf");
        // Suggestions arrive later; lowercasing each one lets "Golf" in any case match the typed
        // "golf".
        AppDriver.waitUntil(() -> AppDriver.texts(quick.findViewById(R.id.frag_detail_quick_search_keyword), R.id.quick_search_keyword)
                .stream().anyMatch(suggestion -> suggestion.toLowerCase().contains("golf")));

        // The search action submits the typed text as the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.backToMain(quick, main);
        // Comparing with a one-item list demands exactly the Golf ad and nothing else.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("VW Golf Kombi")));
        // The main screen shows the keyword as typed, in lower case.
        assertEquals("golf", ((android.widget.TextView) main.get().findViewById(R.id.search_results_search_keyword)).getText().toString());

        main.get().findViewById(R.id.search_results_search_field_selector).performClick();
        DetailQuickSearchActivity again = AppDriver.follow(main.get(), DetailQuickSearchActivity.class).get();
        // The new quick search screen's list must offer "golf" again as a last search.
        AppDriver.waitUntil(() -> AppDriver.texts(again.findViewById(R.id.frag_detail_quick_search_rv), R.id.row_detail_quick_search_title)
                .contains("golf"));
    }

    @Test
    public void suggestionInACategoryFindsTheAdsOfThatCategory() {
        AppDriver.freshStart();
        // Three ads contain "golf", and the two "Golf Caddy" ads differ only in their last
        // argument, so only a category suggestion can tell them apart.
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Golf Caddy", "30", "1004", "1304");
        AppDriver.insertAd("Golf Caddy", "30", "1004", "1101");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        main.get().findViewById(R.id.search_results_search_field_selector).performClick();
        DetailQuickSearchActivity quick = AppDriver.follow(main.get(), DetailQuickSearchActivity.class).get();
        ((EditText) quick.findViewById(R.id.act_detail_quick_search_et_query)).setText("golf");
        RecyclerView suggestions = quick.findViewById(R.id.frag_detail_quick_search_keyword);
        // The wait holds until a laid-out row carries both the keyword and the category text;
        // suggestion returns null before that.
        AppDriver.waitUntil(() -> suggestion(suggestions, "Golf Caddy", "Garten") != null);

        // Of the two "Golf Caddy" ads only the one in the garden category is found.
        suggestion(suggestions, "Golf Caddy", "Garten").performClick();
        AppDriver.backToMain(quick, main);
        // Only one "Golf Caddy" headline may remain, the one in the chosen category.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Golf Caddy")));
    }

    @Test
    public void newNearbyAsksForThePositionAndThenShowsTheAdsAround() {
        AppDriver.freshStart();
        // The two sofa ads differ in their third argument, and only "Sofa grau" is expected near
        // the device.
        AppDriver.insertAd("Sofa grau", "100", "1004");
        AppDriver.insertAd("Sofa blau", "120", "1003");
        // The position is set before the main screen opens, so it is in place when the app asks
        // for it.
        AppDriver.placeDevice(48.1374, 11.5755);
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        main.get().findViewById(R.id.search_results_search_field_selector).performClick();
        DetailQuickSearchActivity quick = AppDriver.follow(main.get(), DetailQuickSearchActivity.class).get();
        // The covered main screen is paused meanwhile, as Android does.
        main.pause();
        RecyclerView history = quick.findViewById(R.id.frag_detail_quick_search_rv);
        // The row title is formatted from the string resource with 25 as its argument, so the test
        // matches whatever text the app makes.
        String nearby = quick.getString(R.string.new_nearby_filter, 25);
        AppDriver.waitUntil(() -> AppDriver.texts(history, R.id.row_detail_quick_search_title).contains(nearby));
        AppDriver.row(history, R.id.row_detail_quick_search_title, nearby).performClick();
        // Allowed, the position is taken and the ads around it are searched.
        AppDriver.answerPermission(quick, true);
        // Granting the permission makes the quick search screen start MainActivity, which is
        // awaited before going back.
        AppDriver.waitForStart(quick, MainActivity.class);
        AppDriver.backToMain(quick, main);
        // Resumed only after the return, the main screen shows the results of the nearby search.
        main.resume();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Sofa grau")));
    }

    /** The shown suggestion row of the keyword in the category, or null. */
    private static View suggestion(RecyclerView list, String keyword, String category) {
        // Only the rows laid out now are checked, so a suggestion that is not shown yet gives null
        // and the caller waits again.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.texts(row, R.id.quick_search_keyword).contains(keyword)
                    && AccountDriver.hasText(row, category)) {
                return row;
            }
        }
        return null;
    }
}
