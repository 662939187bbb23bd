/*
 * Passes the outcome of an asynchronous call to a PhoneNumberEditPresenter. A failure goes to
 * showError, and a success value goes to finishWithResult.
 */
package app.profile.settings;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

public final class ContactDeleteSubscriber implements vo.c_2 {
    public final PhoneNumberEditPresenter presenter;

    public ContactDeleteSubscriber(PhoneNumberEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a() {
        // Nothing to do
    }

    @Override
    public final void onError(Throwable error) {
        PhoneNumberEditPresenter.showError(presenter, error);
    }

    @Override
    public final void b(Object suppressionResult) {
        // The value must be a ContactItemModel, or the cast throws ClassCastException.
        PhoneNumberEditPresenter.finishWithResult(presenter, (ContactItemModel)suppressionResult);
    }
}
