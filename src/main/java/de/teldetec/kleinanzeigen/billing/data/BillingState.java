/*
 * Lists the states a billing product can be in.
 */
package de.teldetec.kleinanzeigen.billing.data;

/**
 * Product parcels these by ordinal, so reordering them changes what parceled values read back as.
 */
public enum BillingState {

    UNDEFINED,
    OK,
    UNAVAILABLE,
    OUTDATED,
    CONNECTION_ERROR,
    ERROR,
    DISCONNECTED,
    ITEM_UNAVAILABLE
}
