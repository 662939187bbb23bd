/*
 * Receives the text lookup started by LocationPresenter.locate. It hides progress, then passes the
 * addresses to handleLocationResult.
 */
package app.location;

import app.address.AddressList;

import app.rx.Observer;

import location.LocationError;

public final class LocationResultObserver implements Observer<AddressList> {

    public final LocationPresenter presenter;

    public LocationResultObserver(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(AddressList addressList) {
        LocationPresenter presenter = this.presenter;
        presenter.view.hideProgress();
        LocationPresenter.handleLocationResult(presenter, addressList);
    }

    @Override
    public void onError(Throwable e) {
        LocationPresenter presenter = this.presenter;
        presenter.view.hideProgress();
        // Unlike the observer used for location events, every failure here is reported as
        // SERVER_ERROR.
        presenter.view.showError(presenter.requestId, LocationError.SERVER_ERROR);
    }
}
