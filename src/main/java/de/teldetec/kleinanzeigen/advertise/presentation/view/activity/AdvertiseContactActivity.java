package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.contacts.ui.ContactSpinnerAdapter;

import util.ExtensionsKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ViewVisibility;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import app.address.Address;

import jm.ProgressHandler;
import jm.ToolbarHelper;

import lm.c_2;
import lm.f_2;
import lm.j_2;

import app.contacts2.AccountStore;

import app.component.AdvertiseComponent;

import app.country.CountryCode;
import app.country.PhoneType;

import advertise.presenter.AdvertiseContactPresenter;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;

import app.resources.ResourcesProvider;

import app.advertise.listeners.ContactAddressListener;
import app.advertise.listeners.ContactSpinnerListener;

public class AdvertiseContactActivity extends AppCompatActivity implements ResourcesProvider,
        MenuSheet.MenuSheetSelectionListener {

    public static final int defaultCode = 0;

    public AdvertiseContactPresenter presenter;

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

    public Unbinder unbinder;
    public ProgressHandler progressOverlay;
    public ContactSpinnerAdapter phoneNumberAdapter;
    public ContactSpinnerAdapter addressAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The presenter comes from the component's provider, not from a constructor call in this
        // class.
        super.onCreate(savedInstanceState);

        // Initialize the dependency injection
        final AppComponentImpl appComponent = ComponentHolder.instance.component;
        presenter = new AdvertiseComponent(appComponent).contactPresenterProvider.get();

        // Initialize the views
        setContentView(R.layout.activity_advertise_contact);
        // The unbinder is kept so onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);

        // Initialize the toolbar
        ToolbarHelper.setTitle(toolbar, getTitle());
        ToolbarHelper.setBackNavigation(toolbar);
        // Both the toolbar icon and the system back key end in onBackPressed, which always reports
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Initialize the presenter
        presenter.view = this;

        // Initialize the progress bar
        progressOverlay = new ProgressHandler(progressBackground, progressBar);

        // Initialize the phone number spinner
        phoneNumberAdapter = new ContactSpinnerAdapter(this);
        phoneNumberSpinner.setAdapter(phoneNumberAdapter);
        phoneNumberSpinner.setBlockOpen(true);
        phoneNumberSpinner.setSpinnerEventsListener(new ContactSpinnerListener(this));

        // Initialize the address spinner
        addressAdapter = new ContactSpinnerAdapter(this);
        addressSpinner.setAdapter(addressAdapter);
        addressSpinner.setBlockOpen(true);
        addressSpinner.setSpinnerEventsListener(new ContactAddressListener(this));

        // Initialize the save button
        continueButton.setOnClickListener(view -> presenter.onContinuePressed());
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        // The extras are applied here, after onCreate has bound the views and set presenter.view,
        // because the presenter pushes values into the views straight away. The defaults are:
        // hideContacts false, onlyMobile false, hideLocation false, showLocationError true.
        super.onPostCreate(savedInstanceState);
        final AdvertiseContactPresenter presenter = this.presenter;

        // load the used contact
        final ContactItemModel contact = (ContactItemModel) getIntent().getParcelableExtra("contact");
        final Address address = (Address) getIntent().getParcelableExtra("location");
        final boolean hideContacts = getIntent().getBooleanExtra("hideContacts", false);
        final boolean showRequiredContacts = getIntent().getBooleanExtra("onlyMobile", false);
        final boolean hideLocation = getIntent().getBooleanExtra("hideLocation", false);
        final boolean showLocationError = getIntent().getBooleanExtra("showLocationError", true);
        final String sourceName = getIntent().getStringExtra("sourceName");
        // A source of "Insert" gives "Insert - Contact Data". A missing extra gives "null -
        // Contact Data".
        final String screenName = sourceName + " - Contact Data";
        presenter.tracker.trackScreen(this, screenName);
        presenter.selectedContact = contact;
        presenter.location = address;
        presenter.hideContacts = hideContacts;
        presenter.onlyMobile = showRequiredContacts;
        presenter.hideLocation = hideLocation;
        presenter.showLocationError = showLocationError;
        final AccountStore accountStore = presenter.accountStore;
        // This list is the one later appended to and written back through
        // accountStore.setContacts.
        presenter.contacts = accountStore.getContacts();
        final ResourcesProvider view = presenter.view;
        final String email = accountStore.getEmail();
        ((AdvertiseContactActivity) view).setEmail(email);
        ((AdvertiseContactActivity) presenter.view).updatePhoneNumberLabel(showRequiredContacts);
        presenter.showPhoneNumber();
        presenter.showLocation();
    }

    @Override
    public final void onDestroy() {
        // The overlay is released and the views unbound first. After unbind the bound fields are
        // null, so no view access may follow.
        progressOverlay.release();
        unbinder.unbind();
        final AdvertiseContactPresenter presenter = this.presenter;
        presenter.view = null;
        ExtensionsKt.unsubscribe(presenter.subscription);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 is the phone number editor and 2 is the address result. Both
                // ignore non-OK or data-less results.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final AdvertiseContactPresenter presenter = this.presenter;
                    final ContactItemModel contact = (ContactItemModel) data
                            .getParcelableExtra("PhoneNumberEditActivity.updated_contact");
                    // In mobile-only mode a non-mobile number is rejected with a dialog. A null
                    // type id throws here.
                    if (presenter.onlyMobile && contact.getTypeId().intValue() != PhoneType.MOBILE.typeId) {
                        // only mobile numbers are accepted here
                        final ResourcesProvider view = presenter.view;
                        final String phoneNumber = presenter.formatPhoneNumber(contact.getCountry(), contact.getValue());
                        final Context context = (AdvertiseContactActivity) view;
                        final String message = context.getString(
                                R.string.advertise_contact_add_phone_wrong_type_format_html, phoneNumber);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        final Spanned spanned = Html.fromHtml(message);
                        builder.setMessage(spanned);
                        builder.setCancelable(true);
                        builder.setPositiveButton(R.string.common_button_ok, null);
                        builder.create().show();
                    } else {
                        presenter.selectedContact = contact;
                        presenter.showPhoneNumber();
                    }
                    // The new number is added and saved even when rejected as non-mobile, so it
                    // stays in the list. Only the selection is skipped.
                    presenter.contacts.add(contact);
                    presenter.accountStore.setContacts(presenter.contacts);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final AdvertiseContactPresenter presenter = this.presenter;
                    // A result without "addressResults.location" sets the location to null.
                    presenter.location = (Address) data.getParcelableExtra("addressResults.location");
                    presenter.showLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onItemSelected(final int selectionIndex, final String listTag) {
        if ("MenuSheetPhoneNumber".equals(listTag)) {
            // -100 opens the editor and -10 clears the selection. Any other value is an index into
            // presenter.contacts, and an out-of-range index throws.
            if (selectionIndex == -100) {
                // add a new phone number
                final AdvertiseContactPresenter presenter = this.presenter;
                if (presenter.onlyMobile) {
                    final ComponentActivity view = (AdvertiseContactActivity) presenter.view;
                    // In mobile-only mode the editor receives MOBILE_LOCK through
                    // "PhoneNumberEditActivity.lockTypeId".
                    final int lockTypeId = PhoneType.MOBILE_LOCK.typeId;
                    final Intent intent = new Intent(view, PhoneNumberEditActivity.class);
                    intent.putExtra("PhoneNumberEditActivity.lockTypeId", lockTypeId);
                    // Request code 1 must match the case in onActivityResult.
                    view.startActivityForResult(intent, 1);
                } else {
                    final ComponentActivity view = (AdvertiseContactActivity) presenter.view;
                    view.startActivityForResult(new Intent(view, PhoneNumberEditActivity.class), 1);
                }
            } else {
                final AdvertiseContactPresenter presenter = this.presenter;
                if (selectionIndex == -10) {
                    presenter.selectedContact = null;
                } else {
                    final ContactItemModel contact = presenter.contacts.get(selectionIndex);
                    final String value = contact.getValue();
                    final String regionCode = CountryCode.toRegionCode(contact.getCountry());
                    final f_2 phoneNumberUtil = presenter.phoneNumberProvider.phoneNumberUtil;
                    // valid stays false if u throws c_2 or p returns false. In that case a dialog
                    // shows and the previous selection stays.
                    boolean valid = false;
                    try {
                        final j_2 phoneNumber = new j_2();
                        phoneNumberUtil.u(value, regionCode, true, true, phoneNumber);
                        valid = phoneNumberUtil.p(phoneNumber, regionCode);
                    } catch (c_2 e) {
                        // a number that cannot be parsed counts as invalid
                    }
                    if (!valid) {
                        final AdvertiseContactActivity view = (AdvertiseContactActivity) presenter.view;
                        final AlertDialog.Builder builder = new AlertDialog.Builder(view);
                        builder.setTitle(R.string.phone_number_invalid_format_error_title);
                        builder.setMessage(R.string.phone_number_invalid_format_error_text);
                        builder.setPositiveButton(R.string.common_button_ok, null);
                        builder.show();
                        // Returning here skips showPhoneNumber, so the spinner display is left as
                        // it was.
                        return;
                    }
                    presenter.selectedContact = contact;
                }
                presenter.showPhoneNumber();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        final ResourcesProvider view = presenter.view;
        // presenter.view is null only after onDestroy. Back then does nothing.
        if (view != null) {
            final Activity activity = (AdvertiseContactActivity) view;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    public final void setEmail(final String email) {
        emailText.setText(email);
    }

    public final void updatePhoneNumberLabel(final boolean mobileOnly) {
        phoneNumberLabel.setText(mobileOnly ? R.string.advertise_contact_phone_number_mobile_label : R.string.advertise_contact_phone_number_any_label);
    }

    public final void setAddressVisible(final boolean visible) {
        // The label, spinner and error move together. setAddressErrorVisible can then hide just
        // the error while the rest stays visible.
        ViewVisibility.setVisibility(visible ? View.VISIBLE : View.GONE, addressLabel, addressSpinner, addressError);
    }

    public final void setAddressErrorVisible(final boolean visible) {
        addressError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPhoneNumberVisible(final boolean visible) {
        ViewVisibility.setVisibility(visible ? View.VISIBLE : View.GONE, phoneNumberLabel, phoneNumberSpinner);
    }
}
