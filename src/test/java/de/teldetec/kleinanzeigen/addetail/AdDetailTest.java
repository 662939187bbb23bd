/*
 * Drives the ad detail: ads are put in at the web service's stub, the main screen lists them, and
 * DetailDriver opens one into a ViewPager whose shown page is read. One test swipes to the second
 * row's ad. The other deletes an ad after the list has loaded and expects the dialog tagged
 * "ErrorDialog" with the detail blocks hidden. Each test calls AppDriver.freshStart itself, since
 * there is no Before method.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An ad opens from the results with its text, the server counts the view, and a swipe shows the
 * next ad of the list. An ad deleted since the list was loaded shows the web service's message.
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
        // Headlines are taken in the list's own order, so the pager's second page must hold the
        // second row whatever order the ads were inserted in.
        String first = AppDriver.texts(list, R.id.row_explore_list_item_description).get(0);
        String second = AppDriver.texts(list, R.id.row_explore_list_item_description).get(1);

        ViewPager pager = DetailDriver.openAd(main, first);
        // The server counted this view and the detail shows the count.
        AppDriver.waitUntil(() -> "1".equals(DetailDriver.shownText(pager, R.id.fragment_addetail_offer_clicks_content)));
        assertTrue(DetailDriver.shownText(pager, R.id.fragment_addetail_registered_date_content).startsWith("Dabei seit Heute "));

        pager.setCurrentItem(1);
        AppDriver.waitUntil(() -> second.equals(DetailDriver.shownText(pager, R.id.fragment_addetail_title)));
        assertEquals(second + " zu verkaufen", DetailDriver.shownText(pager, R.id.fragment_addetail_description));
    }

    @Test
    public void adDeletedMeanwhileShowsTheMessageOfTheWebService() {
        AppDriver.freshStart();
        // The ad goes in directly through InsertAd, and its answer carries the ad number and
        // password that ChangeAdStatus needs to delete it.
        String answer = AccountDriver.ok(AppDriver.api("InsertAd", "headline", "Regal weiß", "text", "Regal zu verkaufen",
                "mail", "regal@example.org", "price", "20", "pricetype", "vhb", "zipcodeid", "1004", "placeid", "1313",
                "adtype", "OF", "customertype", "private"));
        MainActivity main = AppDriver.openMainScreen().get();
        // The advertiser deletes the ad while it is still in the user's list.
        AccountDriver.ok(AppDriver.api("ChangeAdStatus", "actn", "delete",
                "adno", answer.replaceAll("(?s).*\"adnumber\":\"([^\"]+)\".*", "$1"),
                "password", answer.replaceAll("(?s).*\"password\":\"([^\"]+)\".*", "$1")));

        // The row still comes from the list loaded before the delete, so tapping it asks the web
        // service for an ad that is gone.
        DetailDriver.row(main.findViewById(R.id.search_results_recycler_view), "Regal weiß").performClick();
        AppDriver.waitUntil(() -> errorDialog(main) != null && errorDialog(main).getDialog() != null);
        assertEquals("Diese Anzeige ist nicht mehr vorhanden.",
                ((TextView) errorDialog(main).getDialog().findViewById(android.R.id.message)).getText().toString());
        // The ad's blocks stay hidden behind the message: no report button for an ad that is gone.
        assertEquals(View.INVISIBLE, DetailDriver.shownPage(main.findViewById(R.id.viewpager))
                .findViewById(R.id.fragment_addetail_report_button).getVisibility());
    }

    /**
     * Returns null while no fragment has that tag, which is why the wait checks it before asking
     * for its dialog.
     */
    private static DialogFragment errorDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ErrorDialog");
    }
}
