/*
 * Callbacks for a payment screen: progress, completion and message dialogs.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view;

public interface MyAdsPaymentView {

    void showProgressBar(boolean isLoading);

    void showPaymentComplete();

    void showDialog(String message);
}
