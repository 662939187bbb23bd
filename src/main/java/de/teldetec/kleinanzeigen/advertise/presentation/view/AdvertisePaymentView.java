/*
 * Minimal payment view contract that only toggles a progress bar.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

public interface AdvertisePaymentView {
    void showProgressBar(boolean show);
}
