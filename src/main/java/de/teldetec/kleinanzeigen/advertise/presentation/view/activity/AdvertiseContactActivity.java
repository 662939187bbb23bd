/*
 * Lets the user pick the phone number and address attached to an ad, starting from the contact and
 * location passed in the intent. Both spinners are set to block opening, and their opening events
 * go to the presenter. The presenter responds through view methods here that open a phone menu
 * sheet, the phone editor or the address screen. Results from those screens return in
 * onActivityResult under request codes 1 and 2 and are handed to the presenter. The screen ends
 * through sendResult, with RESULT_OK and the chosen values, or through close, with
 * RESULT_CANCELED.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.component.DaggerAdvertiseComponent;
import de.teldetec.kleinanzeigen.advertise.presentation.presenter.AdvertiseContactPresenter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseContactView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.menusheet.MenuSheetPhoneSelect;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypes;
import de.teldetec.kleinanzeigen.profile.presentation.model.AddressResults;
import de.teldetec.kleinanzeigen.profile.presentation.model.SpinnerIconModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.SpinnerIconAdapter;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class AdvertiseContactActivity extends AppCompatActivity implements AdvertiseContactView,
        MenuSheet.MenuSheetSelectionListener {

    public static final int defaultCode = 0;

    /**
     * Injected at the start of onCreate, before the layout is set, and bound to this view later in
     * the same method.
     */
    @Inject
    AdvertiseContactPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.advertise_contact_email)
    TextView emailText;

    @BindView(R.id.advertise_contact_phone_number_label)
    TextView phoneNumberLabel;

    @BindView(R.id.advertise_contact_phone_number_spinner)
    CustomSpinner phoneNumberSpinner;

    @BindView(R.id.advertise_contact_address_label)
    View addressLabel;

    @BindView(R.id.advertise_contact_address_spinner)
    CustomSpinner addressSpinner;

    @BindView(R.id.advertise_contact_address_error)
    View addressError;

    @BindView(R.id.advertise_contact_button_save)
    View continueButton;

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    public Unbinder unbinder;
    /**
     * Built in onCreate from the bound background and bar; onDestroy tears it down before the
     * bindings are released.
     */
    public FullScreenProgressHelper progressOverlay;
    /**
     * Each adapter holds at most one entry. Every display method clears the adapter before adding,
     * so the spinner only shows the current choice or a placeholder.
     */
    public SpinnerIconAdapter phoneNumberAdapter;
    public SpinnerIconAdapter addressAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize the dependency injection
        DaggerAdvertiseComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        // Initialize the views
        setContentView(R.layout.activity_advertise_contact);
        unbinder = ButterKnife.bind(this);

        // Initialize the toolbar
        ToolbarHelper.setTitle(toolbar, getTitle());
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Initialize the presenter
        presenter.bindView(this);

        // Initialize the progress bar
        progressOverlay = new FullScreenProgressHelper(progressBackground, progressBar);

        // Initialize the phone number spinner; opening it asks the presenter for the phone list
        phoneNumberAdapter = new SpinnerIconAdapter(this);
        phoneNumberSpinner.setAdapter(phoneNumberAdapter);
        // With blocking on, the opening event below replaces the drop-down; the adapter serves
        // only to display the current value.
        phoneNumberSpinner.setBlockOpen(true);
        phoneNumberSpinner.setSpinnerEventsListener(new CustomSpinner.SpinnerEventsListener() {
            @Override
            public void onDropDownOpening() {
                presenter.onOpenPhoneNumberClick();
            }

            @Override
            public void onDropDownClosed() {
            }
        });

        // Initialize the address spinner; opening it launches the address screen
        addressAdapter = new SpinnerIconAdapter(this);
        addressSpinner.setAdapter(addressAdapter);
        addressSpinner.setBlockOpen(true);
        addressSpinner.setSpinnerEventsListener(new CustomSpinner.SpinnerEventsListener() {
            @Override
            public void onDropDownOpening() {
                presenter.onOpenAddressClick();
            }

            @Override
            public void onDropDownClosed() {
            }
        });

        // Initialize the save button
        continueButton.setOnClickListener(view -> presenter.onContinueClick());
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // The extras are applied here, after onCreate has bound the views and the presenter's view,
        // because the presenter pushes values into the views straight away. The defaults are:
        // hideContacts false, onlyMobile false, hideLocation false, showLocationError true.
        super.onPostCreate(savedInstanceState);

        // load the used contact
        final ContactItemModel contact = getIntent().getParcelableExtra("contact");
        // A parcelable is null when its extra is absent, and that null is passed to the presenter
        // unchanged.
        final GeoInformationItemModel address = getIntent().getParcelableExtra("location");
        final boolean hideContacts = getIntent().getBooleanExtra("hideContacts", false);
        // The "onlyMobile" extra becomes the presenter's showRequiredContacts argument.
        final boolean showRequiredContacts = getIntent().getBooleanExtra("onlyMobile", false);
        final boolean hideLocation = getIntent().getBooleanExtra("hideLocation", false);
        final boolean showLocationError = getIntent().getBooleanExtra("showLocationError", true);
        final String sourceName = getIntent().getStringExtra("sourceName");
        presenter.onCreate(this, contact, address, hideContacts, showRequiredContacts, hideLocation,
                showLocationError, sourceName);
    }

    @Override
    public final void onDestroy() {
        // The overlay is torn down first because it holds the background and bar that
        // unbinder.unbind then clears from the fields.
        progressOverlay.onDestroy();
        unbinder.unbind();
        presenter.onUnbindView();
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the phone editor and code 2 the address screen, matching the
        // startActivityForResult calls below. A cancelled result, or one without data, is ignored
        // and the current choice stays.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Null if the editor returned no "PhoneNumberEditActivity.updated_contact"
                    // extra; the presenter gets that null as it is.
                    final ContactItemModel contact = data
                            .getParcelableExtra("PhoneNumberEditActivity.updated_contact");
                    presenter.onPhoneNumberAdd(contact);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A result without the location sets the location to null.
                    presenter.onAddressChange(data.getParcelableExtra(AddressResults.EXTRA_LOCATION));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onItemSelected(final int selectionIndex, final String listTag) {
        // Only the phone sheet's list tag is handled; openSelectPhoneNumber sets this tag, and
        // other tags are ignored.
        if ("MenuSheetPhoneNumber".equals(listTag)) {
            // -100 opens the editor. Any other value is the presenter's menu id.
            if (selectionIndex == MenuSheetPhoneSelect.ADD_PHONE_ACTION_ID) {
                // add a new phone number
                presenter.onAddPhoneNumberClick();
            } else {
                presenter.onPhoneNumberChange(selectionIndex);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The default finish is bypassed; in this class the screen ends only when close or
        // sendResult is called.
        presenter.onBackPressed();
    }

    @Override
    public final void close() {
        // No data intent is attached; only sendResult returns a contact and location.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void sendResult(ContactItemModel contactModel, GeoInformationItemModel address) {
        Intent data = new Intent();
        // The caller must read these "AdvertiseContactActivity." keys. Either value may be null,
        // and it is stored as given.
        data.putExtra("AdvertiseContactActivity.phone", contactModel);
        data.putExtra("AdvertiseContactActivity.location", address);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public final void showError(String msg) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the generic
        // try-later message.
        new AlertDialog.Builder(this)
                .setMessage(TextUtils.isEmpty(msg) ? getString(R.string.common_error_trylater_message) : msg)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    @Override
    public final void openAddMobilePhoneNumber() {
        // In mobile-only mode the editor receives the mobile type through
        // "PhoneNumberEditActivity.lockTypeId".
        final Intent intent = new Intent(this, PhoneNumberEditActivity.class);
        intent.putExtra("PhoneNumberEditActivity.lockTypeId", PhoneTypes.MOBILE_PHONE_TYPE.getTypeId());
        startActivityForResult(intent, 1);
    }

    @Override
    public final void openAddAnyPhoneNumber() {
        // Uses the same request code 1 as the mobile-only path, so both results go to the phone
        // branch of onActivityResult.
        startActivityForResult(new Intent(this, PhoneNumberEditActivity.class), 1);
    }

    @Override
    public final void openSelectPhoneNumber(ArrayList<MenuSheetModel> menuSheetModels) {
        // "MenuSheetPhoneNumber" is the list tag that onItemSelected checks, while "MenuSheet" is
        // only the fragment tag in the manager.
        MenuSheetPhoneSelect.newInstance(getString(R.string.advertise_contact_title_phone_number),
                menuSheetModels, "MenuSheetPhoneNumber").show(getSupportFragmentManager(), "MenuSheet");
    }

    @Override
    public final void openEditAddress(GeoInformationItemModel address) {
        Intent intent = new Intent(this, AddressActivity.class);
        // Passes the current address under the key AddressActivity reads.
        intent.putExtra("AddressActivity.location", address);
        // Request code 2 identifies this launch when the result comes back.
        startActivityForResult(intent, 2);
    }

    @Override
    public final void displayPhoneNumber(int userContactId, String phoneNumber) {
        phoneNumberAdapter.clear();
        phoneNumberAdapter.add(new SpinnerIconModel(userContactId, phoneNumber));
    }

    @Override
    public final void displayPhoneNumberLabel(boolean show) {
        // true selects the mobile-only label, false the label for any phone type.
        phoneNumberLabel.setText(show ? R.string.advertise_contact_phone_number_mobile_label : R.string.advertise_contact_phone_number_any_label);
    }

    @Override
    public final void displayEmail(String email) {
        emailText.setText(email);
    }

    @Override
    public final void displayAddress(String address) {
        addressAdapter.clear();
        addressAdapter.add(new SpinnerIconModel(R.drawable.ic_location, address));
    }

    @Override
    public final void displayAddressEmpty() {
        addressAdapter.clear();
        // The empty state keeps the location icon and shows the "enter location" prompt as its
        // only entry.
        addressAdapter.add(new SpinnerIconModel(R.drawable.ic_location, getString(R.string.enter_location)));
    }

    @Override
    public final void displayPhoneNumberEmpty(boolean hideFromAdvert) {
        phoneNumberAdapter.clear();
        phoneNumberAdapter.add(new SpinnerIconModel(PhoneTypes.DEFAULT_PHONE_TYPE.getIconId(),
                getString(R.string.advertise_contact_not_define)));
    }

    @Override
    public final void showProgress(boolean show) {
        if (show) {
            progressOverlay.show();
        } else {
            progressOverlay.hide();
        }
    }

    @Override
    public final void setUiEnabled(boolean enabled) {
        // Only the two spinners and the save button are switched; the toolbar's back arrow stays
        // usable either way.
        ViewHelper.setViewEnabled(enabled, phoneNumberSpinner, addressSpinner, continueButton);
    }

    @Override
    public final void showAddress(boolean visible) {
        // The label, spinner and error move together. showAddressError can then hide just
        // the error while the rest stays visible.
        ViewHelper.setViewVisibility(visible ? View.VISIBLE : View.GONE, addressLabel, addressSpinner, addressError);
    }

    @Override
    public final void showAddressError(boolean visible) {
        addressError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showContacts(boolean visible) {
        // The label and spinner appear and disappear together; unlike the address section, there
        // is no separate error view here.
        ViewHelper.setViewVisibility(visible ? View.VISIBLE : View.GONE, phoneNumberLabel, phoneNumberSpinner);
    }

    @Override
    public final void showDialogPhoneNumberInvalidFormat() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.phone_number_invalid_format_error_title)
                .setMessage(R.string.phone_number_invalid_format_error_text)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }

    /**
     * The number is inserted into the format string first, and the result is then parsed as HTML,
     * so markup in the string resource is rendered as styled text.
     */
    @Override
    public final void showDialogNotMobilePhoneNumber(String notMobilePhoneNumber) {
        // only mobile numbers are accepted here
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(getString(R.string.advertise_contact_add_phone_wrong_type_format_html, notMobilePhoneNumber)))
                .setCancelable(true)
                .setPositiveButton(R.string.common_button_ok, null)
                .show();
    }
}
