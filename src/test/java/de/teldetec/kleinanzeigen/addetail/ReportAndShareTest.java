/*
 * One test logs in a fresh user, opens another account's ad and reports it twice. The first time
 * the report screen rejects the text; the second time the text is accepted, which ends in the
 * thanks dialog and in the stub's outbox. The test then taps share on the same detail page and
 * checks the chooser intent.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-in user reports an ad: a too short description is refused on the phone, a proper one
 * reaches the web service's support mail. Sharing the ad hands its link to the chosen app.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAndShareTest {

    @Test
    public void reportReachesSupportAndShareCarriesTheLink() {
        AppDriver.freshStart();
        String user = AccountDriver.newAccount();
        // The ad belongs to a second new account, so the logged-in user reports someone else's ad.
        // Its number is kept for the outbox and share checks.
        String adNumber = AppDriver.insertAd(AccountDriver.newAccount(), "Uhr gold", "120", "1004", "1101");
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        MainActivity main = controller.get();
        AccountDriver.logIn(controller, user);
        // After the login the search tab is selected, and the test waits until the ad is among its
        // headlines before opening it.
        main.findViewById(R.id.main_navigation_button_search).performClick();
        AccountDriver.waitForLayout(() -> AppDriver.headlines(main).contains("Uhr gold"));
        ViewPager pager = DetailDriver.openAd(main, "Uhr gold");

        DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_report_button).performClick();
        ReportActivity report = AppDriver.follow(main, ReportActivity.class).get();
        report.findViewById(R.id.report_reason_scam_button).performClick();
        EditText text = report.findViewById(R.id.report_text_edit_message);
        text.setText("Betrug");
        report.findViewById(R.id.report_button_send).performClick();
        TextInputLayout textLayout = report.findViewById(R.id.report_text_input_message);
        // String.valueOf turns a missing error into "null", so the comparison also fails when no
        // error is set.
        assertEquals(report.getString(R.string.report_error_short_text), String.valueOf(textLayout.getError()));

        text.setText("Der Verkäufer will Vorkasse per Gutschein.");
        report.findViewById(R.id.report_button_send).performClick();
        // The thanks dialog appears after the web service answers, so the test waits until the
        // latest dialog is an AlertDialog that is showing.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(report.getString(R.string.report_dialog_message), ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(report::isFinishing);
        // The outbox is read from the stub only after the report screen finishes.
        String outbox = AppDriver.api("_stub/outbox");
        // The mail body holds the user's text followed by the ad number in parentheses; the
        // subject is checked as a key in the outbox JSON.
        assertTrue(outbox.contains("Der Verkäufer will Vorkasse per Gutschein. (Anzeige " + adNumber));
        assertTrue(outbox.contains("\"subject\":\"Betrug\""));

        DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_toolbar_share_button).performClick();
        // The share tap starts a chooser, and the started intent is taken from the main screen's
        // shadow.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The wrapped ACTION_SEND carries the ad link as text, which must end in /anzeige/ and the
        // ad number.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/anzeige/" + adNumber));
    }
}
