/*
 * Declares the single action of showing the location promo request.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

public interface LocationPromoRequestHandler {

    void showLocationPromoRequest();
}
