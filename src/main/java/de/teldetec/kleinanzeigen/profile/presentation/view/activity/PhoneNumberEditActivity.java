package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.listeners2.ActivityClickListener;
import app.di2.DependencyGraph;
import app.country.CountryWithDialCode;
import app.country.DialCodeRegistry;
import app.country.PhoneTypeEntry;
import app.country.PhoneTypes;
import app.profile.settings.PhoneNumberEditPresenter;
import app.contacts.ui.ContactSpinnerAdapter;
import app.status.StatusResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import country.CountryDialingCodes;

import actions.PhoneNumberSaveClickListener;

import util.ExtensionsKt;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import java.util.List;

import uihelpers.ProgressHandler;
import uihelpers.ToolbarHelper;

import profile.settings.CountryCodePickerListener;
import profile.settings.PhoneNumberTextWatcher;
import profile.settings.PhoneTypePickerListener;

import ui.resources.ResourcesSource;

/**
 * Screen to create or edit a phone number. PhoneNumberEditPresenter keeps the state and calls back
 * through its view field, cast to this class.
 */
public class PhoneNumberEditActivity extends AppCompatActivity implements ResourcesSource, MenuSheet.MenuSheetSelectionListener {
    public static final int resultCanceled;

    @BindView
    View rootLayout;

    @BindView
    TextView descriptionText;

    @BindView
    TextInputEditText phoneNumberEdit;

    @BindView
    TextInputLayout phoneNumberInput;

    @BindView
    View progressBackground;

    @BindView
    ProgressBar progressBar;

    public Unbinder unbinder;

    @BindView
    View saveButton;

    @BindView
    CustomSpinner spinnerCountryCode;

    @BindView
    CustomSpinner spinnerPhoneType;

    public ContactSpinnerAdapter phoneTypeAdapter;

    @BindView
    Toolbar toolbar;

    public ContactSpinnerAdapter countryCodeAdapter;

    public PhoneNumberEditPresenter presenter;

    public ProgressHandler progressHelper;

    static {
        resultCanceled = 0;
    }

    /**
     * Runs onBackPressed after 100 ms, so the activity finishes only if the presenter still has a
     * view. The toolbar must be attached for getHandler to return a handler.
     */
    public static void finishDelayed(PhoneNumberEditActivity activity) {
        Toolbar toolbar = activity.toolbar;
        Handler handler = toolbar.getHandler();
        handler.postDelayed(() -> activity.onBackPressed(), 100L);
    }

    public final void setDescription(boolean isEditing) {
        descriptionText.setText(isEditing ? R.string.phone_number_edit_description
                : R.string.phone_number_edit_create_description);
    }

    public final void clearPhoneNumberError() {
        // Turns error display off and empties the text, undoing showPhoneNumberError.
        phoneNumberInput.setErrorEnabled(false);
        phoneNumberInput.setError("");
    }

    public final void setPhoneNumber(String phoneNumber) {
        phoneNumberEdit.setText(phoneNumber);
    }

    /**
     * Disables the spinner, marks the adapter disabled, and redraws it.
     */
    public final void disablePhoneType() {
        spinnerPhoneType.setEnabled(false);
        ContactSpinnerAdapter adapter = phoneTypeAdapter;
        adapter.enabled = false;
        adapter.notifyDataSetChanged();
    }

    public final void setInputEnabled(boolean enabled) {
        phoneNumberInput.setEnabled(enabled);
    }

    public final void showSnackbar(String message) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar makeSnackbar = Snackbar.make(rootLayout, message, 0);
        makeSnackbar.k();
    }

    public final void showPhoneNumberError(String error) {
        phoneNumberInput.setErrorEnabled(true);
        phoneNumberInput.setError(error);
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressHelper.show();
        } else {
            progressHelper.hide();
        }
    }

    @Override
    public final void onItemSelected(int position, String tag) {
        // Two menu sheets share this callback and are told apart by tag. Any other tag is ignored.
        String str = "MenuSheetCountryCode";

        boolean typeEquals = str.equals(tag);
        if (typeEquals) {
            PhoneNumberEditPresenter view = presenter;
            List<CountryWithDialCode> dialCodeList = DialCodeRegistry.COUNTRY_LIST;
            // position indexes DialCodeRegistry.COUNTRY_LIST directly, so the sheet order must
            // match that list.
            CountryWithDialCode dialCodeCountryWithDialCode = dialCodeList.get(position);
            // The presenter's phoneNumber field receives the chosen country's code.
            view.phoneNumber = dialCodeCountryWithDialCode.code;
            ResourcesSource source = view.view;
            String formattedCountryCode = PhoneNumberEditPresenter.formatCountryCode(source.getResources(), dialCodeCountryWithDialCode.dialCode);
            PhoneNumberEditActivity phoneNumberEditActivity = ((PhoneNumberEditActivity)source);
            // Each adapter holds only the current selection: it is cleared, then one entry is
            // added.
            phoneNumberEditActivity.countryCodeAdapter.clear();
            StatusResult statusResult = new StatusResult(dialCodeCountryWithDialCode.id, formattedCountryCode);
            phoneNumberEditActivity.countryCodeAdapter.add(statusResult);
        } else {

            String str2 = "MenuSheetPhoneType";
            boolean zone2Matches = str2.equals(tag);
            if (zone2Matches) {
                PhoneNumberEditPresenter view3 = presenter;
                // position indexes PhoneTypes.ALL_TYPES directly.
                PhoneTypeEntry phoneTypeEntry = PhoneTypes.ALL_TYPES.get(position);

                // The presenter's countryCode field receives the phone type id.
                view3.countryCode = phoneTypeEntry.typeId;
                ResourcesSource source2 = view3.view;
                Resources resources = source2.getResources();
                String typeLabel = resources.getString(phoneTypeEntry.labelRes);
                PhoneNumberEditActivity phoneNumberEditActivity2 = ((PhoneNumberEditActivity)source2);
                phoneNumberEditActivity2.phoneTypeAdapter.clear();
                StatusResult statusResult2 = new StatusResult(phoneTypeEntry.id, typeLabel);
                phoneNumberEditActivity2.phoneTypeAdapter.add(statusResult2);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called. Once onDestroy has nulled presenter.view, back does nothing.
        PhoneNumberEditPresenter presenter = this.presenter;

        if (presenter.view != null) {
            PhoneNumberEditActivity activity = (PhoneNumberEditActivity) presenter.view;
            activity.setResult(0);
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl component = ComponentHolder.instance.component;
        // Fails here with a NullPointerException if no component has been set yet.
        component.getClass();
        DependencyGraph graph = new DependencyGraph(component);
        this.presenter = graph.repositoryProvider.get();

        setContentView(R.layout.activity_phone_number_edit);
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, this.getTitle());
        ToolbarHelper.setupNavigation(toolbar);
        ActivityClickListener clickListener = new ActivityClickListener(this, 1);
        toolbar.setNavigationOnClickListener(clickListener);
        // This must be set before onPostCreate, which calls back through presenter.view.
        presenter.view = this;
        ProgressHandler progressHandler = new ProgressHandler(progressBackground, progressBar);
        progressHelper = progressHandler;

        phoneTypeAdapter = new ContactSpinnerAdapter(this);
        spinnerPhoneType.setAdapter(phoneTypeAdapter);
        // Both spinner dropdowns are blocked, so selections arrive through the picker listeners
        // and onItemSelected.
        spinnerPhoneType.setBlockOpen(true);
        PhoneTypePickerListener pickerListener = new PhoneTypePickerListener(this);
        spinnerPhoneType.setSpinnerEventsListener(pickerListener);

        countryCodeAdapter = new ContactSpinnerAdapter(this);
        spinnerCountryCode.setAdapter(countryCodeAdapter);
        spinnerCountryCode.setBlockOpen(true);
        CountryCodePickerListener pickerListener2 = new CountryCodePickerListener(this);
        spinnerCountryCode.setSpinnerEventsListener(pickerListener2);

        PhoneNumberTextWatcher textWatcher = new PhoneNumberTextWatcher(this);
        phoneNumberEdit.addTextChangedListener(textWatcher);

        PhoneNumberSaveClickListener saveListener = new PhoneNumberSaveClickListener(this, 3);
        saveButton.setOnClickListener(saveListener);
    }

    @Override
    public final void onDestroy() {
        // Order: progress handler, bound views, the presenter's view link, then its load and save
        // subscriptions.
        ProgressHandler progressHandler = progressHelper;
        progressHandler.dispose();
        unbinder.unbind();
        presenter.view = null;
        PhoneNumberEditPresenter presenter2 = presenter;
        ExtensionsKt.unsubscribe(presenter2.loadSubscription, presenter2.saveSubscription);
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        PhoneNumberEditPresenter presenter = this.presenter;
        PhoneNumberEditPresenter phoneNumberEditPresenter = presenter;

        ContactItemModel contact = getIntent().getParcelableExtra("PhoneNumberEditActivity.contact");
        // 0 means no preset type. Any other value becomes the type and locks the type spinner.
        int lockTypeId = getIntent().getIntExtra("PhoneNumberEditActivity.lockTypeId", 0);

        CountryWithDialCode dialCodeCountry;
        phoneNumberEditPresenter.contact = contact;
        // A new number starts with the German dial code. An existing contact supplies its own
        // country, type and number, and its type is locked.
        if (contact == null) {
            CountryWithDialCode countryWithDialCode = CountryDialingCodes.germany;
            dialCodeCountry = countryWithDialCode;
            if (lockTypeId == 0) {
                presenter.countryCode = PhoneTypes.LANDLINE.typeId;
            } else {
                // A preset phone type cannot be changed by the user
                presenter.countryCode = lockTypeId;
                ((PhoneNumberEditActivity)presenter.view).disablePhoneType();
            }
        } else {
            String country = contact.getCountry();
            CountryWithDialCode countryFromString = DialCodeRegistry.getDialCodeCountry(country);
            dialCodeCountry = countryFromString;
            // The stored typeId may be 0 or less, in which case it is replaced by LANDLINE below.
            presenter.countryCode = presenter.contact.getTypeId();
            String number = presenter.contact.getValue();
            ((PhoneNumberEditActivity)presenter.view).setPhoneNumber(number);
            ((PhoneNumberEditActivity)presenter.view).disablePhoneType();
        }


        PhoneNumberEditPresenter view1 = presenter;


        presenter.phoneNumber = dialCodeCountry.code;

        // Editing means a contact was passed in, and this picks the description text.
        boolean contactIsNotNull = view1.contact != null;

        boolean isEditing = contactIsNotNull;


        ((PhoneNumberEditActivity)presenter.view).setDescription(isEditing);

        CountryWithDialCode dialCodeCountry2 = dialCodeCountry;
        ResourcesSource source = presenter.view;
        String formattedCode = PhoneNumberEditPresenter.formatCountryCode(source.getResources(), dialCodeCountry2.dialCode);
        PhoneNumberEditActivity activity = ((PhoneNumberEditActivity)source);
        activity.countryCodeAdapter.clear();
        StatusResult statusResult = new StatusResult(dialCodeCountry2.id, formattedCode);
        activity.countryCodeAdapter.add(statusResult);


        int phoneType = presenter.countryCode;

        // Any type id of 0 or below, e.g. a contact with typeId 0, falls back to LANDLINE before
        // the lookup.
        if (phoneType <= 0) {

            presenter.countryCode = PhoneTypes.LANDLINE.typeId;
        }


        int phoneTypeEntry = presenter.countryCode;

        // The entry's id and label fill the single entry of the phone type spinner.
        PhoneTypeEntry typeEntry = PhoneTypes.findByTypeId(phoneTypeEntry);
        presenter.countryCode = phoneTypeEntry;

        ResourcesSource resourceSource = presenter.view;

        int labelResId = typeEntry.id;

        String label = presenter.view.getResources().getString(typeEntry.labelRes);
        activity = ((PhoneNumberEditActivity)resourceSource);
        PhoneNumberEditActivity phoneNumberEditActivity = activity;


        ContactSpinnerAdapter adapter2 = activity.phoneTypeAdapter;
        adapter2.clear();


        StatusResult statusResult2 = new StatusResult(labelResId, label);

        ContactSpinnerAdapter adapter3 = phoneNumberEditActivity.phoneTypeAdapter;
        adapter3.add(statusResult2);
    }
}
