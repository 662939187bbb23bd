/*
 * Two tests build an inbox with the camera conversation and a second conversation about a tripod
 * ad, then act through menu items and alert dialogs and wait for what follows. The first test
 * blocks the camera conversation from inside it and checks that the sender's next reply gets the
 * refusal text. It then deletes the tripod conversation in selection mode and checks both the list
 * and the web service's conversations. The second test deletes first, then picks the row that took
 * the deleted one's place. blockDialog finds the block dialog by its fragment tag.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A blocked sender's next message is refused by the web service; a deleted conversation leaves
 * the inbox, on the phone and at the web service.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAndBlockTest {

    @Test
    public void blockedSenderIsRefusedAndDeletedConversationIsGone() {
        // The lambda adds a second account that contacts me about a new tripod ad of mine, so the
        // inbox holds two conversations.
        InboxDriver.Setup setup = InboxDriver.openInboxWithMessage("Ist die Kamera noch zu haben?", (me, anna) -> {
            String bert = AccountDriver.newAccount();
            String tripod = AppDriver.insertAd(me, "Stativ", "120", "1004", "1101");
            InboxDriver.contact(bert, "Bert", tripod, "Geht auch 10 Euro?");
        });

        InboxConversationActivity conversation = InboxDriver.openConversation(setup, "Kamera Retro");
        shadowOf(conversation).clickMenuItem(R.id.action_block_conversation);
        // The fragment and its Dialog both come later than the click, so both must exist before
        // the cast and getButton, which would fail on null.
        AppDriver.waitUntil(() -> blockDialog(conversation) != null && blockDialog(conversation).getDialog() != null);
        ((AlertDialog) blockDialog(conversation).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reply is sent again each time the condition is checked, until the web service
        // answers with the refusal text.
        AppDriver.waitUntil(() -> InboxDriver.reply(setup.anna, setup.camera, "Hallo?").contains("keine Nachrichten mehr erhalten"));
        conversation.finish();

        setup.main.findViewById(R.id.main_navigation_button_search).performClick();
        RecyclerView inbox = InboxDriver.openInbox(setup.main, "Stativ");
        // Selection mode must be on before a row shows its selection button, which the wait below
        // holds out for.
        shadowOf(setup.main).clickMenuItem(R.id.action_select);
        AccountDriver.waitForLayout(() -> InboxDriver.row(inbox, "Stativ")
                .findViewById(R.id.row_inbox_conversation_selection_btn).isShown());
        InboxDriver.row(inbox, "Stativ").findViewById(R.id.row_inbox_conversation_selection_btn).performClick();
        // Only the picked conversation shows its selection mark.
        AccountDriver.waitForLayout(() -> InboxDriver.row(inbox, "Stativ").findViewById(R.id.row_inbox_conversation_selection_check).isShown());
        // The other row stays unmarked, so the pick reached one row only.
        assertFalse(InboxDriver.row(inbox, "Kamera Retro").findViewById(R.id.row_inbox_conversation_selection_check).isShown());
        shadowOf(setup.main).clickMenuItem(R.id.action_delete);
        // The isShowing check keeps the closed block dialog from passing as the delete dialog.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountDriver.waitForLayout(() -> !AppDriver.texts(inbox, R.id.row_inbox_conversation_ad_description).contains("Stativ"));
        // Deleting one conversation must leave the other one in the list.
        assertTrue(AppDriver.texts(inbox, R.id.row_inbox_conversation_ad_description).contains("Kamera Retro"));
        // The deletion must also reach the web service, where my conversations no longer hold the
        // tripod message.
        assertFalse(InboxDriver.conversations(setup.me).contains("Geht auch 10 Euro?"));
    }

    @Test
    public void conversationPickedAfterADeleteShowsItsMark() {
        InboxDriver.Setup setup = InboxDriver.openInboxWithMessage("Ist die Kamera noch zu haben?", (me, anna) -> InboxDriver.contact(
                AccountDriver.newAccount(), "Bert", AppDriver.insertAd(me, "Stativ", "120", "1004", "1101"), "Geht auch 10 Euro?"));
        // The row's selection button is pressed with no selection-mode menu click, unlike the
        // first test.
        InboxDriver.row(setup.list, "Kamera Retro").findViewById(R.id.row_inbox_conversation_selection_btn).performClick();
        shadowOf(setup.main).clickMenuItem(R.id.action_delete);
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the deleted row is gone from the shown rows, so the next row has moved up
        // before it is picked.
        AccountDriver.waitForLayout(() -> !AppDriver.texts(setup.list, R.id.row_inbox_conversation_ad_description).contains("Kamera Retro"));

        // The row below the deleted one moved up; it shows its mark when the user picks it.
        InboxDriver.row(setup.list, "Stativ").findViewById(R.id.row_inbox_conversation_selection_btn).performClick();
        AccountDriver.waitForLayout(() -> InboxDriver.row(setup.list, "Stativ").findViewById(R.id.row_inbox_conversation_selection_check).isShown());
    }

    /**
     * Returns null until a fragment with this tag is added, which the wait in the first test
     * allows for.
     */
    private static DialogFragment blockDialog(InboxConversationActivity conversation) {
        return (DialogFragment) conversation.getSupportFragmentManager().findFragmentByTag("BlockConversationDialog");
    }
}
