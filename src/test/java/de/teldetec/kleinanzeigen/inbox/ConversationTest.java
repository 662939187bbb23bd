/*
 * Drives one conversation from start to finish. Two accounts are made at the web service, the
 * second writes twice about the first's ad, and the first logs in on the main screen. The test
 * opens the conversation from the inbox and checks both messages in order and the ad preview. It
 * then goes back to the inbox and waits for the unread mark to go.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A conversation opens from the inbox with its messages in order; once read, the inbox shows it
 * without the unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void conversationShowsItsMessagesAndIsReadAfterwards() {
        AppDriver.freshStart();
        String me = AccountDriver.newAccount();
        String anna = AccountDriver.newAccount();
        String camera = AppDriver.insertAd(me, "Kamera Retro", "120", "1004", "1101");
        // Both messages go straight to the web service before the main screen opens, so the inbox
        // loads them the first time it is shown.
        InboxDriver.contact(anna, "Anna", camera, "Ist die Kamera noch zu haben?");
        InboxDriver.contact(anna, "Anna", camera, "Ich könnte sie morgen abholen.");
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        MainActivity main = controller.get();
        AccountDriver.logIn(controller, me);
        RecyclerView list = InboxDriver.openInbox(main, "Kamera Retro");
        assertTrue(InboxDriver.unread(InboxDriver.row(list, "Kamera Retro")));

        InboxDriver.row(list, "Kamera Retro").performClick();
        InboxConversationActivity conversation = AppDriver.follow(main, InboxConversationActivity.class).get();
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);
        // Waiting for exactly two rows keeps the order checks below from reading a half-filled
        // list.
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).size() == 2);
        assertEquals("Ist die Kamera noch zu haben?", InboxDriver.messageTexts(messages).get(0));
        assertEquals("Ich könnte sie morgen abholen.", InboxDriver.messageTexts(messages).get(1));
        assertEquals("Kamera Retro", AppDriver.texts(conversation.findViewById(R.id.inbox_chat_preview_card),
                R.id.inbox_chat_preview_ad_description).get(0));

        conversation.finish();
        // Switching to the search tab and back through openInbox shows the inbox list anew, so it
        // can reflect the read state.
        main.findViewById(R.id.main_navigation_button_search).performClick();
        list = InboxDriver.openInbox(main, "Kamera Retro");
        // The list variable is reassigned above, so the lambda needs an effectively final copy.
        RecyclerView inbox = list;
        AccountDriver.waitForLayout(() -> !InboxDriver.unread(InboxDriver.row(inbox, "Kamera Retro")));
        assertFalse(InboxDriver.unread(InboxDriver.row(inbox, "Kamera Retro")));
    }
}
