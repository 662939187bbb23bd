/*
 * Type token for BillingProduct, passed to the JSON converter when stored products are parsed.
 */
package app.contacts2;

import billing.BillingProduct;
import types.GenericType;

public final class BillingProductType extends GenericType<BillingProduct>
{
}
