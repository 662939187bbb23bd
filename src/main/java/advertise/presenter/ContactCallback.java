/*
 * Handles the result of loading shared contacts for AdvertiseContactPresenter and hides its
 * progress indicator on either outcome. On success it keeps the contact list on the presenter,
 * saves it with the current time through the presenter's config, then shows the menu sheet. On
 * error it shows the ResultException user message, or the unknown-error text when that message is
 * empty or the throwable is another type.
 */
package advertise.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.contacts.ContactList;
import app.result.ResultException;
import app.rx.Observer;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;

import java.util.List;

public final class ContactCallback implements Observer {
    public final AdvertiseContactPresenter presenter;

    public ContactCallback(final AdvertiseContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable t) {
        ((AdvertiseContactActivity) this.presenter.view).progressIndicator.hide();
        String message = null;
        if (t instanceof ResultException) {
            message = ((ResultException) t).userMessage;
        }

        final Context context = (AdvertiseContactActivity) this.presenter.view;
        Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.unknown_error) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onNext(final Object o) {
        ((AdvertiseContactActivity) this.presenter.view).progressIndicator.hide();
        final ContactList sharedContacts = (ContactList) o;
        final List contacts = this.presenter.contacts = sharedContacts.contacts;
        this.presenter.config.saveContacts(System.currentTimeMillis(), contacts);
        this.presenter.showMenuSheet();
    }
}
