/*
 * Publishes a startup notice on the web service stub, starts the app as the launcher would, and
 * checks the notice dialog on the main screen and the preference that controls it. The splash
 * activity is built first. The main activity is then built from the intent the splash started, so
 * the real start path is followed. The @After method calls the stub again, so later tests start
 * without a notice.
 */
package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.ui.dialog.UpdateMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update notice that the web service publishes is shown when the app starts; "do not update"
 * stops it for good.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateMessageTest {

    @Before
    public void freshStart() {
        // Clears stored app state before the test, so the startup-message preference starts from
        // its fresh value.
        AppDriver.freshStart();
    }

    @After
    public void withdrawNotice() {
        // Calls the same stub endpoint without field values, which this class uses to withdraw the
        // notice; as an @After method it runs even when the test fails.
        AppDriver.api("_stub/appmessage");
    }

    @Test
    public void publishedUpdateNoticeIsShownAtStartAndCanBeTurnedOff() {
        // Fields go as alternating name/value pairs. The detail value must show up as a list item
        // in the dialog's web view, as asserted below.
        AppDriver.api("_stub/appmessage", "title", "Neue Version", "text", "Bitte aktualisieren Sie die App.",
                "version", "9.0", "versiontitle", "Version 9.0", "detail", "Schnellere Suche");

        // started from the launcher; the notice comes next to the terms dialog
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The splash activity is built with the action and category of a launcher start, not with
        // a plain intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // getNextStartedActivity yields the intent the splash screen started, so the main screen
        // gets exactly what a real start would hand it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // The dialog is not there right after setup, so the test polls for its tag.
        AppDriver.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(UpdateMessageDialog.TAG) != null);
        UpdateMessageDialog notice = (UpdateMessageDialog) main.getSupportFragmentManager()
                .findFragmentByTag(UpdateMessageDialog.TAG);

        assertEquals("Bitte aktualisieren Sie die App.", ((TextView) notice.getDialog()
                .findViewById(R.id.dialog_startup_message_tv_introduction)).getText().toString());
        WebView versions = notice.getDialog().findViewById(R.id.dialog_startup_message_webview);
        assertTrue(shadowOf(versions).getLastLoadDataWithBaseURL().data.contains("<li>Schnellere Suche</li>"));
        // Before the user answers, the preference still allows the notice.
        assertTrue(AccountDriver.preferences().showStartupMessage());

        // "Do not update" must both dismiss the dialog and clear showStartupMessage; the cleared
        // flag is what keeps the notice away on later starts.
        notice.getDialog().findViewById(R.id.dialog_startup_message_btn_do_not_update).performClick();
        AppDriver.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(UpdateMessageDialog.TAG) == null);
        assertFalse(AccountDriver.preferences().showStartupMessage());
    }
}
