/*
 * Base presenter for the privacy and newsletter switches. savePrivacy sends three toggles with the
 * user's credentials and applies the reply, and applyState maps any ToggleSet onto the
 * PrivacyActivity switches. lastPrivacyData holds the last confirmed state, and a failed save
 * restores it. Both callbacks ignore results once view is null. subscribeNewsletterOnSave, set
 * elsewhere, makes the next successful save mark the newsletter as subscribed and show a notice.
 */
package app.profile.settings;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import account2.SubscriptionRepository;
import account2.SubscriptionUpdateCall;
import account2.SubscriptionUpdateHolder;
import app.contacts2.PreferenceStore;
import app.model2.UserAccount;
import app.result.ResultException;
import app.settings.ToggleSet;
import app.tracking2.AnalyticsTracker;
import app.util.DialogFactory;
import ui.resources.PrivacyView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import rx.schedulers.Schedulers;

public abstract class PrivacyPresenter {
    public boolean isReadOnly;
    /**
     * When true and sync is off, applyState shows the newsletter as checked, in the opt-in state,
     * with the last contact e-mail.
     */
    public boolean isNewsletterSubscribed;
    public PreferenceStore dataRepository;
    public PrivacyView view;
    public vo.g_2 loadSubscription;

    public vo.g_2 saveSubscription;
    public SubscriptionUpdateHolder privacyService;

    public SubscriptionRepository profileService;

    public boolean subscribeNewsletterOnSave;
    public AnalyticsTracker tracker;

    /**
     * Restored when a save fails, so it must hold a ToggleSet before the first failed save,
     * because applyState reads its fields.
     */
    public ToggleSet lastPrivacyData;

    /**
     * The switches are locked and progress is shown before the request. Both callbacks unlock them
     * again when the view is still present.
     */
    public final void savePrivacy(ToggleSet data) {
        ((PrivacyActivity) view).setProgressVisible(true);
        ((PrivacyActivity) view).setSwitchesEnabled(false);
        // userId and authToken from the stored account go with the sync, notify and hidden
        // toggles.
        final UserAccount account = dataRepository.getUserAccount();
        saveSubscription = vo.b_2.a(new SubscriptionUpdateCall(privacyService, account.userId, account.authToken,
                        data.sync, data.notify, data.hidden))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new vo.c_2() {
                    @Override
                    public final void a() {
                        // Nothing to do
                    }

                    @Override
                    public final void onError(Throwable error) {
                        // A reply that arrives after the view was cleared is dropped, so no cast
                        // runs on a null view.
                        if (PrivacyPresenter.this.view == null) {
                            return;
                        }

                        String errorMessage = null;
                        if (error instanceof ResultException) {
                            errorMessage = ((ResultException) error).userMessage;
                        }

                        // Rolls the switches back to the last confirmed state before unlocking
                        // them, so the rejected change does not stay visible.
                        applyState(PrivacyPresenter.this, lastPrivacyData);
                        ((PrivacyActivity) PrivacyPresenter.this.view).setSwitchesEnabled(true);
                        ((PrivacyActivity) PrivacyPresenter.this.view).setProgressVisible(false);
                        // Cleared on failure so a later save does not show the subscribe notice.
                        subscribeNewsletterOnSave = false;
                        PrivacyActivity activity = (PrivacyActivity) PrivacyPresenter.this.view;
                        String message = TextUtils.isEmpty(errorMessage)
                                ? activity.getString(R.string.common_error_trylater_message) : errorMessage;
                        DialogFactory.createMessageDialog(activity,
                                activity.getString(R.string.login_base_dialog_title_error), message).show();
                    }

                    @Override
                    public final void b(Object suppressionResult) {
                        PrivacyView privacyView = PrivacyPresenter.this.view;
                        // The reply is taken as the new confirmed state, which may differ from
                        // what was sent.
                        ToggleSet result = (ToggleSet) suppressionResult;
                        if (privacyView == null) {
                            return;
                        }
                        ((PrivacyActivity)PrivacyPresenter.this.view).setSwitchesEnabled(true);

                        // Set before applyState. For example, a reply with sync false still shows
                        // the newsletter as checked in the opt-in state, not as unsubscribed.
                        if (PrivacyPresenter.this.subscribeNewsletterOnSave) {
                            isNewsletterSubscribed = true;
                        }

                        PrivacyPresenter.applyState(PrivacyPresenter.this, result);

                        // Stored only after a success, so a later failed save rolls back to this
                        // reply.
                        PrivacyPresenter.this.lastPrivacyData = result;

                        ((PrivacyActivity)PrivacyPresenter.this.view).setProgressVisible(false);

                        if (PrivacyPresenter.this.subscribeNewsletterOnSave) {
                            // Reset before the notice is built, so the notice appears for this
                            // save only.
                            subscribeNewsletterOnSave = false;
                            PrivacyActivity activity = (PrivacyActivity) PrivacyPresenter.this.view;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.e(R.string.privacy_dialog_newsletter_subscribe_title);
                            builder.b(R.string.privacy_dialog_newsletter_subscribe_message);
                            builder.d(R.string.common_button_ok, null);
                            builder.f();
                        }
                    }
                });
    }


    /**
     * notify drives the ad-notification switch and hidden drives the abo switch. sync wins over
     * isNewsletterSubscribed. With sync false and isNewsletterSubscribed true, the newsletter is
     * checked with the opt-in view. With both false, it is unchecked with the unsubscribe view.
     */
    public static void applyState(PrivacyPresenter presenter,ToggleSet data) {
        ((PrivacyActivity) presenter.view).setNotificationsAdChecked(data.notify);
        ((PrivacyActivity) presenter.view).setNotificationsAboChecked(data.hidden);

        if (data.sync) {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(true);
            ((PrivacyActivity) presenter.view).showNewsletterSubscribe();
        } else if (presenter.isNewsletterSubscribed) {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(true);
            ((PrivacyActivity) presenter.view).showNewsletterOptin(presenter.dataRepository.getContactLastEmail());
        } else {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(false);
            ((PrivacyActivity) presenter.view).showNewsletterUnsubscribe();
        }
    }

}
