/*
 * Runnable that handles the result Intent of inserting an ad on an AbstractMyAdsActivity. Nothing
 * happens unless the Intent is marked as coming from insert. A limit error shows only the limit
 * dialog and stops there. Otherwise a published new ad opens the NPS survey dialog with its flags,
 * and a published existing ad may start an in-app review. After either case, the MyAdsFragment
 * found by its tag is refreshed.
 */
package myads;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.ads.AdResult;
import app.review.InAppReviewHelper;
import app.survey.NpsSurveyDialog;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.dialog.InsertAdLimitDialog;

public final class InsertAdResultTask implements Runnable {

    public final AbstractMyAdsActivity activity;
    public final Intent intent;

    public InsertAdResultTask(AbstractMyAdsActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent data = intent;
        AbstractMyAdsActivity abstractMyAdsActivity = activity;
        // A null Intent, or a COMES_FROM_INSERT extra that is missing or false, ends the task with
        // no effect.
        if (data != null && data.getBooleanExtra(AbstractMyAdsActivity.COMES_FROM_INSERT, false)) {
            if (data.getBooleanExtra(AbstractMyAdsActivity.IS_LIMIT_ERROR, false)) {
                InsertAdLimitDialog insertAdLimitDialog = new InsertAdLimitDialog();
                insertAdLimitDialog.setArguments(new Bundle());
                insertAdLimitDialog.W(abstractMyAdsActivity.getSupportFragmentManager(), "InsertAdDialog");
                // Returning here skips both the survey and the list refresh below.
                return;
            }

            // A missing IS_NEW_AD extra reads as false, which sends a published ad to the review
            // branch.
            boolean isNewAd = data.getBooleanExtra(AbstractMyAdsActivity.IS_NEW_AD, false);

            AdResult adResult = (AdResult) data.getParcelableExtra(AbstractMyAdsActivity.PUBLISHED_AD);
            String upsell = data.getStringExtra(AbstractMyAdsActivity.UPSELL);

            // Without a published ad no dialog or review is shown, but the list is still refreshed
            // below.
            if (adResult != null) {
                if (isNewAd) {
                    NpsSurveyDialog npsSurveyDialog = new NpsSurveyDialog();
                    String catInsertFlags = adResult.getCatInsertFlags();
                    // A null flags string counts as not erotic. Any flags text that contains the
                    // substring "EROTIC" sets the flag.
                    boolean isErotic = catInsertFlags != null && catInsertFlags.contains("EROTIC");
                    boolean isAutoPush = adResult.isAutoPush();
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean(AbstractInsertAdSuccessDialog.KEY_IS_EROTIC, isErotic);
                    bundle2.putBoolean(AbstractInsertAdSuccessDialog.KEY_IS_AUTO_PUSH, isAutoPush);
                    bundle2.putString(AbstractInsertAdSuccessDialog.KEY_UPSELL, upsell);
                    bundle2.putString(AbstractInsertAdSuccessDialog.KEY_AD_NUMBER, adResult.getAdNumber());
                    npsSurveyDialog.setArguments(bundle2);
                    npsSurveyDialog.W(abstractMyAdsActivity.getSupportFragmentManager(), "InsertAdDialog");
                } else if (!abstractMyAdsActivity.presenter.getPreferences().getBoolean("rateInPlayStore", false)) {
                    // Creates the shared helper on first use and reuses it after that.
                    if (InAppReviewHelper.instance == null) {
                        InAppReviewHelper.instance = new InAppReviewHelper();
                    }
                    InAppReviewHelper inAppReviewHelper = InAppReviewHelper.instance;

                    abstractMyAdsActivity.onAdsChanged();
                    inAppReviewHelper.showInAppReview(abstractMyAdsActivity, 2);
                }
            }

            // Reached for every insert result that is not a limit error, whether or not an ad came
            // back. If no fragment has the tag, nothing is refreshed.
            FragmentManager supportFragmentManager = abstractMyAdsActivity.getSupportFragmentManager();
            MyAdsFragment myAdsFragment = (MyAdsFragment) supportFragmentManager.findFragmentByTag("MyAdsFragment");
            if (myAdsFragment != null) {
                myAdsFragment.presenter.refresh(false);
            }
        }
    }
}
