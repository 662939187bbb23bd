/*
 * Drives replies from the conversation screen and checks them both on screen and at the web
 * service. The first test tries an empty send, then a text reply, then a reply with one generated
 * picture through InboxDriver.replyWithPictures. After each reply it checks the other account's
 * messages at the service. The second test sends two pictures and opens the second one full screen
 * in the gallery. It then sends three and opens the grid of all the conversation's pictures.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxGalleryActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An empty reply is refused on the phone; a reply written in the conversation, and one with a
 * picture from the gallery, reach the other side's inbox at the web service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    @Test
    public void repliesWithTextAndWithAPictureReachTheOtherSide() throws Exception {
        // The callback adds nothing, so the conversation holds just the one first message.
        InboxDriver.Setup setup = InboxDriver.openInboxWithMessage("Ist die Kamera noch zu haben?", (me, anna) -> { });
        InboxConversationActivity conversation = InboxDriver.openConversation(setup, "Kamera Retro");
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);

        // An empty reply is not sent.
        conversation.findViewById(R.id.inbox_chat_button_send_message).performClick();
        // The refusal shows as a toast with the enter_message_first string.
        assertEquals(conversation.getString(R.string.enter_message_first), ShadowToast.getTextOfLatestToast());

        ((EditText) conversation.findViewById(R.id.inbox_chat_input_message)).setText("Ja, sie ist noch da.");
        conversation.findViewById(R.id.inbox_chat_button_send_message).performClick();
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Ja, sie ist noch da."));
        // Checked from the other account's side at the web service, not only on the phone.
        assertTrue(InboxDriver.messages(setup.anna, setup.camera).contains("Ja, sie ist noch da."));

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kamera.jpg");
        // A plain 40 by 30 pixel JPEG written into the app's files directory serves as the
        // gallery's picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        InboxDriver.replyWithPictures(conversation, "Hier ein Foto", picture);
        // Waits at the web service until the picture reply's text has arrived there.
        AppDriver.waitUntil(() -> InboxDriver.messages(setup.anna, setup.camera).contains("Hier ein Foto"));
        // The reply carries the picture as its attachment.
        assertTrue(InboxDriver.messages(setup.anna, setup.camera).matches("(?s).*\"message\":\"Hier ein Foto\"[^}]*\"attachments\":\\[\\{\"name\":\".*"));
        // The picture reply also has to show in the conversation's own list.
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Hier ein Foto"));
    }

    @Test
    public void picturesOfAReplyOpenFullScreen() throws Exception {
        InboxDriver.Setup setup = InboxDriver.openInboxWithMessage("Haben Sie Fotos vom Objektiv?", (me, anna) -> { });
        InboxConversationActivity conversation = InboxDriver.openConversation(setup, "Kamera Retro");
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);

        File front = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vorne.jpg");
        File side = new File(RuntimeEnvironment.getApplication().getFilesDir(), "seite.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", front);
        // The two pictures differ in orientation: 40 by 30 and 30 by 40.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", side);
        InboxDriver.replyWithPictures(conversation, "Vorne und von der Seite", front, side);
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Vorne und von der Seite"));
        // The conversation shows the reply once, as the web service holds it.
        assertEquals(Arrays.asList("Haben Sie Fotos vom Objektiv?", "Vorne und von der Seite"), InboxDriver.messageTexts(messages));
        // With two pictures the "all images" info is not shown.
        assertFalse(AppDriver.row(messages, R.id.inbox_message_text, "Vorne und von der Seite").findViewById(R.id.inbox_message_images_all_button).isShown());

        // The button of the reply's second picture, found in the message list.
        AppDriver.find(messages, R.id.inbox_message_image_02_button).performClick();
        InboxGalleryActivity gallery = AppDriver.follow(conversation, InboxGalleryActivity.class).get();
        // The gallery's fragment is found by its tag; its view models are null until the pictures
        // are loaded.
        AbstractInboxGalleryFragment pictures = (AbstractInboxGalleryFragment) gallery.getSupportFragmentManager().findFragmentByTag("InboxGalleryFragment");
        AppDriver.waitUntil(() -> pictures.getViewModels() != null);
        // With two pictures and the second one tapped, the title is the image_number_of string
        // filled with 2 and 2.
        assertEquals(gallery.getString(R.string.image_number_of, 2, 2), gallery.getTitle().toString());
        // No try-later error toast, so the pictures loaded.
        assertNotEquals(gallery.getString(R.string.common_error_trylater_message), ShadowToast.getTextOfLatestToast());

        // With more than two pictures the info shows the count, and its button opens the grid of
        // the conversation's pictures.
        File back = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hinten.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", back);
        // front and side are sent again, so the conversation now holds five pictures across the
        // two replies.
        InboxDriver.replyWithPictures(conversation, "Und von hinten", front, side, back);
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Und von hinten"));
        View threePictures = AppDriver.row(messages, R.id.inbox_message_text, "Und von hinten");
        // Three pictures give exactly one info caption: the count format filled with 3.
        assertEquals(Arrays.asList(conversation.getString(R.string.inbox_chat_info_images_count_format, 3)), AppDriver.texts(threePictures, R.id.inbox_message_info_caption));
        threePictures.findViewById(R.id.inbox_message_images_all_button).performClick();
        InboxImageGridActivity grid = AppDriver.follow(conversation, InboxImageGridActivity.class).get();
        InboxImageGridFragment all = (InboxImageGridFragment) grid.getSupportFragmentManager().findFragmentByTag("InboxImageGridFragment");
        // The grid shows every picture of the conversation: 2 from the first picture reply plus 3
        // from this one make 5.
        AppDriver.waitUntil(() -> all.adapter.getItemCount() == 5);
    }
}
