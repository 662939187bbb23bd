/*
 * Test helpers for the inbox tests that work on two fronts: direct calls to the web service
 * through AppDriver.api, and clicks and waits on the app's screens. Server-side helpers that need
 * a session log the account in anew with login and pass on the customer number and security key.
 * conversationId builds on that, and messages and reply build on both. openInboxWithMessage runs
 * the steps in one fixed order: fresh start, accounts, ad, message, callback, main screen, login,
 * inbox. It records the results in a Setup, which openConversation then reads.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The other side of a conversation in the inbox tests: another account that reads its inbox,
 * writes to an advertiser and replies, straight at the web service.
 */
public final class InboxDriver {

    /**
     * Not instantiable; all helpers are static.
     */
    private InboxDriver() {
    }

    /**
     * What {@link #openInboxWithMessage} set up: the two accounts, the ad, the main screen and its
     * inbox list.
     */
    public static final class Setup {
        /**
         * The account string from AccountDriver.newAccount, used as its email at the web service;
         * this account owns the ad and logs in on the phone.
         */
        public String me;
        /**
         * The second account, which writes the first message.
         */
        public String anna;
        /**
         * The ad number that AppDriver.insertAd answers for the ad titled Kamera Retro.
         */
        public String camera;
        public MainActivity main;
        public RecyclerView list;
    }

    /**
     * After a fresh start, two new accounts: the second (Anna) writes the text about the first's ad
     * "Kamera Retro"; then beforeLogin gets both accounts, and the first logs in on the main screen
     * and opens its inbox, which shows the ad's conversation.
     */
    public static Setup openInboxWithMessage(String text, BiConsumer<String, String> beforeLogin) {
        Setup setup = new Setup();
        AppDriver.freshStart();
        setup.me = AccountDriver.newAccount();
        setup.anna = AccountDriver.newAccount();
        setup.camera = AppDriver.insertAd(setup.me, "Kamera Retro", "120", "1004", "1101");
        contact(setup.anna, "Anna", setup.camera, text);
        // Runs before the main screen opens, so whatever the callback writes at the web service is
        // already there when the inbox first loads.
        beforeLogin.accept(setup.me, setup.anna);
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        setup.main = controller.get();
        AccountDriver.logIn(controller, setup.me);
        // openInbox waits for the ad's row, so callers get a list that already shows it.
        setup.list = openInbox(setup.main, "Kamera Retro");
        return setup;
    }

    /** The user opens the conversation about the ad from the inbox, which shows its first message. */
    public static InboxConversationActivity openConversation(Setup setup, String adTitle) {
        row(setup.list, adTitle).performClick();
        InboxConversationActivity conversation = AppDriver.follow(setup.main, InboxConversationActivity.class).get();
        // Waits for exactly one message, so this helper fits only conversations that hold a single
        // message when opened.
        AccountDriver.waitForLayout(() -> messageTexts(conversation.findViewById(R.id.recycler_view)).size() == 1);
        return conversation;
    }

    /**
     * The customer number and security key the web service hands the account at its login.
     */
    public static String[] login(String email) {
        String answer = AccountDriver.ok(AppDriver.api("GallaLinAuthenticate", "identifier", email,
                "password", AccountDriver.PASSWORD));
        // Example: an answer holding "cusno":123 and "securitykey":"k" yields {"123", "k"}.
        return new String[] {field(answer, "cusno"), field(answer, "securitykey")};
    }

    /**
     * The account's conversation list (the web service's JSON).
     */
    public static String conversations(String email) {
        String[] login = login(email);
        return AccountDriver.ok(AppDriver.api("InboxGetConversationList", "cusno", login[0], "securitykey", login[1]));
    }

    /**
     * The messages of the account's conversation about the ad (the web service's JSON).
     */
    public static String messages(String email, String adNumber) {
        String[] login = login(email);
        // conversationId logs in again on its own, so one call here makes four requests: login,
        // login, id lookup and message list.
        return AccountDriver.ok(AppDriver.api("InboxGetConversationMessages", "cusno", login[0], "securitykey", login[1],
                "conversationid", conversationId(email, adNumber)));
    }

    /**
     * The account writes to the advertiser of the ad, under the given name.
     */
    public static void contact(String email, String name, String adNumber, String text) {
        // Needs no session, because the sender is given by its address and the stated name.
        AccountDriver.ok(AppDriver.api("SendMail", "mailtype", "answerad", "adnumber", adNumber, "mailfrom", email,
                "inquiryname", name, "message", text));
    }

    /**
     * The account replies in its conversation about the ad; answers the web service's JSON, which
     * may be a refusal.
     */
    public static String reply(String email, String adNumber, String text) {
        String[] login = login(email);
        // Unlike the other calls, this answer does not pass through AccountDriver.ok, so the
        // caller sees it as it comes, a refusal included.
        return AppDriver.api("InboxReplyConversation", "cusno", login[0], "securitykey", login[1],
                "conversationid", conversationId(email, adNumber), "message", text);
    }

    /**
     * The id of the account's conversation about the ad.
     */
    public static String conversationId(String email, String adNumber) {
        String[] login = login(email);
        return field(AccountDriver.ok(AppDriver.api("InboxGetConversationId", "cusno", login[0], "securitykey", login[1],
                "adno", adNumber)), "conversationId");
    }

    /**
     * Opens the inbox tab of the main screen and waits until its list shows the ad's conversation.
     */
    public static RecyclerView openInbox(MainActivity main, String adTitle) {
        main.findViewById(R.id.main_navigation_button_inbox).performClick();
        // inboxList answers null until the tab's fragment has a view, so the null check has to
        // come first.
        AccountDriver.waitForLayout(() -> inboxList(main) != null
                && AppDriver.texts(inboxList(main), R.id.row_inbox_conversation_ad_description).contains(adTitle));
        return inboxList(main);
    }

    /**
     * The list of the inbox tab, or null while the tab is not there.
     */
    public static RecyclerView inboxList(MainActivity main) {
        Fragment inbox = main.getSupportFragmentManager().findFragmentByTag("screen_inbox");
        // Null both while no fragment carries the tag and while that fragment has no view yet.
        return inbox == null || inbox.getView() == null ? null : inbox.getView().findViewById(R.id.recycler_view);
    }

    /**
     * The row of the inbox list that shows the conversation about the ad.
     */
    public static View row(RecyclerView list, String adTitle) {
        return AppDriver.row(list, R.id.row_inbox_conversation_ad_description, adTitle);
    }

    /**
     * Whether the row carries the mark of an unread conversation.
     */
    public static boolean unread(View row) {
        // Only VISIBLE counts as unread; INVISIBLE and GONE both read as read.
        return row.findViewById(R.id.row_inbox_conversation_unread_indicator).getVisibility() == View.VISIBLE;
    }

    /**
     * The texts of the message bubbles a conversation's list shows, from the top of the screen
     * down (the list lays out from the bottom, newest first).
     */
    public static List<String> messageTexts(RecyclerView messages) {
        List<View> rows = new ArrayList<>();
        // Only the rows currently attached to the list are read, so messages scrolled off screen
        // are left out.
        for (int i = 0; i < messages.getChildCount(); i++) {
            rows.add(messages.getChildAt(i));
        }
        // Child order need not match screen order, so the rows are sorted by their top edge; a row
        // at 120 px comes before one at 480 px.
        rows.sort(Comparator.comparingInt(View::getTop));
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.addAll(AppDriver.texts(row, R.id.inbox_message_text));
        }
        return texts;
    }

    /**
     * Replies in the open conversation with the pictures (files the gallery hands back) and the
     * text, through the picture screen, and waits until the conversation has the result.
     */
    public static void replyWithPictures(InboxConversationActivity conversation, String text, File... pictures) {
        conversation.findViewById(R.id.inbox_chat_button_add_photo).performClick();
        InboxSendImageActivity send = AppDriver.open(conversation, InboxSendImageActivity.class);
        send.findViewById(R.id.photo_ribbon_new_photo_large_button).performClick();
        // The picture screen's gallery request is taken from the shadow, so no real gallery opens.
        ShadowActivity.IntentForResult gallery = shadowOf(send).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        for (File picture : pictures) {
            picked.add(Uri.fromFile(picture).toString());
        }
        // Answers that request as a gallery would, with the pictures as file URI strings under the
        // mediaResults.media extra.
        shadowOf(send).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("mediaResults.media", picked));
        ((EditText) send.findViewById(R.id.et_message)).setText(text);
        send.findViewById(R.id.btn_send).performClick();
        // Passes the picture screen's result on to the conversation.
        AppDriver.returnResult(conversation, send);
    }

    private static String field(String json, String name) {
        // Pulls one value out of a JSON answer by pattern instead of parsing it. The greedy start
        // takes the last occurrence of the key, surrounding quotes are dropped, and the value ends
        // at the first quote, comma or closing brace. Example: {"a":1,"conversationId":"42"} with
        // conversationId answers 42. If the key is missing, the pattern does not match and the
        // whole answer comes back unchanged.
        return json.replaceAll("(?s).*\"" + name + "\":\"?([^\",}]+)\"?.*", "$1");
    }
}
