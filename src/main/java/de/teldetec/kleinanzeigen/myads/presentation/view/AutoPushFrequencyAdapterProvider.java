/*
 * Declares one accessor that gives callers the AutoPushFrequencyAdapter exposed by the
 * implementer.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.AutoPushFrequencyAdapter;

public interface AutoPushFrequencyAdapterProvider {

    /**
     * Return Adapter.
     *
     * @return list adapter
     */
    AutoPushFrequencyAdapter getFrequencyAdapter();
}
