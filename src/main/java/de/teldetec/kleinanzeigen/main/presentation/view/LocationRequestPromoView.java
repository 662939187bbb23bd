/*
 * Declares the view side of the location promo: request location, close itself, and report its
 * tag.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

public interface LocationRequestPromoView {

    void requestLocation();

    void closeFragment();

    String getTag();
}
