/*
 * Handles the error dialog's button by cancelling the dialog and asking the view to retry with the
 * presenter's current request source and id. The error passed to the constructor is not kept.
 */
package app.location;

import android.content.DialogInterface;

import location.LocationError;

public final class LocationRetryClickListener implements DialogInterface.OnClickListener {

    public final LocationPresenter presenter;

    public LocationRetryClickListener(LocationPresenter presenter, LocationError error) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocationPresenter presenter = this.presenter;
        dialog.cancel();
        presenter.view.retryLocate(presenter.requestSource, presenter.requestId);
    }
}
