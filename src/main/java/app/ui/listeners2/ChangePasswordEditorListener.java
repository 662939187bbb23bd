/*
 * Editor action listener that submits the new password when the keyboard's Done action fires.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

public final class ChangePasswordEditorListener implements TextView.OnEditorActionListener {
	public final ChangePasswordActivity activity;

	public ChangePasswordEditorListener(ChangePasswordActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		ChangePasswordActivity activity2 = this.activity;
		boolean z = false;
		// Returning true consumes IME_ACTION_DONE. Other actions return false
		// and keep default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Runs on each Done press, so repeated presses call submitNewPassword again.
			activity2.submitNewPassword();
			z = true;
		} else {
			// Only throws if activity is null, and otherwise has no effect.
			activity2.getClass();
		}
		return z;
	}
}
