package de.teldetec.kleinanzeigen.myads.presentation.view;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface OnFrequencyChangeListener {

    /**
     * Callback for frequency setting of an ad changed.
     * @param changedAd The ad for which the frequency was changed
     * @param newFrequency The identifier of the newly chosen frequency string
     */
    void onFrequencyChanged(AdResult changedAd, int newFrequency);
}
