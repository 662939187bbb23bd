/*
 * Receives the ad count from the request started by SearchFilterPresenter.loadAds, clears the
 * presenter's loading flag and shows the count on the filter view.
 */
package search.presentation;

import app.rx.Observer;

public final class AdCountSubscriber implements Observer {

    public final SearchFilterPresenter presenter;

    public AdCountSubscriber(final SearchFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
        // Ignore
    }

    @Override
    public final void onNext(final Object value) {
        // A count of 0 keeps the start-filter button disabled. Any positive count enables it.
        final Integer count = (Integer) value;
        presenter.loading = false;
        presenter.view.setStartFilterEnabled(count > 0);
        presenter.view.setStartFilterLoading(false);
        presenter.view.setResultCount(count);
    }

    @Override
    public final void onError(final Throwable error) {
        // On error the count shows 0 and the button stays disabled, as loadAds left it.
        presenter.loading = false;
        presenter.view.setStartFilterLoading(false);
        presenter.view.setResultCount(0);
    }

}
