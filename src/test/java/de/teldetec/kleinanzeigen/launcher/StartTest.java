/*
 * Two Robolectric tests start the app through SplashActivity with an intent shaped like the one
 * the platform sends, then build MainActivity from the intent the splash screen starts next. Each
 * test first resets the app with AppDriver.freshStart and inserts its ads, so the ads exist before
 * the splash screen runs. The terms dialog of a fresh start is accepted before the search results
 * list is checked. The launcher start checks the hand-off right after setup, while the link start
 * waits for the splash screen to finish before following it.
 */
package de.teldetec.kleinanzeigen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.flavor.TeldetecApp;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The app starts as a user starts it: from the launcher, in its own Application, on to the main
 * screen with the newest ads of the web service; or from a mailed search link, on to its results.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreenWithTheFirstPageOfAds() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Kinderwagen blau", "80");
        // Checked before anything is launched, so a run under a different Application class fails
        // here instead of somewhere inside the screens.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TeldetecApp);

        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // getNextStartedActivity takes the intent out of the shadow's queue, and that same intent
        // builds MainActivity, so any extras the splash screen adds reach the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must finish as part of the hand-off rather than stay below the main
        // screen.
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // On the first start the terms have to be accepted before anything is searched.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        // On a fresh start the terms dialog is the latest dialog, and its positive button accepts
        // the terms.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The search screen is shown once the remote settings are in; its list then fills.
        AppDriver.waitUntil(() -> AppDriver.texts(main.findViewById(R.id.search_results_recycler_view),
                R.id.row_explore_list_item_description).contains("VW Golf Kombi"));
        // Only the first ad is waited for, so the second is checked once the list already shows
        // that page.
        View list = main.findViewById(R.id.search_results_recycler_view);
        assertTrue(AppDriver.texts(list, R.id.row_explore_list_item_description).contains("Kinderwagen blau"));
    }

    @Test
    public void searchLinkOpensTheResultsOfItsKeywordInItsCategory() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Audi A4 Kombi", "6000");
        // The third ad holds "golf" but is inserted with two more arguments than the others; the
        // test needs it left out of the linked category.
        AppDriver.insertAd("Golf Trolley", "30", "1004", "1304");

        // The web page of the link leads on to the app's link: keyword golf in PKW (path 82_1).
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("kleinanzeigen.api.url")
                + "?target=search&search1=golf&catid=82_1")).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The link's base is read from the system property kleinanzeigen.api.url, so with the
        // property unset the URI would begin with "null".
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // Unlike the launcher start, the hand-off is awaited, since the splash screen finishes
        // only after it has handled the link.
        AppDriver.waitUntil(splash::isFinishing);
        MainActivity main = AppDriver.follow(splash, MainActivity.class).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list must hold exactly one headline: "Audi A4 Kombi" lacks the keyword, and "Golf
        // Trolley" has it but is excluded by catid=82_1.
        AppDriver.waitUntil(() -> AppDriver.headlines(main).equals(Collections.singletonList("VW Golf Kombi")));
        // The keyword field shows the link's search1 value exactly as it appears in the URI, in
        // lower case.
        assertEquals("golf", ((TextView) main.findViewById(R.id.search_results_search_keyword)).getText().toString());
    }
}
