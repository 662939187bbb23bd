package de.teldetec.kleinanzeigen.myads.presentation.view;

/**
 * Supplies the name of the API used when buying credits.
 */
public interface ICreditApiName {

    /**
     * Provide the credit api name like payment api.
     *
     * @return credit api name as an {@link String}
     */
    String getCreditsApiName();
}
