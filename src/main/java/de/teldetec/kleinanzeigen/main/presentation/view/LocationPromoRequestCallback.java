/*
 * Declares two actions that a location promo can trigger: starting a location request or closing
 * the promo.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

public interface LocationPromoRequestCallback {

    void startLocationRequest();

    void closeLocationPromoRequest();
}
