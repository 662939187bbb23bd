/*
 * Handles the result of a verification request for PhoneVerificationPresenter. On a value it hides
 * the overlay, tracks the completion event, and finishes the activity with RESULT_OK and the
 * contact's ID. On error it restores the sending state, then either flags the attempt limit on the
 * view or shows a toast through showError.
 */
package phoneverification;

import android.app.Activity;
import android.content.Intent;

import api.result.ApiResult;

import app.result.ApiResultException;
import app.view.callbacks.FinishableView;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

import app.rx.c_2;

public final class VerificationResultCallback implements c_2 {

    public final PhoneVerificationPresenter presenter;

    public VerificationResultCallback(PhoneVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(Object wrapper) {
        PhoneVerificationPresenter presenter = this.presenter;
        ((PhoneVerificationActivity) presenter.view).progressOverlay.hide();
        String trackingCategory = "Customer";
        String trackingAction = "Phone Verification Completion";
        String trackingLabel = presenter.trackingLabel;
        // The tracked value is 1 when the contact's type ID equals TYPE_ID_MOBILE_PHONE and 0 for
        // any other type; presenter.contact and its type ID must be non-null.
        long contactTypeId = presenter.contact.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE) ? 1L : 0L;
        presenter.tracker.trackEventWithValue(trackingCategory, trackingAction, trackingLabel, contactTypeId);

        FinishableView finishable = presenter.view;
        Integer contactId = presenter.contact.getId();

        PhoneVerificationActivity activity = ((PhoneVerificationActivity) finishable);
        Intent intent = new Intent();

        // The contact ID is returned under this extra key, and setResult must come before finish
        // for the calling activity to receive it.
        String key = "PhoneVerificationActivity.verify_contact_id";
        intent.putExtra(key, contactId);
        intent.putExtra(key, contactId);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        PhoneVerificationPresenter phoneVerifctionPresenter = this.presenter;

        PhoneVerificationPresenter.showSendingState(phoneVerifctionPresenter);
        boolean isCodeAttemptExceeded = false;
        String message = null;
        if (throwable instanceof ApiResultException) {
            message = ((ApiResultException) throwable).userMessage;
            ApiResult apiResult = ((ApiResultException) throwable).result;

            // Only result code 60022 selects the limit branch, which sets loading and checked on
            // the view; any other code or throwable type shows the service message, or the generic
            // text when there is none.
            if (apiResult != null && apiResult.getResultCode() == 60022L) {
                isCodeAttemptExceeded = true;
            }
        }

        if (isCodeAttemptExceeded) {
            ((PhoneVerificationActivity) phoneVerifctionPresenter.view).setLoading(true);
            ((PhoneVerificationActivity) phoneVerifctionPresenter.view).setChecked(true);
        } else {
            PhoneVerificationPresenter.showError(phoneVerifctionPresenter, message);
        }
    }

}
