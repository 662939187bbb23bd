/*
 * Declares finish and package-name lookup as the host's required operations.
 */
package de;

public interface ContextHost {
    void finish();

    String getPackageName();
}
