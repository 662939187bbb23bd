/*
 * Declares the contract of an image reply screen: progress, send button, keyboard, a missing-data
 * hint, failure or result reporting, and exit.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

import android.app.Activity;

import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

public interface InboxSendImageView {

    void showProgressBar(final boolean visible);

    void setSendButtonEnabled(final boolean enabled);

    void hideKeyboard();

    void showNoDataHint();

    void showSendReplyFailed(final String errorMsg);

    void setSendReplyResult(final MessageModel messageModel, final String text);

    void exit();

    Activity getActivity();

}
