package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * An empty reply is refused on the phone; a reply written in the conversation, and one with a
 * picture from the gallery, reach the other side's inbox at the web service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    @Test
    public void repliesWithTextAndWithAPictureReachTheOtherSide() throws Exception {
        AppDriver.freshStart();
        String me = AccountDriver.newAccount();
        String anna = AccountDriver.newAccount();
        String camera = AppDriver.insertAd(me, "Kamera Retro", "120", "1004", "1101");
        InboxDriver.contact(anna, "Anna", camera, "Ist die Kamera noch zu haben?");
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        MainActivity main = controller.get();
        AccountDriver.logIn(controller, me);
        RecyclerView list = InboxDriver.openInbox(main, "Kamera Retro");
        InboxDriver.row(list, "Kamera Retro").performClick();
        InboxConversationActivity conversation = AppDriver.follow(main, InboxConversationActivity.class).get();
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).size() == 1);

        // An empty reply is not sent.
        conversation.findViewById(R.id.inbox_chat_button_send_message).performClick();
        assertEquals(conversation.getString(R.string.enter_message_first), ShadowToast.getTextOfLatestToast());

        ((EditText) conversation.findViewById(R.id.inbox_chat_input_message)).setText("Ja, sie ist noch da.");
        conversation.findViewById(R.id.inbox_chat_button_send_message).performClick();
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Ja, sie ist noch da."));
        assertTrue(InboxDriver.messages(anna, camera).contains("Ja, sie ist noch da."));

        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kamera.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        conversation.findViewById(R.id.inbox_chat_button_add_photo).performClick();
        InboxSendImageActivity send = AppDriver.open(conversation, InboxSendImageActivity.class);
        send.findViewById(R.id.photo_ribbon_new_photo_large_button).performClick();
        // The gallery hands back the picked picture.
        ShadowActivity.IntentForResult gallery = shadowOf(send).getNextStartedActivityForResult();
        Intent picked = new Intent().putStringArrayListExtra("mediaResults.media",
                new ArrayList<>(Collections.singletonList(Uri.fromFile(picture).toString())));
        shadowOf(send).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        ((EditText) send.findViewById(R.id.et_message)).setText("Hier ein Foto");
        send.findViewById(R.id.btn_send).performClick();
        AppDriver.returnResult(conversation, send);
        AppDriver.waitUntil(() -> InboxDriver.messages(anna, camera).contains("Hier ein Foto"));
        // The reply carries the picture as its attachment.
        assertTrue(InboxDriver.messages(anna, camera).matches("(?s).*\"message\":\"Hier ein Foto\"[^}]*\"attachments\":\\[\\{\"name\":\".*"));
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Hier ein Foto"));
    }
}
