package de.teldetec.kleinanzeigen.upsell.presentation.model;

/**
 * Keys for the extra information of an upsell result.
 */
public class UpsellResults {

    /**
     * Intent extra keys. Sender and receiver match on these exact strings, so both sides must use
     * the same values.
     */
    public static final String EXTRA_IS_UPSOLD = "UpsellResult.isUpsold";
    public static final String EXTRA_NEW_AD_NUMBER = "UpsellResult.newAdNumber";
    public static final String EXTRA_NEW_AD_URL = "UpsellResult.adUrl";
    public static final String EXTRA_UPSELL = "UpsellResult.upsell";

    private UpsellResults() {
    }
}
