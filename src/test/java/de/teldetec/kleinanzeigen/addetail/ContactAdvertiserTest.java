/*
 * Drives writing to an advertiser from the ad detail. openMessageSheet logs the buyer in, finds
 * the ad in the search results, opens it and taps send, after which the sheet is looked up by its
 * fragment tag. The first test sends once with an empty message and once with text, then reads
 * both accounts' inboxes through InboxDriver. The second test deletes the ad at the web service
 * after the sheet opened and expects a refusal toast and no favorite mark.
 */
package de.teldetec.kleinanzeigen.addetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.inbox.InboxDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user writes to the advertiser from the ad: an empty message is refused on the
 * phone, a written one opens a conversation in both inboxes at the web service. A message to an
 * ad the advertiser deleted meanwhile is refused, and the ad does not become a favorite.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAdvertiserTest {

    @Test
    public void messageToTheAdvertiserOpensAConversationInBothInboxes() {
        AppDriver.freshStart();
        String seller = AccountDriver.newAccount();
        String buyer = AccountDriver.newAccount();
        // The seller's account owns the ad, so the message has a recipient whose inbox can be read
        // afterwards.
        String adNumber = AppDriver.insertAd(seller, "Gitarre alt", "120", "1004", "1101");
        MainActivity main = openMessageSheet(buyer, "Gitarre alt");
        Dialog sheet = sheet(main).getDialog();
        ((EditText) sheet.findViewById(R.id.menu_sheet_addetail_input_nickname)).setText("Max");
        sheet.findViewById(R.id.menu_sheet_addetail_button_send_message).performClick();
        TextInputLayout messageLayout = sheet.findViewById(R.id.menu_sheet_addetail_input_layout_message);
        // getError is null until validation sets it, and String.valueOf turns null into "null", so
        // the wait keeps polling until the empty-message error appears.
        AppDriver.waitUntil(() -> main.getString(R.string.addetail_send_error_empty).contentEquals(String.valueOf(messageLayout.getError())));

        ((EditText) sheet.findViewById(R.id.menu_sheet_addetail_input_message)).setText("Ist die Gitarre noch da?");
        sheet.findViewById(R.id.menu_sheet_addetail_button_send_message).performClick();
        // The success toast marks that the message was accepted, and only then are the inboxes
        // read.
        AppDriver.waitUntil(() -> main.getString(R.string.addetail_send_message_success).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(InboxDriver.conversations(seller).contains("Ist die Gitarre noch da?"));
        assertTrue(InboxDriver.conversations(buyer).contains("Ist die Gitarre noch da?"));
        assertTrue(InboxDriver.messages(seller, adNumber).contains("\"sender\":\"Max\""));
        // Both sides must see the same conversation id for the ad, which shows there is one
        // conversation and not two.
        assertEquals(InboxDriver.conversationId(seller, adNumber), InboxDriver.conversationId(buyer, adNumber));
    }

    @Test
    public void messageToAnAdDeletedMeanwhileIsRefusedAndDoesNotMakeItAFavorite() {
        AppDriver.freshStart();
        String buyer = AccountDriver.newAccount();
        // This ad is inserted without an account, so its password has to be read back with ReadAd
        // before it can be deleted.
        String adNumber = AppDriver.insertAd("Sessel grün", "40");
        MainActivity main = openMessageSheet(buyer, "Sessel grün");
        // The advertiser deletes the ad while the user writes to them.
        String password = AccountDriver.ok(AppDriver.api("ReadAd", "adnumber", adNumber))
                .replaceAll("(?s).*\"adpassword\":\"([^\"]+)\".*", "$1");
        AccountDriver.ok(AppDriver.api("ChangeAdStatus", "actn", "delete", "adno", adNumber, "password", password));

        Dialog sheet = sheet(main).getDialog();
        ((EditText) sheet.findViewById(R.id.menu_sheet_addetail_input_nickname)).setText("Max");
        ((EditText) sheet.findViewById(R.id.menu_sheet_addetail_input_message)).setText("Ist der Sessel noch da?");
        sheet.findViewById(R.id.menu_sheet_addetail_button_send_message).performClick();
        // The refusal carries the web service's own text and shows as a toast rather than as a
        // field error.
        AppDriver.waitUntil(() -> "Diese Anzeige ist nicht mehr vorhanden.".equals(ShadowToast.getTextOfLatestToast()));

        // A refused message must not leave the ad marked as a favorite on the shown page.
        assertFalse(DetailDriver.showsFavorite(main.findViewById(R.id.viewpager)));
    }

    /**
     * The buyer logs in, opens the ad from the search results and taps to write to the advertiser;
     * answers the main screen once the message sheet is open.
     */
    private static MainActivity openMessageSheet(String buyer, String headline) {
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        MainActivity main = controller.get();
        AccountDriver.logIn(controller, buyer);
        main.findViewById(R.id.main_navigation_button_search).performClick();
        // Search results load in the background, so the test waits for the headline before
        // DetailDriver opens the ad.
        AccountDriver.waitForLayout(() -> AppDriver.headlines(main).contains(headline));
        ViewPager pager = DetailDriver.openAd(main, headline);

        DetailDriver.shownPage(pager).findViewById(R.id.fragment_addetail_button_send_message_bottom).performClick();
        AppDriver.waitUntil(() -> sheet(main) != null && sheet(main).getDialog() != null);
        return main;
    }

    /**
     * Returns null until the sheet fragment has been added; callers check for null before asking
     * for its dialog.
     */
    private static PopupMessageDialog sheet(MainActivity main) {
        return (PopupMessageDialog) main.getSupportFragmentManager().findFragmentByTag("PopupMessageDialog");
    }
}
