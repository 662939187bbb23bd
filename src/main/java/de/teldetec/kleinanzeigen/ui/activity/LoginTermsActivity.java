/*
 * Shows a terms screen that the caller can open for a result, and reports RESULT_OK only when the
 * terms checkbox is ticked and confirm is pressed. onCreate sets the layout, injects analytics,
 * binds the views, makes the status bar transparent and asks WindowState for the status bar
 * height, then initUi wires the back and confirm buttons. The back button goes through close(),
 * which asks for confirmation and finishes without setting a result. The view fields are filled by
 * ButterKnife.bind and cleared again by unbinder.unbind() in onDestroy.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.DialogUtil;
import de.teldetec.kleinanzeigen.util.TextUtil;
import de.teldetec.kleinanzeigen.util.ui.WindowState;

import javax.inject.Inject;

/**
 * Activity for showing login terms
 */
public class LoginTermsActivity extends AppCompatActivity implements WindowState.IReadStatusBarHeight {
	/**
	 * Request code that callers can use when starting this screen for a result; this class never
	 * reads it, and accept() answers with RESULT_OK.
	 */
	public static final int REQUEST_CODE_LOGIN_TERMS = 24000;

	@BindView(R.id.full_screen_status_bar_background)
	View statusBarBackground;
	@BindView(R.id.full_screen_status_bar_scrim)
	View statusBarScrim;
	@BindView(R.id.login_register_terms_content_container)
	View rootLayout;
	@BindView(R.id.login_base_toolbar_button_back)
	View buttonBack;
	@BindView(R.id.login_register_checkbox_newsletter)
	CheckBox checkboxNewsletter;
	@BindView(R.id.login_register_checkbox_terms)
	CheckBox checkboxTerms;
	@BindView(R.id.login_register_terms_button_confirm)
	View buttonConfirm;
	@Inject
	Analytics analytics;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because the binding looks the views up
		// in the window's decor view and fails on any required view it cannot find.
		setContentView(R.layout.activity_login_registration_terms);

		ComponentInstance.getComponent().inject(this);
		unbinder = ButterKnife.bind(this);

		WindowState.setStatusBarTransparent(getWindow());

		// on API 21-22 show the status bar scrim
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			statusBarScrim.setVisibility(View.VISIBLE);
		}

		analytics.trackScreen(this, "Login - First Facebook");

		// This activity is passed as the WindowState.IReadStatusBarHeight receiver, so its
		// onStatusBarHeight sizes the status bar background view.
		WindowState.setStatusBarHeight(rootLayout, this);
		initUi();

	}

	@Override
	public void onDestroy() {
		// Unbind before super.onDestroy; it nulls every bound view field, and a second unbind
		// would throw IllegalStateException.
		unbinder.unbind();
		super.onDestroy();
	}

	@Override
	public void onStatusBarHeight(int statusBarHeight) {
		// The cast assumes the background view sits directly in a ConstraintLayout; any other
		// parent throws ClassCastException. Setting the params again makes the new height apply,
		// e.g. 72 makes the background 72 pixels tall.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarBackground.getLayoutParams();
		layoutParams.height = statusBarHeight;
		statusBarBackground.setLayoutParams(layoutParams);
	}

	private void initUi() {
		// The checkbox label is built from an HTML string resource through
		// TextUtil.addLinksToTermsText.
		TextUtil.addLinksToTermsText(this, checkboxTerms, getString(R.string.login_register_info_accept_terms_html));
		buttonBack.setOnClickListener(view -> close());
		buttonConfirm.setOnClickListener((view) -> accept());
	}

	/**
	 * User accept Terms
	 */
	public void accept() {
		// Only the terms checkbox decides the outcome; the newsletter checkbox is not read in this
		// class.
		if (!checkboxTerms.isChecked()) {
			//User have not accepted Terms
			Toast.makeText(this, R.string.login_register_error_terms_not_accepted, Toast.LENGTH_LONG).show();
		} else {
			// This is the only path that sets RESULT_OK. Leaving through the dialog or the system
			// back key finishes without a result, which Android reports to the caller as
			// RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Shows an alert dialog with question to confirm the closing.
	 */
	public void close() {
		// Yes finishes the screen with no result set; No only cancels the dialog and keeps the
		// screen open.
		AlertDialog dialog = DialogUtil.createCustomDialog(this, DialogUtil.Type.ERROR, getString(R.string.login_terms_dialog_title_close), getString(R.string.login_terms_dialog_text_close));
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.common_button_yes), (dialog1, which) -> finish());
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.common_button_no), (dialog1, which) -> dialog1.cancel());
		dialog.show();
	}

}
