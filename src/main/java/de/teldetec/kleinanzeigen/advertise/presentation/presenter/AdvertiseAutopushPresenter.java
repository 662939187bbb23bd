/*
 * Tracks whether the user chose the free option or autopush as a single flag, and keeps the view's
 * checked state and button text in step with it. bindView restores the flag from saved state and
 * redraws; getState packs it up for saving again.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.contract.AdvertiseAutopushContract;
import de.teldetec.kleinanzeigen.advertise.presentation.contract.AdvertiseAutopushState;

import javax.inject.Inject;

public class AdvertiseAutopushPresenter implements AdvertiseAutopushContract.Presenter {

    private boolean isAutopush;
    private AdvertiseAutopushContract.View view;

    @Inject
    public AdvertiseAutopushPresenter() {
        //empty
    }

    @Override
    public void bindView(AdvertiseAutopushContract.View view, AdvertiseAutopushContract.State state) {
        this.view = view;
        // A null state, as when there is nothing to restore, falls back to the free option.
        if (state != null) {
            isAutopush = state.isAutopush();
        } else {
            isAutopush = false;
        }
        setupUi();
    }

    @Override
    public AdvertiseAutopushContract.State getState() {
        return new AdvertiseAutopushState(isAutopush);
    }

    private void setupUi() {
        if (isAutopush) {
            view.setAutopushChecked();
            view.setButtonText(true);
        } else {
            view.setFreeChecked();
            view.setButtonText(false);
        }
    }

    /**
     * The view and the flag change together, so a later getState matches what is shown.
     */
    public void onFreeSelected() {
        view.setFreeChecked();
        view.setButtonText(false);
        isAutopush = false;
    }

    public void onAutopushSelected() {
        view.setAutopushChecked();
        view.setButtonText(true);
        isAutopush = true;
    }
}
