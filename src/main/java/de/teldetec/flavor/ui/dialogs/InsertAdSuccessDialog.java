/*
 * Shows the success dialog after an ad is inserted and, on a rate-limited schedule, a satisfaction
 * survey inside it. newInstance packs the insert result into fragment arguments under the base
 * dialog's keys. showNpsIfNeeded checks the dates stored in prefHelper and may fade in the
 * NpsView. The NpsView calls back onSubmitClicked, which sends the rating over jsonApi on an io
 * thread, records the submit date and fades the view out. The one saveNpsSubscription is shared
 * with onDestroyView, which cancels it.
 */
package de.teldetec.flavor.ui.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.myads.data.entity.SaveNpsResponse;
import de.teldetec.kleinanzeigen.myads.domain.usecase.SaveNpsUseCase;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.view.NpsView;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.util.Date;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dialog which will be shown after successfully inserting an ad.
 */
public class InsertAdSuccessDialog extends AbstractInsertAdSuccessDialog implements NpsView.NpsListener {

    /**
     * Both delays are milliseconds for Handler.postDelayed: the survey appears 2 s after showNps,
     * and disappears 2 s after a successful submit so the success state stays visible that long.
     */
    private static final int NPS_FADEIN_DELAY_MS = 2000;
    private static final int NPS_FADEOUT_DELAY_MS = 2000;

    /**
     * Holds the pending survey upload so onDestroyView can cancel it; each submit overwrites it
     * with the newest request.
     */
    private Subscription saveNpsSubscription;

    public static InsertAdSuccessDialog newInstance(AdResult result, UpsellModel upsellModel) {
        InsertAdSuccessDialog dialog = new InsertAdSuccessDialog();
        // Only values derived from the result go into the bundle, not the AdResult itself;
        // arguments survive fragment recreation, where constructor fields would not.
        boolean isErotic = Category.isErotic(result.getCatInsertFlags());
        boolean isAutoPush = result.isAutoPush();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_EROTIC, isErotic);
        args.putBoolean(KEY_IS_AUTOPUSH, isAutoPush);
        args.putParcelable(KEY_UPSELL, upsellModel);
        args.putString(KEY_AD_NUMBER, result.getAdNumber());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onNext and onError from touching npsView or getActivity() after
        // the view is gone.
        SubscriptionUtil.unsubscribe(saveNpsSubscription);
    }

    @Override
    public void showNpsIfNeeded() {
        boolean shouldShowNps;
        Date currentDate = new Date();
        Date lastSubmitDate = new Date(prefHelper.getNpsLastDateSubmitted());
        Date lastShownDate = new Date(prefHelper.getNpsLastDateShown());
        // Example: a last submit 45 days ago gives 45 >= 30, so the second check runs; a last
        // submit 10 days ago ends here and nothing is shown.
        int daysSinceLastSurvey = TeldetecHelper.getDaysBetweenDates(lastSubmitDate, currentDate);
        if (daysSinceLastSurvey >= 30) {
            int daysSinceLastShown = TeldetecHelper.getDaysBetweenDates(lastShownDate, currentDate);
            // A logged-out user passes whenever the 30-day rule holds, even if the survey was
            // already shown today; a logged-in user also needs the last showing to lie at least
            // one day back.
            if (!prefHelper.isUserLoggedIn() || daysSinceLastShown > 0) {
                shouldShowNps = true;
            } else {
                shouldShowNps = false;
            }
        } else {
            shouldShowNps = false;
        }

        if (shouldShowNps) {
            showNps();
            // The shown date is stored at once, before the 2 s delay in showNps has run, so later
            // checks for a logged-in user are measured from this moment.
            prefHelper.setNpsLastDateShown(System.currentTimeMillis());
        }
    }

    private void showNps() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            npsView.setListener(this);
            npsView.setVisibility(View.VISIBLE);
        }, NPS_FADEIN_DELAY_MS);
    }

    private void hideNps() {
        new Handler().postDelayed(() -> {
            // Detaching the listener before hiding stops further submit callbacks from the hidden
            // view.
            npsView.setListener(null);
            npsView.setVisibility(View.GONE);
        }, NPS_FADEOUT_DELAY_MS);
    }

    @Override
    public void additionalInitUi() {
        tvEroticHint.setVisibility(isErotic() ? View.VISIBLE : View.GONE);
        // Linkify.ALL makes web addresses, e-mail addresses and phone numbers in the hint
        // tappable.
        Linkify.addLinks(tvEroticHint, Linkify.ALL);
        tvEroticHint.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.new_dark_blue));
        TextUtil.stripUnderline(tvEroticHint);
    }

    @Override
    public void onSubmitClicked(int rating, String comment) {
        // A logged-out user is submitted with a null customer number.
        Integer customerNumber = prefHelper.isUserLoggedIn() ? Integer.valueOf(prefHelper.getCustomerNumber()) : null;
        Integer adId = Integer.valueOf(getAdNumber());
        // The flag is sent as 1 or 0, not as a boolean.
        Integer isAutopush = isAutoPush() ? 1 : 0;
        SaveNpsUseCase useCase = new SaveNpsUseCase(jsonApi);
        // subscribeOn runs the request on an io thread and observeOn delivers the callbacks on the
        // main thread, where the Toast and npsView calls must run.
        saveNpsSubscription = useCase.saveNps(rating, comment, customerNumber, adId, isAutopush, "INSERT")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SaveNpsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no submit date is stored and hideNps is not called, so the
                        // survey stays visible for another try.
                        Toast.makeText(getActivity(), R.string.error_server_problem, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(SaveNpsResponse npsResponse) {
                        // This date restarts the 30-day wait checked in showNpsIfNeeded.
                        prefHelper.setNpsLastDateSubmitted(System.currentTimeMillis());
                        npsView.showSuccess();
                        hideNps();
                    }
                });
    }
}
