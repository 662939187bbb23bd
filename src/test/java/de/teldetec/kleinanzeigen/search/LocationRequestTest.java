/*
 * Tests the three values of the location_request key. Each test writes the key to a properties
 * file and publishes the file's path in a system property before the app starts, then drives the
 * main screen under Robolectric. The shadow activity records permission requests, and
 * AppDriver.answerPermission answers them, so each test can tell whether and when the position was
 * asked for. setUpMunichAndHamburg places two ads and a device position, so a located search
 * narrows the results to one ad. @After removes the system property so the mode does not carry
 * over into other tests.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The operator's Remote Config value `location_request` decides how a user without a saved place
 * is asked for the device position: `basic` asks at the first search, `promo_overlay` shows a
 * promo screen over the results, `promo_list` a row in the results list.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationRequestTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void withdrawValues() {
        // Runs after every test, failed ones included; the file itself is removed by the
        // TemporaryFolder rule.
        System.clearProperty("kleinanzeigen.remote.config");
    }

    @Test
    public void basicAsksForThePositionOnlyAtTheFirstSearch() throws IOException {
        // The mode is published first, before any app state is set up for this test.
        publishMode("basic");
        AppDriver.freshStart();
        AppDriver.insertAd("Sofa grau", "100");
        AppDriver.insertAd("Tisch rund", "40");
        ActivityController<MainActivity> main = AppDriver.launchMainScreen();
        // The first search asks for the device position.
        AppDriver.waitUntil(() -> shadowOf(main.get()).getLastRequestedPermission() != null);
        // The request object is kept so the test can later prove that no second request was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        // false denies the permission.
        AppDriver.answerPermission(main.get(), false);
        // Denied, the app asks for a place instead; the user leaves that and gets all ads.
        AppDriver.waitUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("EnterLocation") != null);
        ((DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("EnterLocation")).getDialog()
                .findViewById(R.id.dialog_enter_location_button_cancel).performClick();
        // Two headlines mean the search ran without a position and found both ads.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);

        // A later search runs at once.
        AppDriver.searchFor(main, "Sofa");
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Sofa grau")));
        // assertSame, not assertEquals: the last request must still be the very object from the
        // first search, which shows the second search asked for nothing.
        assertSame(asked, shadowOf(main.get()).getLastRequestedPermission());
    }

    @Test
    public void overlayClosedSearchesWithoutPositionAndOnTheNextStartItsButtonLocates() throws IOException {
        publishMode("promo_overlay");
        // Unlike the basic test, this one gives the device a position.
        setUpMunichAndHamburg();
        ActivityController<MainActivity> main = AppDriver.launchMainScreen();
        // Without a saved place and the location permission the promo covers the results; closed,
        // the search runs without a position.
        AppDriver.waitUntil(() -> main.get().findViewById(R.id.location_request_promo_toolbar_button_back) != null);
        // The promo is closed through its toolbar back button.
        main.get().findViewById(R.id.location_request_promo_toolbar_button_back).performClick();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);
        // Once closed, the promo's start button is gone from the view hierarchy.
        assertNull(main.get().findViewById(R.id.location_request_promo_button_start));
        // Closing the promo must not trigger any permission request.
        assertNull(shadowOf(main.get()).getLastRequestedPermission());
        // The activity is taken through its whole end of life, so the next launch is a new start.
        main.pause().stop().destroy();

        // The promo comes once more on the next start; its button asks for the position, which the
        // results then use.
        ActivityController<MainActivity> next = AppDriver.launchMainScreen();
        // The promo appearing again shows that closing it on the first start did not turn it off.
        AppDriver.waitUntil(() -> next.get().findViewById(R.id.location_request_promo_button_start) != null);
        next.get().findViewById(R.id.location_request_promo_button_start).performClick();
        // true grants the permission. With the device position set above, only "Sofa grau" is
        // expected in the results.
        AppDriver.answerPermission(next.get(), true);
        AppDriver.waitUntil(() -> AppDriver.headlines(next.get()).equals(Collections.singletonList("Sofa grau")));
    }

    @Test
    public void listRowLocatesTheUser() throws IOException {
        publishMode("promo_list");
        setUpMunichAndHamburg();
        // The row sits inside the results list next to the ads, so the list view is kept for the
        // lookups below.
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        View list = main.get().findViewById(R.id.search_results_recycler_view);
        // Polled together: the search must already have run without a position, and the promo row
        // must be in the list.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2
                && AppDriver.find(list, R.id.search_list_location_request_promo_button) != null);
        // The search runs at once; the row's button locates the user.
        AppDriver.find(list, R.id.search_list_location_request_promo_button).performClick();
        // Granting the permission after tapping the row is what lets the search use the device
        // position.
        AppDriver.answerPermission(main.get(), true);
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("Sofa grau")));
        // With a place known the row is gone.
        AppDriver.waitUntil(() -> AppDriver.find(list, R.id.search_list_location_request_promo_button) == null);
    }

    /** The operator publishes the mode in Remote Config. */
    private void publishMode(String mode) throws IOException {
        // newFile fails if the name already exists in the folder, so this helper can be called
        // once per test.
        File values = folder.newFile("remote-config.properties");
        // A single key=value line in properties format; the mode is written as given, without
        // escaping.
        Files.writeString(values.toPath(), "location_request=" + mode);
        // The system property holds the path of the file, not the mode itself.
        System.setProperty("kleinanzeigen.remote.config", values.getPath());
    }

    /** An ad in Munich, one in Hamburg; the device stands in Munich. */
    private static void setUpMunichAndHamburg() {
        AppDriver.freshStart();
        // The two ads differ in title and in their third argument; the located searches expect
        // only "Sofa grau".
        AppDriver.insertAd("Sofa grau", "100", "1004");
        AppDriver.insertAd("Sofa blau", "120", "1003");
        // Latitude and longitude of the device, which the app gets once the permission is granted.
        AppDriver.placeDevice(48.1374, 11.5755);
    }
}
