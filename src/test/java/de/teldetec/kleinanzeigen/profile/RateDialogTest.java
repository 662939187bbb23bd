/*
 * Exercises the rate question on the own-ads screen after an edited ad has been published.
 * afterEditing builds MyAdsActivity directly with the extras of a return from editing, so each
 * call counts as one more publication. The test calls it three times for the same logged-in
 * account and ad. The first answer, like, must lead to the rating dialog. The second, dislike,
 * must set the stored flag. The third visit must not ask at all.
 */
package de.teldetec.kleinanzeigen.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.ui.dialog.RateChooserDialog;
import de.teldetec.kleinanzeigen.ui.dialog.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * After an edited ad is published, the own ads ask for a rating until the user has answered: a
 * "like" leads to the store rating, a "dislike" to the feedback mail and stops the question.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Before
    public void freshStart() {
        AppDriver.freshStart();
    }

    /**
     * Builds the intent that MyAdsActivity gets after an existing ad is saved.
     * EXTRA_COMES_FROM_INSERT marks the return from the editor, EXTRA_IS_NEW_AD false marks an
     * edit, and the published ad carries only its ad number.
     */
    private static MyAdsActivity afterEditing(String email, String adNumber) {
        Intent published = new Intent(RuntimeEnvironment.getApplication(), MyAdsActivity.class)
                .putExtra(MyAdsActivity.EXTRA_COMES_FROM_INSERT, true)
                .putExtra(MyAdsActivity.EXTRA_IS_NEW_AD, false)
                .putExtra(MyAdsActivity.EXTRA_PUBLISHED_AD, new AdResult.Builder(adNumber).build());
        // setup() drives the activity through create, start and resume before it is returned, so
        // the dialog fragments can be looked up right away.
        MyAdsActivity myAds = Robolectric.buildActivity(MyAdsActivity.class, published).setup().get();
        AppDriver.waitUntil(() -> true);
        return myAds;
    }

    @Test
    public void rateQuestionLeadsToTheRatingAndStopsAfterADislike() {
        // Account and ad must exist on the web service, and the user must be logged in, before the
        // own-ads screen is built.
        String email = AccountDriver.newAccount();
        String adNumber = AppDriver.insertAd(email, "Bücherregal weiß", "120", "1004", "1101");
        ActivityController<MainActivity> main = AppDriver.openMainScreen();
        AccountDriver.logIn(main, email);

        MyAdsActivity first = afterEditing(email, adNumber);
        // The question is looked up by its fragment tag; a null result means no question was
        // shown.
        RateChooserDialog chooser = (RateChooserDialog) first.getSupportFragmentManager().findFragmentByTag(RateChooserDialog.TAG);
        assertNotNull(chooser);
        chooser.getDialog().findViewById(R.id.dialog_rate_chooser_btn_like).performClick();
        // After like, the follow-up RateDialog is expected on the same activity; it may appear a
        // little later, so the test polls for its tag.
        AppDriver.waitUntil(() -> first.getSupportFragmentManager().findFragmentByTag(RateDialog.TAG) != null);

        // A like alone does not stop the question: the next publication must ask again.
        MyAdsActivity second = afterEditing(email, adNumber);
        chooser = (RateChooserDialog) second.getSupportFragmentManager().findFragmentByTag(RateChooserDialog.TAG);
        assertNotNull(chooser);
        chooser.getDialog().findViewById(R.id.dialog_rate_chooser_btn_dislike).performClick();
        // Dislike is the answer that ends the question, and isRateChooserShown records it.
        assertTrue(AccountDriver.preferences().isRateChooserShown());

        MyAdsActivity third = afterEditing(email, adNumber);
        // With the flag set, the third publication must come without a chooser.
        assertNull(third.getSupportFragmentManager().findFragmentByTag(RateChooserDialog.TAG));
    }
}
