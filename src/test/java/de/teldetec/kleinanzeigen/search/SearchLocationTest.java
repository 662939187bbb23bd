package de.teldetec.kleinanzeigen.search;

import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A place chosen from the suggestions of the filter screen's address field limits the results to
 * ads around it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

    @Test
    public void chosenPlaceLimitsTheResultsToItsSurroundings() {
        AppDriver.freshStart();
        AppDriver.insertAd("Sofa grau", "100", "1004");
        AppDriver.insertAd("Sofa blau", "120", "1003");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        // Searching around an address first asks for the device location; without it the address
        // is typed in.
        filter.findViewById(R.id.fragment_search_filter_location_radio_address).performClick();
        AppDriver.answerPermission(filter, false);
        LocationAutoCompleteTextView address = filter.findViewById(R.id.fragment_search_filter_location_text_edit_address);
        AppDriver.waitUntil(address::hasFocus);
        address.setText("Hamburg");
        AppDriver.waitUntil(() -> address.getAdapter() != null && address.getAdapter().getCount() > 0);
        // On a device the field opens its suggestion list by itself; Robolectric marks the window
        // of a later screen as not shown (getWindowVisibility() GONE), so the list is opened here.
        if (!address.isPopupShowing()) {
            address.showDropDown();
        }
        // The user taps the first suggestion.
        ListView suggestions = ReflectionHelpers.<ListPopupWindow>getField(address, "mPopup").getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, suggestions.getItemIdAtPosition(0));

        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        String oneHit = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 1), "1");
        AppDriver.waitUntil(() -> oneHit.equals(start.getText().toString()));
        start.performClick();
        AppDriver.backToMain(filter, main);
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Sofa blau")));
    }
}
