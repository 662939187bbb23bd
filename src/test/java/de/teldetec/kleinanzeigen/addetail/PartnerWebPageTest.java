/*
 * One test posts an imported ad through the raw InsertAd call and an ordinary ad through insertAd.
 * It checks that only the imported ad shows the bottom web-page button, then follows that button
 * to the web view activity. The ad number for the expected URL is cut from the InsertAd answer.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An ad imported from a partner offers its web page, which opens in the app's web view with the
 * ad's URL; an ordinary ad offers none.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerWebPageTest {

    @Test
    public void importedAdOpensItsWebPage() {
        AppDriver.freshStart();
        // The answer passes through AccountDriver.ok first; the greedy regex then keeps the value
        // of the "adnumber" key.
        String adNumber = AccountDriver.ok(AppDriver.api("InsertAd", "headline", "Wohnung 3 Zimmer", "text", "Wohnung zu vermieten",
                "mail", "immo@example.org", "price", "900", "pricetype", "vhb", "zipcodeid", "1004", "placeid", "1101",
                "adtype", "OF", "customertype", "private", "adsource", "import, immoscout"))
                .replaceAll("(?s).*\"adnumber\":\"([^\"]+)\".*", "$1");
        // Posted second, so it is the newest ad and becomes the first page of the detail.
        AppDriver.insertAd("Fahrrad blau", "80");
        MainActivity main = AppDriver.openMainScreen().get();

        ViewPager pager = DetailDriver.openAd(main, "Fahrrad blau");
        // On an ordinary ad the same button view exists but is GONE.
        assertEquals(View.GONE, DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_button_show_contact_bottom).getVisibility());

        // The list shows the newest ad first; the imported one is the next page.
        pager.setCurrentItem(1);
        AppDriver.waitUntil(() -> "Wohnung 3 Zimmer".equals(DetailDriver.shownText(pager, R.id.fragment_addetail_title)));
        View webPage = DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_button_show_contact_bottom);
        // The button that was hidden on the ordinary ad is visible here and leads to the web page.
        assertEquals(View.VISIBLE, webPage.getVisibility());
        webPage.performClick();
        ImmoscoutWebViewActivity web = AppDriver.follow(main, ImmoscoutWebViewActivity.class).get();
        WebView webView = web.findViewById(R.id.act_immoscout_webview_webview);
        // The expected URL is built from the kleinanzeigen.api.url system property, so it follows
        // whatever service address the test run sets: the base, then "partner/", then the number,
        // then ".html".
        assertEquals(System.getProperty("kleinanzeigen.api.url") + "partner/" + adNumber + ".html",
                shadowOf(webView).getLastLoadedUrl());
        // The web screen takes the ad's headline as its title.
        assertEquals("Wohnung 3 Zimmer", web.getTitle().toString());
    }
}
