/*
 * Opening the contact spinner either reloads the user's contacts from the server or shows the menu
 * sheet at once, depending on the age of the timestamp stored under contactListSaveTime. A reload
 * first shows the progress overlay and then hands the response to a ContactCallback built on the
 * presenter.
 */
package app.advertise.listeners;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;

import app.messaging.internal.MultiCallback;

import account2.PasswordRepository;

import rx.schedulers.Schedulers;

import advertise.presenter.AdvertiseContactPresenter;
import advertise.presenter.ContactCallback;

import app.model2.UserAccount;

import scheduler.android.MainScheduler;

public final class ContactSpinnerListener implements de.teldetec.kleinanzeigen.ui.view.CustomSpinner.SpinnerEventsListener {

    public final AdvertiseContactActivity activity;

    public ContactSpinnerListener(AdvertiseContactActivity activity) {
        this.activity = activity;
    }

    @Override public void onDropDownOpening() {
        AdvertiseContactPresenter contactPresenter = this.activity.presenter;
        long lastContactsSaved = contactPresenter.config.getPreferences().getLong("contactListSaveTime", 0);
        // The limit is 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which is three days. A missing
        // timestamp defaults to 0, so the first opening always takes the reload path.
        if (System.currentTimeMillis() - lastContactsSaved > (1000L * 60L * 60L * 24L) * 3L) {
            //3 Tage
            ((AdvertiseContactActivity) contactPresenter.view).progressOverlay.show();
            UserAccount user = contactPresenter.config.getUserAccount();
            PasswordRepository settings = contactPresenter.settings;
            // The request takes the account's userId and token, is chained with a MultiCallback,
            // the main scheduler and the IO scheduler, and ends in ContactCallback. What the chain
            // returns is kept in the presenter's listener field.
            contactPresenter.listener = settings.api.gallaLinGetContactsAsync(user.userId, user.token)
                    .c(new MultiCallback(2, settings))
                    .f(MainScheduler.getScheduler())
                    .j(Schedulers.io())
                    .h(new ContactCallback(contactPresenter));
        }
        else {
            contactPresenter.showMenuSheet();
        }
    }

    @Override public void onDropDownClosed() {
    }
}
