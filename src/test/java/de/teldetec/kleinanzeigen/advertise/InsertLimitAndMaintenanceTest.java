/*
 * Checks two ways publishing is blocked, each set up through server stubs after the ad form is
 * already open. One stub sets a limit of active ads, the other puts the insert module into
 * maintenance. Each test counts all ads before publishing and compares the count afterwards to
 * show nothing was stored. The user-facing result also differs: a limit dialog in My ads, or a
 * maintenance alert on the form.
 */
package de.teldetec.kleinanzeigen.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Before an ad goes online the app asks whether inserting is in maintenance, and
 * the web service refuses an ad over the customer's limit of active ads; in both cases no ad is
 * stored and the user is told why.
 */
@RunWith(RobolectricTestRunner.class)
public class InsertLimitAndMaintenanceTest {

    @After
    public void liftLimitAndMaintenance() {
        // Runs after every test, a failed one included, and resets both stubs. They live on the
        // server and would otherwise carry over into the next test.
        AppDriver.api("_stub/insertlimit", "n", "-1");
        AppDriver.api("_stub/maintenance", "module", "insert", "on", "0");
    }

    @Test
    public void adOverTheLimitIsRefusedAndMyAdsShowsTheLimitDialog() {
        AppDriver.freshStart();
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        // The limit is set only after the form is open, so the refusal hits the publish step. With
        // a limit of 0, any new ad is over the limit.
        AppDriver.api("_stub/insertlimit", "n", "0");
        String adsBefore = AdvertiseDriver.totalAds();
        AdvertiseDriver.publishAd(form, "Kratzbaum 1,50 m fast neu");

        // A refused ad still moves the form on to My ads, which is where the limit is reported.
        AppDriver.waitForStart(form, MyAdsActivity.class);
        MyAdsActivity myAds = AppDriver.follow(form, MyAdsActivity.class).get();
        // The limit dialog is found among My ads' fragments. It must be an InsertAdLimitDialog
        // whose dialog is actually showing.
        AppDriver.waitUntil(() -> myAds.getSupportFragmentManager().getFragments().stream()
                .anyMatch(dialog -> dialog instanceof InsertAdLimitDialog && ((InsertAdLimitDialog) dialog).getDialog().isShowing()));
        assertEquals(adsBefore, AdvertiseDriver.totalAds());
    }

    @Test
    public void noAdIsPublishedWhileInsertingIsInMaintenance() {
        AppDriver.freshStart();
        AdvertiseActivity form = AdvertiseDriver.openAdForm();
        // "on" set to "1" turns maintenance on for the insert module. The @After method sets it
        // back to "0".
        AppDriver.api("_stub/maintenance", "module", "insert", "on", "1");
        String adsBefore = AdvertiseDriver.totalAds();
        AdvertiseDriver.publishAd(form, "Kratzbaum 1,50 m fast neu");

        // The maintenance notice is an AppCompat AlertDialog shown over the form, not a new
        // screen.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The string takes a format argument that the app fills in itself. Formatting it with an
        // empty one leaves only the fixed opening, so just the first 20 characters are compared.
        assertEquals(form.getString(R.string.maintenance_advertising, "").substring(0, 20), message.getText().toString().substring(0, 20));
        // The form stays open instead of moving on to My ads as it does after publishing.
        assertFalse(form.isFinishing());
        assertEquals(adsBefore, AdvertiseDriver.totalAds());
    }
}
