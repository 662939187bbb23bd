/*
 * Two Robolectric tests put two ads in different places and narrow the main list by location in
 * the filter screen. The first denies the location permission, so the address is typed, picked
 * from the suggestion popup and applied with the radius left as it is. The second grants the
 * permission before the main screen opens and places the device, so the address fills itself, and
 * the radius bar is then tapped at its end through the private tap helper. Both read the expected
 * count from the start button's plural label, then the list's headlines after leaving the filter
 * screen.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.view.CaptionSeekBar;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * A place chosen from the suggestions of the filter screen's address field, or the device's
 * position, limits the results to ads within the chosen radius around it; without an address the
 * filter is not applied.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationTest {

    @Test
    public void chosenPlaceLimitsTheResultsToItsSurroundings() {
        AppDriver.freshStart();
        // As the second test notes, 1004 stands for Munich and 1003 for Hamburg, so a search
        // around Hamburg keeps only Sofa blau.
        AppDriver.insertAd("Sofa grau", "100", "1004");
        AppDriver.insertAd("Sofa blau", "120", "1003");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        // Searching around an address first asks for the device location; without it the address
        // is typed in.
        filter.findViewById(R.id.fragment_search_filter_location_radio_address).performClick();
        // The permission request is answered with a denial, so the screen falls back to the typed
        // address and focuses its field.
        AppDriver.answerPermission(filter, false);
        LocationAutoCompleteTextView address = filter.findViewById(R.id.fragment_search_filter_location_text_edit_address);
        AppDriver.waitUntil(address::hasFocus);
        // Without an address the filter is not applied.
        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        // Pressed with an empty address, start sets the error on the address layout and the filter
        // screen stays open.
        start.performClick();
        TextInputLayout addressLayout = filter.findViewById(R.id.fragment_search_filter_location_text_input_address);
        assertEquals(filter.getString(R.string.dialog_enter_location_error_empty), String.valueOf(addressLayout.getError()));
        assertFalse(filter.isFinishing());
        address.setText("Hamburg");
        // Suggestions arrive after the typed text, so the test waits until the adapter holds at
        // least one.
        AppDriver.waitUntil(() -> address.getAdapter() != null && address.getAdapter().getCount() > 0);
        // On a device the field opens its suggestion list by itself; Robolectric marks the window
        // of a later screen as not shown (getWindowVisibility() GONE), so the list is opened here.
        if (!address.isPopupShowing()) {
            address.showDropDown();
        }
        // The user taps the first suggestion.
        ListView suggestions = ReflectionHelpers.<ListPopupWindow>getField(address, "mPopup").getListView();
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, suggestions.getItemIdAtPosition(0));

        String oneHit = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 1), "1");
        // One hit: only Sofa blau lies within the radius around the chosen place.
        AppDriver.waitUntil(() -> oneHit.equals(start.getText().toString()));
        start.performClick();
        AppDriver.backToMain(filter, main);
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Sofa blau")));
        // So few hits offer the next larger radius.
        AppDriver.waitUntil(() -> AccountDriver.hasText(main.get().findViewById(R.id.search_results_recycler_view), "Umkreis auf 100 km erweitern"));
    }

    @Test
    public void devicePositionWithTheChosenRadiusLimitsTheResults() {
        AppDriver.freshStart();
        AppDriver.insertAd("Sofa grau", "100", "1004");
        AppDriver.insertAd("Sofa blau", "120", "1003");
        // The device stands in Munich (1004); Hamburg (1003) is some 600 km away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A latitude and longitude in Munich, where Sofa grau lies.
        AppDriver.placeDevice(48.1374, 11.5755);
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);

        main.get().findViewById(R.id.explore_set_filter_button).performClick();
        SearchFilterActivity filter = AppDriver.follow(main.get(), SearchFilterActivity.class).get();
        filter.findViewById(R.id.fragment_search_filter_location_radio_address).performClick();
        LocationAutoCompleteTextView address = filter.findViewById(R.id.fragment_search_filter_location_text_edit_address);
        // The address field fills itself from the position; the wait only checks that the text
        // names München.
        AppDriver.waitUntil(() -> address.getText().toString().contains("München"));
        Button start = filter.findViewById(R.id.fragment_search_filter_start_button);
        // Within the usual 50 km only the ad in Munich.
        String oneHit = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 1), "1");
        AppDriver.waitUntil(() -> oneHit.equals(start.getText().toString()));

        // A tap at the end of the radius bar takes the largest radius.
        CaptionSeekBar radius = filter.findViewById(R.id.fragment_search_filter_location_area_slider);
        // x = width - 1 is the last pixel inside the bar, the far end of its range. The width is
        // the one from the bar's last layout.
        tap(radius, radius.getWidth() - 1);
        String twoHits = String.format(filter.getResources().getQuantityString(R.plurals.filter_results_format, 2), "2");
        // At the largest radius, Hamburg, some 600 km off, falls inside, so both ads count.
        AppDriver.waitUntil(() -> twoHits.equals(start.getText().toString()));
        start.performClick();
        AppDriver.backToMain(filter, main);
        AppDriver.waitUntil(() -> new HashSet<>(AppDriver.headlines(main.get())).equals(new HashSet<>(Arrays.asList("Sofa grau", "Sofa blau"))));
    }

    /**
     * Sends a down and an up at the same x, both at half the bar's height and with the same down
     * time, 50 ms apart, so the bar sees one short tap rather than a drag.
     */
    private static void tap(CaptionSeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }
}
