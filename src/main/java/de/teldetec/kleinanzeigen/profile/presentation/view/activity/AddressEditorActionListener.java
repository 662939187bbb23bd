/*
 * Handles the keyboard action on AddressActivity's address field. When the action is Done and the
 * field's suggestion popup is open, Done goes to the field's completion handling and the location
 * is not saved. When the popup is closed, Done asks the presenter to save the location.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
	public final AddressActivity addressActivity;

	public AddressEditorActionListener(AddressActivity addressActivity) {
		this.addressActivity = addressActivity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;

		// Only Done is consumed; every other action id returns false so the framework's default
		// handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (addressActivity.textEditAddress.isPopupShowing()) {
				TextView v = addressActivity.textEditAddress;
				// Passes a completion at position 0 with no text; this press never reaches
				// onClickSaveLocation.
				v.onCommitCompletion(new CompletionInfo(0L, 0, null));
			} else {
				addressActivity.presenter.onClickSaveLocation();
			}

			handled = true;
		}

		return handled;
	}
}
