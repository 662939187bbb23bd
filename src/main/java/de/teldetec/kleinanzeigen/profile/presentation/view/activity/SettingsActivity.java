package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import java.util.ArrayList;
import java.util.List;

import util.ExtensionsKt;
import em.MenuSheetItem;
import app.listeners.NavigationClickListener;
import app.model2.UserAccount;
import app.address.Address;
import jm.ProgressHandler;
import jm.ToolbarHelper;
import km.RecyclerDecorator;
import m.DelayedScrollTask;
import o9.DeleteContactMapper;
import ui.listeners.ButtonClickListener;
import app.contacts2.PreferenceStore;
import app.survey.EditClickListener;
import app.di2.DependencyGraph;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import ui.listeners.ActionClickListener;
import app.advertise.listeners.RoutingClickListener;
import app.profile.settings.ContactSettingsPresenter;
import app.profile.settings.PhoneNumberDeleteSubscriber;
import app.profile.settings.SettingsContactSubscriber;
import app.profile.settings.VerifyPromoTask;
import ui.resources.ResourcesHost;
import scheduler.android.MainScheduler;

import rx.schedulers.Schedulers;

/**
 * Settings screen for a user's contact data. It forwards all work to the presenter, which holds
 * this activity as its view between onCreate and onDestroy.
 */
public class SettingsActivity extends AppCompatActivity
	implements ResourcesHost, MenuSheet.MenuSheetSelectionListener {
	/**
	 * Built in onCreate from the bound progress views. Null before that, and released in
	 * onDestroy.
	 */
	public ProgressHandler progressIndicator;

	/**
	 * Set by ButterKnife.bind in onCreate. Calling unbind a second time throws, so it must run
	 * exactly once.
	 */
	public Unbinder unbinder;

	/**
	 * Tag that routes onItemSelected to phone-number handling. Selections from other sheets are
	 * ignored.
	 */
	private static final String MENU_SHEET_PHONE_NUMBER = "MenuSheetPhoneNumber";
	// Menu sheet items for a phone number: 1 = change, 2 = delete
	public static final ArrayList<MenuSheetItem> phoneNumberMenuItems = new ArrayList<MenuSheetItem>() {
		{
			add(new MenuSheetItem(R.string.settings_phone_number_button_change, R.drawable.ic_d03_edit, 1));
			add(new MenuSheetItem(R.string.settings_phone_number_button_delete, R.drawable.ic_d03_delete, 2));
		}
	};
	public ContactSettingsPresenter presenter;
	public ContactItemModel selectedContact;

	@BindView
	View addressButtonEdit;
	@BindView
	TextView addressLabel;
	@BindView
	View addressStatusUndefined;
	@BindView
	TextView emailLabel;
	@BindView
	View emailStatusSuccess;
	@BindView
	View emailStatusWarning;
	@BindView
	View passwordButtonEdit;
	@BindView
	Group passwordGroup;
	@BindView
	View phoneNumberAddButton;
	@BindView
	RecyclerView phoneNumbersRecyclerView;
	@BindView
	View profileButtonEdit;
	@BindView
	TextView profileLabel;
	@BindView
	View profileStatusUndefined;
	@BindView
	View progressBackground;
	@BindView
	ProgressBar progressBar;
	@BindView
	NestedScrollView scrollLayout;
	@BindView
	Toolbar toolbar;

	public PhoneNumberAdapter phoneNumbersAdapter;

	/**
	 * A contact id missing from the adapter (position -1) changes nothing. If the row exists but
	 * its view is not laid out, the row is still highlighted but no scroll happens.
	 */
	public final void scrollToContact(Integer contactId) {
		int position = phoneNumbersAdapter.findPositionById(contactId);

		if (position == -1) {
			return;
		}

		// The child index is treated as the adapter position. getChildAt returns null when the
		// index is outside the attached children.
		View phoneNumberView = phoneNumbersRecyclerView.getChildAt(position);

		if (phoneNumberView != null) {
			int[] location = new int[2];
			phoneNumberView.getLocationInWindow(location);
			// Row at window y 900, list top 300, current scroll 200: toScroll 600, scrollY 800.
			int toScroll = location[1] - phoneNumbersRecyclerView.getTop();
			int scrollY = scrollLayout.getScrollY() + toScroll;

			// scroll by the distance from the current position to (0, scrollY)
			scrollLayout.t(
				0 - scrollLayout.getScrollX(),
				scrollY - scrollLayout.getScrollY(),
				false);
		}

		// The highlight is stored before the row is redrawn so the redraw can pick it up.
		phoneNumbersAdapter.highlightedPosition = position;
		phoneNumbersAdapter.e(position);
	}

	public final void scrollToTop() {
		scrollLayout.scrollTo(0, 0);
	}

	public final void setAddress(String address) {
		addressLabel.setText(address);
	}
	public final void setEmail(String email) {
		emailLabel.setText(email);
	}
	public final void setProfile(String profile) {
		profileLabel.setText(profile);
	}

	public final void setAddressLabelVisible(boolean visible) {
		addressLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public final void setAddressStatusVisible(boolean visible) {
		addressStatusUndefined.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void showEmailVerified() {
		emailStatusSuccess.setVisibility(View.VISIBLE);
		emailStatusWarning.setVisibility(View.GONE);
	}

	public final void setPasswordVisible(boolean visible) {
		passwordGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public final void setPhoneNumbersVisible(boolean visible) {
		phoneNumbersRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public final void setProfileLabelVisible(boolean visible) {
		profileLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	public final void setProfileStatusVisible(boolean visible) {
		profileStatusUndefined.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setProgressVisible(boolean visible) {
		if (visible) {
			progressIndicator.show();
		} else {
			progressIndicator.hide();
		}
	}

	@Override
	public final void onItemSelected(int itemId, String tag) {
		// selectedContact must be set before this sheet is shown. The delete branch dereferences
		// it without a null check.
		if (MENU_SHEET_PHONE_NUMBER.equals(tag)) {
			switch (itemId) {
			case 1: {
				SettingsActivity activity = (SettingsActivity) presenter.view;
				// Request code 2 returns to the edited-contact branch of onActivityResult.
				Intent intent = new Intent(activity, PhoneNumberEditActivity.class);
				intent.putExtra("PhoneNumberEditActivity.contact", selectedContact);
				activity.startActivityForResult(intent, 2);
				break;
			}
			case 2:
				if (selectedContact.isCanDelete()) {
					Integer contactId = selectedContact.getId();
					((SettingsActivity) presenter.view).setProgressVisible(true);
					UserAccount account = presenter.preferences.getUserAccount();
					// Unboxed here, so the selected contact's id must not be null.
					int id = contactId;
					// Kept on the presenter so onDestroy can unsubscribe it if the activity goes
					// away mid-request.
					presenter.deleteSubscription = presenter.contactRepository.service
						.gallaLinDeleteContact(account.customerId, account.authToken, id)
						.c(new DeleteContactMapper(1))
						.f(MainScheduler.mainThread())
						.j(Schedulers.io())
						.i(new PhoneNumberDeleteSubscriber(presenter, contactId));
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder((SettingsActivity) presenter.view);
					builder.b(R.string.settings_phone_number_cant_delete);
					builder.d(R.string.common_button_ok, null);
					builder.f();
				}
				break;
			}

			// Cleared after every item of this sheet, including unknown ids, so each selection
			// needs a fresh contact.
			selectedContact = null;
		}
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Created here and nulled in onDestroy. Any delayed task must be removed before then.
		presenter.handler = new Handler(Looper.getMainLooper());
		presenter.tracker.trackScreen(this, "Contact Data");
		presenter.showProfile(presenter.getProfile());

		PreferenceStore preferences = presenter.preferences;
		((SettingsActivity) presenter.view).setPasswordVisible(preferences.hasPassword());
		((SettingsActivity) presenter.view).setEmail(preferences.getEmail());
		presenter.showLocation(preferences.getLocation());

		String userToken = preferences.getUserToken();
		// Without a user token there is no request, and only cached contacts are shown.
		if (TextUtils.isEmpty(userToken)) {
			presenter.showCachedContacts();
		} else {
			((SettingsActivity) presenter.view).setProgressVisible(true);
			// Stored for onDestroy. The progress shown just above stays visible until the
			// subscriber reacts.
			presenter.contactSubscription = presenter.contactsUseCase
				.execute(preferences.getEmail(), userToken, preferences.getUserSecret())
				.f(MainScheduler.mainThread())
				.j(Schedulers.newThread())
				.i(new SettingsContactSubscriber(presenter));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppComponentImpl appComponent = ComponentHolder.instance.component;
		// The presenter must exist before the views bind, because the listeners and adapter below
		// reference it.
		presenter = new DependencyGraph(appComponent).presenterProvider.get();

		setContentView(R.layout.activity_settings);
		// Every @BindView field is null until this returns, so toolbar and view setup must follow
		// it.
		unbinder = ButterKnife.bind(this);
		ToolbarHelper.setTitle(toolbar, getTitle());
		ToolbarHelper.showBackButton(toolbar);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));

		// Set before any listener can fire. onBackPressed and the presenter cast this field back
		// to SettingsActivity.
		presenter.view = this;
		progressIndicator = new ProgressHandler(progressBackground, progressBar);
		profileButtonEdit.setOnClickListener(new RoutingClickListener(4, this));
		passwordButtonEdit.setOnClickListener(new ActionClickListener(3, this));
		phoneNumberAddButton.setOnClickListener(new ButtonClickListener(1, this));

		phoneNumbersAdapter = new PhoneNumberAdapter(presenter);
		phoneNumbersRecyclerView.setAdapter(phoneNumbersAdapter);
		phoneNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(1));
		RecyclerDecorator.apply(phoneNumbersRecyclerView);

		addressButtonEdit.setOnClickListener(new EditClickListener(6, this));
	}

	@Override
	public final void onDestroy() {
		// Runs before unbind because the indicator was built from bound views.
		progressIndicator.release();
		unbinder.unbind();

		// The pending task is removed while the handler is still set. Otherwise it could run after
		// the view is cleared.
		VerifyPromoTask verifyPromoTask = presenter.verifyPromoTask;
		if (verifyPromoTask != null) {
			presenter.handler.removeCallbacks(verifyPromoTask);
			presenter.verifyPromoTask = null;
		}
		presenter.handler = null;
		presenter.view = null;
		// Cancels any update, delete or contact load still in flight so none reports to a
		// destroyed view.
		ExtensionsKt.unsubscribeAll(presenter.updateSubscription, presenter.deleteSubscription,
			presenter.contactSubscription);
		super.onDestroy();
	}

	@Override
	public final void onBackPressed() {
		// super is not called, so back always finishes with RESULT_CANCELED. After onDestroy it
		// does nothing.
		if (presenter.view != null) {
			VerifyPromoTask verifyPromoTask = presenter.verifyPromoTask;
			if (verifyPromoTask != null) {
				presenter.handler.removeCallbacks(verifyPromoTask);
				presenter.verifyPromoTask = null;
			}
			SettingsActivity activity = (SettingsActivity) presenter.view;
			activity.setResult(RESULT_CANCELED);
			activity.finish();
		}
	}

	// Request codes: 1 = added phone number, 2 = edited phone number, 3 = phone verification, 4 = address
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch needs both RESULT_OK and a non-null Intent. A cancelled child changes
		// nothing.
		boolean dataSet = (resultCode == RESULT_OK) && (data != null);

		switch (requestCode) {
		case 1:
			if (dataSet) {
				presenter.addedContact = (ContactItemModel) data.getParcelableExtra("PhoneNumberEditActivity.updated_contact");
				presenter.refreshContacts();
			}
			break;
		case 2:
			if (dataSet) {
				presenter.editedContact = (ContactItemModel) data.getParcelableExtra("PhoneNumberEditActivity.updated_contact");
				presenter.refreshContacts();
			}
			break;
		case 3:
			if (dataSet) {
				// -1 is used when the extra is missing, and it will match no stored contact.
				Integer contactId = data.getIntExtra("PhoneVerificationActivity.verify_contact_id", -1);
				PreferenceStore preferences = presenter.preferences;
				List<ContactItemModel> contacts = preferences.getContacts();
				for (int i = 0; i < contacts.size(); i++) {
					ContactItemModel contact = contacts.get(i);
					// equals compares the boxed ids by value. == would compare references.
					if (contactId.equals(contact.getId())) {
						contact.setVerified(true);
						// Only the first match is marked and saved. When nothing matches, the
						// stored list is left unwritten.
						preferences.setContacts(contacts);
						break;
					}
				}

				PhoneNumberAdapter adapter = ((SettingsActivity) presenter.view).phoneNumbersAdapter;
				int position = adapter.findPositionById(contactId);
				// Returning here is the same as breaking, since this is the last step of the
				// method.
				if (position < 0) {
					return;
				}
				adapter.contacts.get(position).setVerified(true);
				adapter.e(position);
			}
			break;
		case 4:
			if (dataSet) {
				Address location = (Address) data.getParcelableExtra("addressResults.location");
				// The location is shown even when it is null, but it is persisted only when
				// present.
				presenter.showLocation(location);
				if (location != null) {
					// Ids are stored as strings, so a numeric id 42 is saved as "42".
					presenter.preferences.getPreferences().edit()
						.putString("contactLastLocation", location.toString())
						.putString("contactLastCityId", String.valueOf(location.cityId))
						.putString("contactLastSuburbId", String.valueOf(location.suburbId))
						.putString("contactLastZipcodeId", String.valueOf(location.zipcodeId))
						.putString("contactLastZipcode", location.zipcode)
						.putString("contactCountry", location.country)
						.apply();
				}
			}
			break;
		}
	}

	/**
	 * getHandler returns null while the toolbar is detached, so this must only be called while the
	 * activity's window is attached.
	 */
	public static void postDelayedScroll(SettingsActivity activity) {
		Handler handler = activity.toolbar.getHandler();
		handler.postDelayed(new DelayedScrollTask(2, activity), 100);
	}

}
