package app.profile.settings;

import android.app.Activity;
import account2.AccountSubscriber;
import app.settings.FlagHolder;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import model.holder.ContactsChangedEvent;

/**
 * Handles the contact result only while a view is attached. Once the view is gone, nothing
 * happens.
 */
public final class SettingsContactSubscriber extends AccountSubscriber {
    public final ContactSettingsPresenter presenter;

    public SettingsContactSubscriber(ContactSettingsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void b(Object flagHolderObj) {
        FlagHolder flagHolder = (FlagHolder) flagHolderObj;

        // Active view exists?
        if (presenter.contactView != null) {
            // When enabled, a ContactsChangedEvent is posted and settings closes with result code
            // RESULT_CANCELED. Otherwise the contacts on screen are reloaded.
            if (flagHolder.enabled) {
                qd.b_2.b().j(new ContactsChangedEvent("Contact Data"));
                SettingsActivity view = (SettingsActivity) presenter.contactView;
                view.setResult(Activity.RESULT_CANCELED);
                view.finish();
            } else {
                presenter.refreshContacts();
            }
        }
    }
}
