/*
 * Single callback through which a view asks its host to request a location.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

public interface ILocationRequestListener {

    void onRequestLocation();
}
