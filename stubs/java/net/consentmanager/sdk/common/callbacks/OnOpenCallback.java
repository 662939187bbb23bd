/* Stand-in for the consentmanager CMP SDK's OnOpenCallback: the consent layer was opened. */
package net.consentmanager.sdk.common.callbacks;

public interface OnOpenCallback {
    void onWebViewOpened();
}
