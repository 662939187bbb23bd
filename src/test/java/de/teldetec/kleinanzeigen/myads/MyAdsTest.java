package de.teldetec.kleinanzeigen.myads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.AdvertiseDriver;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The logged-in user's own ads, listed by their state and page by page; deactivating and deleting
 * take an ad out of the search, and editing opens the ad editor with the ad. An ad with booked
 * push-ups shows their chooser, where the user changes the frequency and pauses them.
 */
// A tall screen, so that the list lays out the rows of several ads at once.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyAdsTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    static MyAdsActivity openMyAds(String email) {
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.logIn(main, email).getView(), "Meine Anzeigen");
        MyAdsActivity myAds = AppDriver.follow(main.get(), MyAdsActivity.class).get();
        AppDriver.waitUntil(() -> !headlines(myAds).isEmpty());
        return myAds;
    }

    static List<String> headlines(MyAdsActivity myAds) {
        return AppDriver.texts(myAds.findViewById(R.id.list_view), R.id.row_myads_description);
    }

    /**
     * The row of the list that shows the ad with this headline.
     */
    static View row(MyAdsActivity myAds, String headline) {
        return AppDriver.row(myAds.findViewById(R.id.list_view), R.id.row_myads_description, headline);
    }

    static boolean found(String headline) {
        return AppDriver.api("GetAds", "search", headline).contains(headline);
    }

    @Test
    public void ownAdsAreListedByStateAndDeactivatingTakesOneOutOfTheSearch() {
        String email = AccountDriver.newAccount();
        AppDriver.insertAd(email, "Eichenschrank alt", "120", "1004", "1101");
        AppDriver.insertAd(email, "Gartenbank Holz", "120", "1004", "1101");
        MyAdsActivity myAds = openMyAds(email);

        assertTrue(headlines(myAds).containsAll(List.of("Eichenschrank alt", "Gartenbank Holz")));
        assertTrue(found("Gartenbank Holz"));

        row(myAds, "Gartenbank Holz").findViewById(R.id.row_myads_deactivate_btn).performClick();
        AppDriver.waitUntil(() -> row(myAds, "Gartenbank Holz").findViewById(R.id.row_myads_activate_btn).getVisibility() == View.VISIBLE);
        assertFalse(found("Gartenbank Holz"));
        assertTrue(found("Eichenschrank alt"));

        row(myAds, "Gartenbank Holz").findViewById(R.id.row_myads_activate_btn).performClick();
        AppDriver.waitUntil(() -> row(myAds, "Gartenbank Holz").findViewById(R.id.row_myads_deactivate_btn).getVisibility() == View.VISIBLE);
        assertTrue(found("Gartenbank Holz"));
    }

    @Test
    public void deletedAdLeavesTheListAndTheSearch() {
        String email = AccountDriver.newAccount();
        AppDriver.insertAd(email, "Kinderfahrrad rot", "120", "1004", "1101");
        MyAdsActivity myAds = openMyAds(email);

        row(myAds, "Kinderfahrrad rot").findViewById(R.id.row_myads_delete_btn).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountDriver.waitForLayout(() -> headlines(myAds).isEmpty());

        assertFalse(found("Kinderfahrrad rot"));
    }

    @Test
    public void adAfterTheFirstPageStillArrivesWhenAnAdWasDeleted() {
        String email = AccountDriver.newAccount();
        for (int i = 1; i <= 21; i++) {
            AppDriver.insertAd(email, "Buch Nummer " + i, "5", "1004", "1101");
        }
        MyAdsActivity myAds = openMyAds(email);
        RecyclerView list = myAds.findViewById(R.id.list_view);
        AppDriver.waitUntil(() -> ads(list) == 20);

        row(myAds, headlines(myAds).get(0)).findViewById(R.id.row_myads_delete_btn).performClick();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil(() -> ads(list) == 19);

        // Scrolling to the end loads the next page, which holds the last of the 20 ads left.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> ads(list) == 20);
    }

    @Test
    public void adsArriveWhenTheUserLeftAndCameBackWhileTheyLoaded() {
        String email = AccountDriver.newAccount();
        AppDriver.insertAd(email, "Holzregal Kiefer", "120", "1004", "1101");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.click(AccountDriver.logIn(main, email).getView(), "Meine Anzeigen");
        // The user leaves the screen before its ads arrive (the app's main thread has not run since
        // it opened), and comes back.
        MyAdsActivity myAds = Robolectric.buildActivity(MyAdsActivity.class, shadowOf(main.get()).getNextStartedActivity())
                .create().start().resume().pause().stop().restart().resume().get();
        RecyclerView list = myAds.findViewById(R.id.list_view);
        AppDriver.waitUntil(() -> ads(list) == 1);
    }

    /** How many ads the list holds, shown or not. */
    private static long ads(RecyclerView list) {
        return ((List<?>) ((MyAdsAdapter) list.getAdapter()).items).stream().filter(item -> item instanceof MyAdsAdapter.AdItem).count();
    }

    @Test
    public void editOpensTheAdEditorWithTheAd() {
        String email = AccountDriver.newAccount();
        String adNumber = AppDriver.insertAd(email, "Stehlampe Messing", "120", "1004", "1101");
        MyAdsActivity myAds = openMyAds(email);

        row(myAds, "Stehlampe Messing").findViewById(R.id.row_myads_edit_btn).performClick();
        AppDriver.waitUntil(() -> shadowOf(myAds).peekNextStartedActivity() != null);

        Intent editor = shadowOf(myAds).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("AdvertiseActivity.editAd", false));
        assertEquals(adNumber, editor.getStringExtra("AdvertiseActivity.adNumber"));
    }

    @Test
    public void bookedPushUpsChangeTheirFrequencyAndPauseInTheRow() {
        String email = AccountDriver.newAccount();
        String adNumber = AppDriver.insertAd(email, "Rasenmäher Benzin", "120", "1004", "1101");
        // The user bought 10 push-ups and booked them for the ad once a day, as the push-up offer after
        // publishing does (with the customer number).
        String customer = AppDriver.api("ReadAd", "adnumber", adNumber).replaceAll("(?s).*\"cusno\":\"([^\"]+)\".*", "$1");
        AdvertiseDriver.boughtPushUps(customer, "PAY-4712");
        AccountDriver.ok(AppDriver.api("AutoPushAction", "elmid", customer, "adnumber", adNumber, "actn", "start", "frequency", "1"));
        MyAdsActivity myAds = openMyAds(email);

        View chooser = row(myAds, "Rasenmäher Benzin").findViewById(R.id.row_myads_autopush_chooser);
        assertEquals(View.VISIBLE, chooser.getVisibility());
        assertTrue(AccountDriver.hasText(chooser, myAds.getString(R.string.myads_autopush_autopush_active)));
        assertTrue(AccountDriver.hasText(chooser, "10 Push-Ups verfügbar"));

        ((Spinner) chooser.findViewById(R.id.spinner)).setSelection(2);
        // The row's ad takes the answer's frequency: paused any sooner, the answers of both calls race
        // to the app, and the later one shows the push-ups as running again.
        AccountDriver.waitForLayout(() -> AppDriver.api("ReadAd", "adnumber", adNumber).contains("\"autoPushFrequency\":4")
                && ((MyAdsAdapter.AdViewHolder) ((RecyclerView) myAds.findViewById(R.id.list_view))
                        .getChildViewHolder(row(myAds, "Rasenmäher Benzin"))).item.ad.getAutoPushFrequency() == 4);
        ((ViewGroup) chooser.findViewById(R.id.button_container)).getChildAt(0).performClick();
        AppDriver.waitUntil(() -> AppDriver.api("ReadAd", "adnumber", adNumber).contains("\"isautopushactive\":false"));
        AccountDriver.waitForLayout(() -> AccountDriver.hasText(row(myAds, "Rasenmäher Benzin"), myAds.getString(R.string.myads_autopush_resume)));
    }
}
