package app.ui.listeners2;

import android.view.KeyEvent;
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
		// 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it. Other actions return false
		// and keep default handling.
		if (actionId == 6) {
			activity2.submitNewPassword();
			z = true;
		} else {
			activity2.getClass();
		}
		return z;
	}
}
