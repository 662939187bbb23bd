/*
 * Receives the address lookup that LocationPresenter starts from a location event. It hides
 * progress first, then passes the result to handleLocationResult or reports an error.
 */
package app.location;

import app.address.AddressList;

import app.error.AppException;

import app.rx.Observer;

import location.LocationError;

public final class LocationOutsideObserver implements Observer<AddressList> {

    public final LocationPresenter presenter;

    public LocationOutsideObserver(LocationPresenter presenter) {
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

        // The presenter raises AppException when the geocoded country is empty or unsupported,
        // which maps to LOCATION_OUTSIDE. Any other throwable maps to SERVER_ERROR.
        if (e instanceof AppException) {
            presenter.view.showError(presenter.requestId, LocationError.LOCATION_OUTSIDE);
            return;
        }
        presenter.view.showError(presenter.requestId, LocationError.SERVER_ERROR);
    }
}
