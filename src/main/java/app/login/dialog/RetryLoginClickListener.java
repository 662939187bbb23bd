/*
 * On click, reads the activity's presenter at that moment and asks the presenter's view, cast to
 * LoginActivity, to retry the login with the presenter's stored retry value.
 */
package app.login.dialog;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import app.login.presenter.LoginPresenter;

public final class RetryLoginClickListener implements DialogInterface.OnClickListener {

	public final LoginActivity activity;

	public RetryLoginClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		LoginPresenter presenter = activity.presenter;
		((LoginActivity) presenter.view).retryLogin(presenter.retryValue);
	}
}
