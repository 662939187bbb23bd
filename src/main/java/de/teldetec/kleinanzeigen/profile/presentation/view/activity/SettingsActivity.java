/*
 * The view side of the settings screen: user taps, dialog callbacks, menu-sheet choices and
 * child-activity results are forwarded to SettingsPresenter, and the presenter drives the screen
 * back through the SettingsView methods that set labels, visibilities, toasts, dialogs and the
 * phone-number list. onCreate injects the presenter, binds the views, binds itself to the
 * presenter and attaches listeners, and onPostCreate then starts the presenter, so every view
 * exists before the presenter first calls back. Phone-number, verification and address screens are
 * started for a result and told apart by request code. selectedContact carries the tapped contact
 * from opening the menu sheet to the chosen item.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.component.DaggerProfileComponent;
import de.teldetec.kleinanzeigen.profile.presentation.model.AddressResults;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.SettingsPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.view.SettingsView;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumbersAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;
import de.teldetec.kleinanzeigen.ui.dialog.EnterNicknameDialog;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsActivity extends AppCompatActivity
	implements SettingsView, MenuSheet.MenuSheetSelectionListener, EnterNicknameDialog.NicknameListener,
	VerifyPromoDialog.VerifyPromoCallback {
	/**
	 * Built in onCreate from the two bound progress views and released in onDestroy; showProgress
	 * needs it, so it must not run before onCreate.
	 */
	public FullScreenProgressHelper progressIndicator;

	/**
	 * Returned by ButterKnife.bind in onCreate; once unbind runs in onDestroy the bound view
	 * fields are null, so no SettingsView method may touch them afterwards.
	 */
	public Unbinder unbinder;

	/**
	 * Tag passed to MenuSheet and compared in onItemSelected, so selections from this sheet are
	 * told apart from any other sheet's.
	 */
	private static final String MENU_SHEET_PHONE_NUMBER = "MenuSheetPhoneNumber";
	// Menu sheet items for a phone number: 1 = change, 2 = delete
	public static final ArrayList<MenuSheetModel> phoneNumberMenuItems = new ArrayList<MenuSheetModel>() {
		{
			add(new MenuSheetModel(R.string.settings_phone_number_button_change, R.drawable.ic_d03_edit, 0, 1));
			add(new MenuSheetModel(R.string.settings_phone_number_button_delete, R.drawable.ic_d03_delete, 0, 2));
		}
	};
	/**
	 * Injected by DaggerProfileComponent in onCreate; null before that, so nothing that uses it
	 * may run earlier.
	 */
	@Inject
	SettingsPresenter presenter;
	public ContactItemModel selectedContact;

	@BindView(R.id.settings_address_button_edit)
	View addressButtonEdit;
	@BindView(R.id.settings_address_label)
	TextView addressLabel;
	@BindView(R.id.settings_address_status_undefined)
	View addressStatusUndefined;
	@BindView(R.id.settings_email_label)
	TextView emailLabel;
	@BindView(R.id.settings_email_status_success)
	View emailStatusSuccess;
	@BindView(R.id.settings_email_status_warning)
	View emailStatusWarning;
	@BindView(R.id.settings_password_button_edit)
	View passwordButtonEdit;
	@BindView(R.id.settings_password_group)
	Group passwordGroup;
	@BindView(R.id.settings_phone_number_button_add)
	View phoneNumberAddButton;
	@BindView(R.id.settings_phone_numbers_list)
	RecyclerView phoneNumbersRecyclerView;
	@BindView(R.id.settings_profile_button_edit)
	View profileButtonEdit;
	@BindView(R.id.settings_profile_label)
	TextView profileLabel;
	@BindView(R.id.settings_profile_status_undefined)
	View profileStatusUndefined;
	@BindView(R.id.full_screen_progress_background)
	View progressBackground;
	@BindView(R.id.full_screen_progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.settings_scroll_layout)
	NestedScrollView scrollLayout;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Created in onCreate with the presenter; the list update, delete, verify-status and highlight
	 * methods all go through it.
	 */
	public PhoneNumbersAdapter phoneNumbersAdapter;

	/**
	 * Carries no extras; the screen loads everything it shows through the presenter.
	 */
	public static Intent createLaunchIntent(Context context) {
		return new Intent(context, SettingsActivity.class);
	}

	/**
	 * Finds the row by contact id, scrolls the outer scroll view toward it and marks it. Example:
	 * row top at window y 900, list top 300, current scrollY 100 gives toScroll 600 and target
	 * 700, so smoothScrollBy moves by 600 vertically and back to x 0.
	 */
	@Override
	public final void highlightPhoneNumbers(Integer contactId) {
		int position = phoneNumbersAdapter.getPositionById(contactId);

		// -1 means the id is not in the adapter; nothing is scrolled or highlighted.
		if (position == -1) {
			return;
		}

		View phoneNumberView = phoneNumbersRecyclerView.getChildAt(position);

		if (phoneNumberView != null) {
			int[] location = new int[2];
			phoneNumberView.getLocationInWindow(location);
			int toScroll = location[1] - phoneNumbersRecyclerView.getTop();
			int scrollY = scrollLayout.getScrollY() + toScroll;

			// scroll by the distance from the current position to (0, scrollY)
			scrollLayout.smoothScrollBy(
				0 - scrollLayout.getScrollX(),
				scrollY - scrollLayout.getScrollY());
		}

		// Runs even when no child view was found, so the row is marked without scrolling.
		phoneNumbersAdapter.highlightPosition(position);
	}

	@Override
	public final void scrollToStart() {
		// Jumps without animation, unlike the smooth scroll in highlightPhoneNumbers.
		scrollLayout.scrollTo(0, 0);
	}

	@Override
	public final void setAddressLabel(String address) {
		addressLabel.setText(address);
	}
	@Override
	public final void setEmailLabel(String email) {
		emailLabel.setText(email);
	}
	@Override
	public final void setProfileNameLabel(String profile) {
		profileLabel.setText(profile);
	}

	@Override
	public final void showAddressLabel(boolean visible) {
		addressLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	@Override
	public final void showAddressStatusUndefined(boolean visible) {
		addressStatusUndefined.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void showEmailStatusSuccess() {
		emailStatusSuccess.setVisibility(View.VISIBLE);
		emailStatusWarning.setVisibility(View.GONE);
	}

	@Override
	public final void showEmailStatusWarning() {
		emailStatusSuccess.setVisibility(View.GONE);
		emailStatusWarning.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showPasswordLayout(boolean visible) {
		passwordGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	@Override
	public final void showPhoneNumbers(boolean visible) {
		phoneNumbersRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	@Override
	public final void showProfileNameLabel(boolean visible) {
		profileLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	@Override
	public final void showProfileNameStatusUndefined(boolean visible) {
		profileStatusUndefined.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows or hides the full-screen overlay through progressIndicator, which therefore must
	 * already exist.
	 */
	@Override
	public final void showProgress(boolean visible) {
		if (visible) {
			progressIndicator.show();
		} else {
			progressIndicator.hide();
		}
	}

	@Override
	public final void setUiEnabled(boolean isEnabled) {
		ViewHelper.setViewEnabled(isEnabled, profileButtonEdit, passwordButtonEdit, phoneNumberAddButton,
			addressButtonEdit, phoneNumbersRecyclerView);
	}

	@Override
	public final void updatePhoneNumbers(List<ContactItemModel> phoneNumbers) {
		phoneNumbersAdapter.update(phoneNumbers);
	}

	@Override
	public final void deletePhoneNumber(Integer id) {
		phoneNumbersAdapter.delete(id);
	}

	@Override
	public final void setPhoneNumberVerifying(Integer id) {
		phoneNumbersAdapter.setVerifyStatus(id);
	}

	@Override
	public final void showToastPhoneNumberSuccessDelete() {
		Toast.makeText(this, R.string.settings_phone_number_delete_success, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showError(String message) {
		// A missing server message falls back to the generic try-later text.
		if (TextUtils.isEmpty(message)) {
			message = getString(R.string.common_error_trylater_message);
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showDialogPhoneNumberCantDelete() {
		// The OK button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(this)
			.setMessage(R.string.settings_phone_number_cant_delete)
			.setPositiveButton(R.string.common_button_ok, null)
			.show();
	}

	@Override
	public final void showDialogPhoneNumberInvalidFormat() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.phone_number_invalid_format_error_title)
			.setMessage(R.string.phone_number_invalid_format_error_text)
			.setPositiveButton(R.string.common_button_ok, null)
			.show();
	}

	@Override
	public final void openEditProfileName(String profileName) {
		EnterNicknameDialog dialog = new EnterNicknameDialog();
		Bundle arguments = new Bundle();
		arguments.putString("EnterNicknameDialog.username", profileName);
		arguments.putBoolean("EnterNicknameDialog.editMode", true);
		dialog.setArguments(arguments);
		dialog.listener = this;
		dialog.show(getSupportFragmentManager(), "EnterNickname");
	}

	@Override
	public final void onNicknameEntered(String nickname) {
		presenter.onSetProfileName(nickname);
	}

	@Override
	public final void openEditPassword() {
		startActivity(new Intent(this, ChangePasswordActivity.class));
	}

	@Override
	public final void openAddPhoneNumber() {
		// The result comes back to onActivityResult with request code 1.
		startActivityForResult(new Intent(this, PhoneNumberEditActivity.class), 1);
	}

	@Override
	public final void openEditPhoneNumber(ContactItemModel contact) {
		Intent intent = new Intent(this, PhoneNumberEditActivity.class);
		intent.putExtra("PhoneNumberEditActivity.contact", contact);
		startActivityForResult(intent, 2);
	}

	@Override
	public final void openVerifyPhoneNumber(ContactItemModel contact) {
		Intent intent = new Intent(this, PhoneVerificationActivity.class);
		intent.putExtra("contact", contact);
		intent.putExtra("analytic_source", "Settings");
		// The result comes back to onActivityResult with request code 3.
		startActivityForResult(intent, 3);
	}

	@Override
	public final void openEditAddress(GeoInformationItemModel location) {
		Intent intent = new Intent(this, AddressActivity.class);
		intent.putExtra("AddressActivity.location", location);
		// The result comes back to onActivityResult with request code 4.
		startActivityForResult(intent, 4);
	}

	@Override
	public final void openMenuPhoneNumber(ContactItemModel contact) {
		// Stored so the chosen menu item applies to this contact; each tap replaces the previous
		// one.
		selectedContact = contact;
		MenuSheet.newInstance(MENU_SHEET_PHONE_NUMBER, null, phoneNumberMenuItems)
			.show(getSupportFragmentManager(), "MenuSheet");
	}

	@Override
	public final void openVerifyPromoDialog(String phoneNumberTitle) {
		VerifyPromoDialog dialog = new VerifyPromoDialog();
		Bundle arguments = new Bundle();
		arguments.putString("VerifyPromoDialog.phoneNumber", phoneNumberTitle);
		dialog.setArguments(arguments);
		dialog.listener = this;
		dialog.show(getSupportFragmentManager(), "VerifyPromoDialog");
	}

	@Override
	public final void onVerifyClick() {
		presenter.onStartVerifyClick();
	}

	@Override
	public final void close() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public final void onItemSelected(int itemId, String tag) {
		// selectedContact must be set before this sheet is shown. Both branches hand it to the
		// presenter without a null check.
		if (MENU_SHEET_PHONE_NUMBER.equals(tag)) {
			// Item ids other than 1 and 2 do nothing, yet still clear selectedContact below.
			switch (itemId) {
			case 1:
				presenter.onPhoneNumberEditClick(selectedContact);
				break;
			case 2:
				presenter.onPhoneNumberDeleteClick(selectedContact);
				break;
			}

			// Cleared after any selection from this sheet; selections carrying another tag leave
			// it untouched.
			selectedContact = null;
		}
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The presenter fills the labels and loads the contacts, from the server when a sync is
		// due and from the cache otherwise.
		presenter.onCreate(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaggerProfileComponent.builder()
			.applicationComponent(ComponentInstance.getComponent())
			.build()
			.inject(this);

		setContentView(R.layout.activity_settings);
		unbinder = ButterKnife.bind(this);
		ToolbarHelper.setTitle(toolbar, getTitle());
		ToolbarHelper.setNavigationIconD03(toolbar);
		// Back from the toolbar arrow goes through postDelayedBack rather than calling
		// onBackPressed directly.
		toolbar.setNavigationOnClickListener(v -> postDelayedBack(this));

		// Set before any listener can fire.
		presenter.bindView(this);
		progressIndicator = new FullScreenProgressHelper(progressBackground, progressBar);
		profileButtonEdit.setOnClickListener(v -> presenter.onEditProfileClick());
		passwordButtonEdit.setOnClickListener(v -> presenter.onEditPasswordClick());
		phoneNumberAddButton.setOnClickListener(v -> presenter.onAddPhoneNumberClick());

		// The adapter gets the presenter itself, not this activity.
		phoneNumbersAdapter = new PhoneNumbersAdapter(presenter);
		phoneNumbersRecyclerView.setAdapter(phoneNumbersAdapter);
		phoneNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The list sits inside scrollLayout, which does the scrolling.
		phoneNumbersRecyclerView.setNestedScrollingEnabled(false);

		addressButtonEdit.setOnClickListener(v -> presenter.onEditAddressClick());
	}

	@Override
	public final void onDestroy() {
		progressIndicator.onDestroy();
		unbinder.unbind();

		// Removes a pending promo and cancels any delete or contact load still in flight so none
		// reports to a destroyed view.
		presenter.onUnbindView();
		super.onDestroy();
	}

	@Override
	public final void onBackPressed() {
		// super is not called; the presenter cancels a pending promo and then closes with
		// RESULT_CANCELED.
		presenter.onBackPressed();
	}

	// Request codes: 1 = added phone number, 2 = edited phone number, 3 = phone verification, 4 = address
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled result or one without data is dropped, so the presenter only sees successful
		// returns.
		boolean dataSet = (resultCode == RESULT_OK) && (data != null);

		if (!dataSet) {
			return;
		}

		switch (requestCode) {
		case 1:
			// Codes 1 and 2 read the same extra key and differ only in the presenter method they
			// call.
			presenter.onPhoneNumberAdd(data.getParcelableExtra("PhoneNumberEditActivity.updated_contact"));
			break;
		case 2:
			presenter.onPhoneNumberEdit(data.getParcelableExtra("PhoneNumberEditActivity.updated_contact"));
			break;
		case 3:
			// A missing id arrives at the presenter as -1, not as a skipped call.
			presenter.onPhoneNumberVerify(data.getIntExtra("PhoneVerificationActivity.verify_contact_id", -1));
			break;
		case 4:
			// The address result uses the key from AddressResults, unlike the phone results, which
			// use literal keys.
			presenter.onAddressChange(data.getParcelableExtra(AddressResults.EXTRA_LOCATION));
			break;
		}
	}

	/**
	 * Posts onBackPressed on the toolbar's handler after 100 ms, so the toolbar arrow follows the
	 * same presenter path as the system back key.
	 */
	public static void postDelayedBack(SettingsActivity activity) {
		Handler handler = activity.toolbar.getHandler();
		handler.postDelayed(activity::onBackPressed, 100);
	}

}
