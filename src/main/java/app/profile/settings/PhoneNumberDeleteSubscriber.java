/*
 * Handles the outcome of deleting one phone-number contact, identified by contactId, from the
 * settings screen. Both paths first hide progress on the SettingsActivity held by
 * presenter.contactView. A failure shows a toast with the server's user message, or a generic text
 * when there is none. A success removes the matching row from the adapter, drops the contact from
 * the cached list in the presenter's PreferenceStore and shows a success toast.
 */
package app.profile.settings;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.contacts2.PreferenceStore;
import app.result.ResultException;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;

import java.util.List;

public final class PhoneNumberDeleteSubscriber extends vo.f_2 {
    public final ContactSettingsPresenter presenter;
    public final Integer contactId;

    public PhoneNumberDeleteSubscriber(ContactSettingsPresenter presenter, Integer contactId) {
        super();
        this.presenter = presenter;
        this.contactId = contactId;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onError(Throwable error) {
        ((SettingsActivity) presenter.contactView).setProgressVisible(false);

        String errorMessage = null;
        if (error instanceof ResultException) {
            errorMessage = ((ResultException) error).userMessage;
        }

        Context context = (SettingsActivity) presenter.contactView;
        // A null or empty user message, and any error that is not a ResultException, fall back to
        // unknown_error.
        Toast.makeText(context, TextUtils.isEmpty(errorMessage)
                ? context.getString(R.string.unknown_error) : errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void b(Object respObj) {
        ((SettingsActivity) presenter.contactView).setProgressVisible(false);
        PhoneNumberAdapter adapter = ((SettingsActivity) presenter.contactView).phoneNumbersAdapter;

        // A negative position means no row has this id, so the adapter is left untouched.
        int position = adapter.findPositionById(contactId);
        if (position >= 0) {
            adapter.items.remove(position);
            adapter.h(position);
        }

        // Update Cache
        PreferenceStore repository = presenter.preferences;
        List<ContactItemModel> contacts = repository.getContactList();
        // The search uses Integer.equals on contactId, so contactId must not be null. If no cached
        // contact matches, the list is not saved at all.
        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel contactItem = contacts.get(i);
            if (contactId.equals(contactItem.getId())) {
                contacts.remove(i);
                repository.saveContactList(contacts);
                // Stopping at the first match means only one entry is removed and the list is
                // saved once. It also avoids the index shift that further removals in this loop
                // would cause.
                break;
            }
        }

        Context context = (SettingsActivity) presenter.contactView;
        Toast.makeText(context, R.string.settings_phone_number_delete_success, Toast.LENGTH_LONG).show();
    }
}
