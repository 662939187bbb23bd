/*
 * Adapts the presenter's ResultListener to the c_2 interface used by sendCode: b calls onSuccess
 * without reading the value it receives, onError passes the throwable to onFailure, and a does
 * nothing.
 */
package phoneverification;

import app.rx.c_2;

public final class ResultListenerAdapter implements c_2 {

    public final PhoneVerificationPresenter.ResultListener listener;

    public ResultListenerAdapter(PhoneVerificationPresenter.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(Object wrapper) {
        this.listener.onSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        this.listener.onFailure(throwable);
    }

}
