/*
 * Contract an ad detail screen implements so callers can read its category, ad number and message
 * text, and drive bookmarking, toasts, login prompts and message-sending feedback.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view;

import de.teldetec.kleinanzeigen.enums.LoginOverlaySource;

public interface AdDetailView {
	boolean isCategoryDating();
	String getCategory();
	String getAdNumber();
	void bookmark();
	void showToast(final String text);
	void openLoginPromo(final LoginOverlaySource source, final String message);
	void openDialogNickname();
	String getMessageText();
	void showMessageError(final String error);
	void setButtonsEnabled(final boolean bool);
	void hideMessageKeyboard();
	void clearMessageField();
	void showProgressSendMessage(boolean visible);
}
