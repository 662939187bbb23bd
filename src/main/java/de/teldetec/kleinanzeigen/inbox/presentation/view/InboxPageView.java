/*
 * View contract for an inbox page that can show an error text and an image URL.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

public interface InboxPageView {
    void showErrorMessage(String errorMessage);

    void showImage(String imageUrl);
}
