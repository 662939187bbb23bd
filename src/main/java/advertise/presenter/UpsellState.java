/*
 * Holds whether an upsell is enabled and which upsell product applies.
 */
package advertise.presenter;

import offer.UpsellProduct;

public final class UpsellState {
    public boolean isEnabled;
    public UpsellProduct product;
}
