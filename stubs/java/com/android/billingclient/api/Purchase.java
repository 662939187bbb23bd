/*
 * Stand-in for Google Play Billing Library 4 Purchase (type only): the stand-in BillingClient never
 * produces one, nothing is bought.
 */
package com.android.billingclient.api;

public final class Purchase {
}
