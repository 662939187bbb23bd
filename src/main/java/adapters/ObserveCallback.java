/*
 * Receives the outcome of an observe request started by ObservePresenter. It shows a toast when
 * the request fails, then publishes whether the ad is now observed and resets the presenter.
 */
package adapters;

import app.result.ResultException;

import app.ads.SearchResponse;

public final class ObserveCallback implements vo.c_2 {

    public final ObservePresenter presenter;

    public ObserveCallback(ObservePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(Object result) {
        final SearchResponse response = (SearchResponse) result;

        // A response that reports failure gets the generic message, because null makes showError
        // fall back to its default text. The result is published in either case.
        if (!response.isSuccess()) {
            ObservePresenter.showError(presenter, null);
        }

        ObservePresenter.publishResult(presenter, response.isSuccess());
    }

    @Override
    public void a() {

    }

    @Override
    public void onError(Throwable e) {
        String message = null;

        // Only a ResultException carries a user-facing message; any other throwable leaves message
        // null, so the default text is shown.
        if (e instanceof ResultException) {
            final ResultException exception = (ResultException) e;
            message = exception.userMessage;
        }

        ObservePresenter.showError(presenter, message);
        // A failed observe leaves the ad unobserved, so false is published.
        ObservePresenter.publishResult(presenter, false);
    }
}
