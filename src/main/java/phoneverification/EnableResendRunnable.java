/*
 * Delayed task that calls setEnabled(true) on the verification activity; the presenter posts it
 * through its Handler and removes it when the delay is restarted or the flow is cancelled.
 */
package phoneverification;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

public final class EnableResendRunnable implements Runnable {

    public final PhoneVerificationPresenter presenter;

    public EnableResendRunnable(PhoneVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((PhoneVerificationActivity) this.presenter.view).setEnabled(true);
    }

}
