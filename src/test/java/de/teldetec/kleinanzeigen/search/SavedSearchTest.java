/*
 * Two Robolectric tests drive the app through AppDriver and AccountDriver. The first saves a
 * keyword search after passing the login screen, checks that a blank name is refused, reruns the
 * search from the favorites tab and deletes it. The second saves a search while already logged in,
 * feeds a search-agent push straight into InternalFirebaseMessagingService and follows the
 * resulting notification back to the results. Both check the web service's side through
 * savedAtServer, which authenticates anew on every call, so a wait on it polls the server until
 * the app's request has landed. Each test begins with AppDriver.freshStart and inserts its own
 * ads.
 */
package de.teldetec.kleinanzeigen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.firebase.messages.InternalFirebaseMessagingService;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A search is saved under a name (after logging in), listed among the saved searches of the
 * favorites tab, run again from there and deleted. A blank name is refused. The search agent's
 * push about a saved search opens its results, where the filled save button deletes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {

    @Test
    public void searchIsSavedListedAndRunAgain() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Kinderwagen blau", "80");
        // The web-service call is made through AppDriver.api with the email and password that the
        // login screen gets below and that savedAtServer uses at the end.
        AppDriver.api("GallaLinSaveRegistration", "email", "suche@example.org", "password", "geheim123");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();

        AppDriver.searchFor(main, "golf");
        // Only the Golf ad matches "golf". Comparing with a one-element list also fails if the
        // Kinderwagen ad is still listed.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("VW Golf Kombi")));

        // Saving needs a login first; then the search gets its name.
        main.get().findViewById(R.id.search_results_search_save_button).performClick();
        // Pressed while logged out, the save button leads to LoginActivity. follow picks up that
        // started screen so its fields can be filled.
        LoginActivity login = AppDriver.follow(main.get(), LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.login_text_edit_email)).setText("suche@example.org");
        ((EditText) login.findViewById(R.id.login_text_edit_password)).setText("geheim123");
        login.findViewById(R.id.login_button_sign_in_email).performClick();
        // The test waits for the login screen to close before looking for the name dialog, which
        // comes after the login.
        AppDriver.waitUntil(login::isFinishing);
        // Both checks are needed because the latest dialog may exist and still be another one;
        // only the name dialog has this text field.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter_saved_search_text_edit) != null);
        Dialog name = ShadowDialog.getLatestDialog();
        // A blank name is refused and the dialog stays.
        ((EditText) name.findViewById(R.id.dialog_enter_saved_search_text_edit)).setText("  ");
        name.findViewById(R.id.dialog_enter_saved_search_button_set).performClick();
        // getError returns a CharSequence, so it is turned into a String for the comparison. A
        // missing error becomes "null" and fails the assert.
        assertEquals(main.get().getString(R.string.save_search_dialog_enter_name_error_name_empty),
                String.valueOf(((TextInputLayout) name.findViewById(R.id.dialog_enter_saved_search_text_input)).getError()));
        assertTrue(name.isShowing());
        ((EditText) name.findViewById(R.id.dialog_enter_saved_search_text_edit)).setText("Golf-Suche");
        name.findViewById(R.id.dialog_enter_saved_search_button_set).performClick();
        // The save button is filled for a saved search.
        ImageView save = main.get().findViewById(R.id.search_results_search_save_button);
        // The shadow records the resource the drawable was created from. The wait holds until the
        // button shows ic_search_save_fill, the look of a saved search.
        AppDriver.waitUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.ic_search_save_fill);

        // A new search, then the saved one again from the favorites tab.
        main.get().findViewById(R.id.search_results_search_clear_button).performClick();
        // Clearing drops the keyword, so both inserted ads are listed again and the rerun below
        // has to bring the filter back.
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);
        main.get().findViewById(R.id.main_navigation_button_favorites).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(main.get().findViewById(R.id.saved_searches_list), R.id.row_saved_search_header)
                .contains("Golf-Suche"));
        // The list holds only the one saved search, so the run button found there belongs to
        // Golf-Suche, and the results narrow to the Golf ad again.
        AppDriver.find(main.get().findViewById(R.id.saved_searches_list), R.id.row_saved_search_btn).performClick();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("VW Golf Kombi")));

        // Deleted, it leaves the list at once (the snackbar offers an undo); leaving the tab
        // deletes it at the web service.
        main.get().findViewById(R.id.main_navigation_button_favorites).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(main.get().findViewById(R.id.saved_searches_list), R.id.row_saved_search_header)
                .contains("Golf-Suche"));
        // The row holds the search and one delete button beside it.
        ViewGroup row = (ViewGroup) AppDriver.row(main.get().findViewById(R.id.saved_searches_list), R.id.row_saved_search_header, "Golf-Suche");
        assertEquals(2, row.getChildCount());
        row.findViewById(R.id.row_saved_search_delete_btn).performClick();
        // The empty state shows once the list holds no saved search. This proves the row left the
        // list before the server is asked.
        AppDriver.waitUntil(() -> main.get().findViewById(R.id.saved_searches_empty_state).isShown());
        // Switching to the search tab leaves the favorites tab, which sends the deletion.
        // savedAtServer is then polled until the server's answer reports totalhits 0, that is, no
        // saved search for the account.
        main.get().findViewById(R.id.main_navigation_button_search).performClick();
        AppDriver.waitUntil(() -> savedAtServer("suche@example.org", "geheim123").contains("\"totalhits\":0"));
    }

    @Test
    public void searchAgentPushShowsTheSavedSearch() {
        AppDriver.freshStart();
        AppDriver.insertAd("VW Golf Kombi", "4500");
        AppDriver.insertAd("Kinderwagen blau", "80");
        // newAccount returns the account's email. It is used both for logIn and, together with
        // AccountDriver.PASSWORD, for savedAtServer.
        String me = AccountDriver.newAccount();
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        // Because the user is logged in beforehand, the save button below opens the name dialog
        // straight away, with no login screen in between.
        AccountDriver.logIn(main, me);
        main.get().findViewById(R.id.main_navigation_button_search).performClick();
        AppDriver.searchFor(main, "golf");
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("VW Golf Kombi")));
        main.get().findViewById(R.id.search_results_search_save_button).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter_saved_search_text_edit) != null);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_enter_saved_search_text_edit)).setText("Golf-Suche");
        name.findViewById(R.id.dialog_enter_saved_search_button_set).performClick();
        // Waits until the server's saved searches contain the quoted name, so the id read next
        // belongs to this search.
        AppDriver.waitUntil(() -> savedAtServer(me, AccountDriver.PASSWORD).contains("\"Golf-Suche\""));
        // (?s) lets . match line breaks, the leading greedy .* makes the last "searchid" in the
        // answer count, and the optional quote accepts the id as a number or a string:
        // {"searchid":"42"} and {"searchid":42} both give "42". Without a match, replaceAll
        // returns the whole answer unchanged.
        String searchId = savedAtServer(me, AccountDriver.PASSWORD).replaceAll("(?s).*\"searchid\":\"?(\\d+).*", "$1");
        // Once cleared, the list shows both ads, so only the push can bring back the Golf search
        // checked below.
        main.get().findViewById(R.id.search_results_search_clear_button).performClick();
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).size() == 2);

        // The web service's search agent finds new ads and pushes; the tapped notification shows them.
        RemoteMessage push = new RemoteMessage.Builder("search@fcm.example")
                .addData("messageType", "RMSEARCH")
                .addData("searchId", searchId)
                .addData("lastSearch", "2024-05-01 10:00:00")
                .addData("title", "Golf-Suche")
                .addData("content", "Neue Anzeigen zu deiner Suche")
                .build();
        // The service is created through Robolectric and onMessageReceived is called directly, as
        // Firebase would on delivery. The searchId ties the push to the search saved above, and
        // the title is expected back as the notification's title.
        Robolectric.buildService(InternalFirebaseMessagingService.class).create().get().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Golf-Suche", shadowOf(notification).getContentTitle().toString());
        // The notification's PendingIntent is not fired. Instead its saved Intent is handed to the
        // running MainActivity as a new intent, in place of a tap.
        main.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        AppDriver.waitUntil(() -> AppDriver.headlines(main.get()).equals(Collections.singletonList("VW Golf Kombi")));
        // The keyword field shows "golf", so the saved search itself was restored, not merely a
        // list that happens to match.
        assertEquals("golf", ((TextView) main.get().findViewById(R.id.search_results_search_keyword)).getText().toString());

        // Shown as saved, the filled save button deletes the search at the web service again.
        ImageView save = main.get().findViewById(R.id.search_results_search_save_button);
        save.performClick();
        // After the click, the button switches to ic_search_save_clear, the unsaved look, and the
        // server is then polled until the search is gone.
        AppDriver.waitUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.ic_search_save_clear);
        AppDriver.waitUntil(() -> savedAtServer(me, AccountDriver.PASSWORD).contains("\"totalhits\":0"));
    }

    /** The searches the web service keeps for the account. */
    private static String savedAtServer(String email, String password) {
        // Calls GallaLinAuthenticate with the credentials on every call and pulls elmid and
        // securitykey out of its answer with regexes. elmid may be quoted or not and ends at a
        // quote, comma or brace, while securitykey must be quoted. As in the searchid regex, the
        // greedy .* picks the last occurrence, and a missing key leaves the whole login answer as
        // the parameter.
        String login = AppDriver.api("GallaLinAuthenticate", "identifier", email, "password", password);
        return AppDriver.api("RememberSearchGet", "elmid", login.replaceAll("(?s).*\"elmid\":\"?([^\",}]+).*", "$1"),
                "securitykey", login.replaceAll("(?s).*\"securitykey\":\"([^\"]+)\".*", "$1"));
    }
}
