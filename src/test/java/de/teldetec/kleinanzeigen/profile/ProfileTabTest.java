/*
 * Four tests open the main screen after a fresh start, then reach the profile fragment. One checks
 * which entries a logged-out profile shows, going by their texts. Others follow the imprint entry
 * to a web view screen and wait for the page data that was loaded with a base URL, then check its
 * text, including a literal percent sign. The legal entry leads on to the licence screen, whose
 * file URL becomes an asset name that asset reads back. One test stops the imprint screen before
 * its text arrives and then brings it back.
 */
package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The profile tab shows the login state and leads to the legal pages, which the web service
 * provides, and to the open source licences the app brings along.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    @Before
    public void freshStart() {
        // Runs before each test, so each one begins from the state freshStart sets up.
        AppDriver.freshStart();
    }

    @Test
    public void loggedOutProfileOffersTheLoginAndNoAccountEntries() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        ProfileFragment profile = AccountDriver.openProfile(main.get());

        // Logged out, the login entry shows, the two account entries do not, and "Meine Anzeigen"
        // stays on offer.
        assertTrue(AccountDriver.hasText(profile.getView(), "Anmelden / Registrieren"));
        assertFalse(AccountDriver.hasText(profile.getView(), "Meine Daten"));
        assertFalse(AccountDriver.hasText(profile.getView(), "Abmelden"));
        assertTrue(AccountDriver.hasText(profile.getView(), "Meine Anzeigen"));
    }

    @Test
    public void imprintAndLegalPagesShowTheTextsOfTheWebService() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        ProfileFragment profile = AccountDriver.openProfile(main.get());

        AccountDriver.click(profile.getView(), "Impressum");
        CommonWebViewActivity imprint = AppDriver.follow(main.get(), CommonWebViewActivity.class).get();
        WebView page = imprint.findViewById(R.id.activity_webview_webview);
        // The page text comes later, so the test waits until the shadow has a recorded
        // loadDataWithBaseURL call; read earlier, it would be null.
        AppDriver.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Lokaler Testserver der Kleinanzeigen-App"));

        // The same profile view is clicked again, since the main screen still holds the fragment.
        AccountDriver.click(profile.getView(), "Rechtliches");
        AboutTeldetecActivity legal = AppDriver.follow(main.get(), AboutTeldetecActivity.class).get();
        legal.findViewById(R.id.feedback_info_button_open_source).performClick();
        OpenSourceActivity licences = AppDriver.follow(legal, OpenSourceActivity.class).get();
        // The licence page is loaded by URL, not as data, so the URL names the file the web view
        // reads.
        String url = shadowOf((WebView) licences.findViewById(R.id.activity_opensource_wv)).getLastLoadedUrl();
        assertTrue(asset(licences, url.substring("file:///android_asset/".length())).contains("Apache License 2.0"));
    }

    @Test
    public void aPercentInTheImprintShowsAsAPercent() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Impressum");
        WebView page = AppDriver.follow(main.get(), CommonWebViewActivity.class).get()
                .findViewById(R.id.activity_webview_webview);
        AppDriver.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The percent sign must reach the loaded data as the text "100 % Test.".
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("100 % Test."));
    }

    @Test
    public void imprintLeftWhileLoadingShowsItsTextOnReturn() {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.openProfile(main.get()).getView(), "Impressum");
        // the user leaves the screen at once, before its text has come
        ActivityController<CommonWebViewActivity> imprint = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).create().start().stop();
        // The screen was only created, started and stopped, never resumed, before this call brings
        // it back to resumed.
        imprint.restart().start().resume();
        WebView page = imprint.get().findViewById(R.id.activity_webview_webview);
        // The test passes only if the text is still loaded after the return.
        AppDriver.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
    }

    /**
     * The text of a file of the app's assets, as the web view would read it.
     */
    private static String asset(Activity activity, String name) {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = activity.getAssets().open(name)) {
            // The bytes are decoded as UTF-8, the charset the web view is taken to use here.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset fails the test with the cause kept, and asset needs no
            // throws clause.
            throw new AssertionError(e);
        }
    }
}
