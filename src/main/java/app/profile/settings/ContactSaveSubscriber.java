/*
 * Sends an asynchronous result to the PhoneNumberEditPresenter static helpers. Errors re-enable
 * the editor and show a snackbar. A success returns the contact to the caller.
 */
package app.profile.settings;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

public final class ContactSaveSubscriber implements vo.c_2 {
    public final PhoneNumberEditPresenter presenter;

    public ContactSaveSubscriber(PhoneNumberEditPresenter presenter) {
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
        // The cast requires the value to be a ContactItemModel.
        PhoneNumberEditPresenter.finishWithResult(presenter, (ContactItemModel)suppressionResult);
    }
}
