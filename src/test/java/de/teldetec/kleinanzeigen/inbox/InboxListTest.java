/*
 * Builds an inbox with one conversation in each direction and checks the rows the logged-in user
 * sees. In the setup's callback, the second account puts up its own ad and the first account
 * writes about it. The list therefore holds the incoming conversation about the camera and the
 * outgoing one about the lens.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The inbox tab lists the conversations of the logged-in user (about the user's own ads and about
 * ads the user wrote to), with who wrote, about which ad, the last message, and the unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxListTest {

    @Test
    public void conversationsAreListedWithTheirUnreadMarks() {
        InboxDriver.Setup setup = InboxDriver.openInboxWithMessage("Ist die Kamera noch zu haben?", (me, anna) -> {
            String lens = AppDriver.insertAd(anna, "Objektiv 50mm", "120", "1004", "1101");
            InboxDriver.contact(me, "Ich", lens, "Passt das an eine Nikon?");
        });
        RecyclerView list = setup.list;
        // The login button is gone once the account has logged in.
        assertEquals(View.GONE, setup.main.findViewById(R.id.btn_login).getVisibility());
        // Exactly the two conversations made in the setup, no more.
        assertEquals(2, list.getAdapter().getItemCount());
        View fromAnna = InboxDriver.row(list, "Kamera Retro");
        assertEquals("Anna", AppDriver.texts(fromAnna, R.id.row_inbox_conversation_name_caption).get(0));
        assertEquals("Ist die Kamera noch zu haben?", AppDriver.texts(fromAnna, R.id.row_inbox_conversation_message_caption).get(0));
        // Only the incoming conversation's mark is checked; the outgoing row's mark is not
        // asserted.
        assertTrue(InboxDriver.unread(fromAnna));
        View mine = InboxDriver.row(list, "Objektiv 50mm");
        assertEquals("Passt das an eine Nikon?", AppDriver.texts(mine, R.id.row_inbox_conversation_message_caption).get(0));
    }
}
