/*
 * Accuracy levels that each provider translates into its own request setting.
 */
package com.ralnomex.locationservice;

public enum Accuracy {
    HIGH,
    BALANCED,
    LOW
}
