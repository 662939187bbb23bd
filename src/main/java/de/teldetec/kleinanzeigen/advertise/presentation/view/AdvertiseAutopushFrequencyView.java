/*
 * Single-method contract for marking which autopush frequency entry is selected.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view;

public interface AdvertiseAutopushFrequencyView {

    void setSelectedItem(int selectedItem);
}
