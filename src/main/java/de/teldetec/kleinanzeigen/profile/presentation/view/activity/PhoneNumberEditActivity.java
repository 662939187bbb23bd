/*
 * Lets the user create or edit one phone number, with its dial code and type, and returns the
 * saved contact. onCreate injects the presenter, binds the views and wires the two spinners, the
 * number field and the save button to it. onPostCreate passes the intent's contact and lock type
 * id to the presenter. The presenter then drives the screen through the PhoneNumberEditView
 * methods and ends with sendResult or close. onDestroy releases the progress helper and the
 * bindings, then detaches the view from the presenter.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.component.DaggerProfileComponent;
import de.teldetec.kleinanzeigen.profile.presentation.model.SpinnerIconModel;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.PhoneNumberEditPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.view.PhoneNumberEditView;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.SpinnerIconAdapter;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import profile.settings.CountryCodePickerListener;
import profile.settings.PhoneNumberTextWatcher;
import profile.settings.PhoneTypePickerListener;

/**
 * Screen to create or edit a phone number. PhoneNumberEditPresenter keeps the state and calls back
 * through PhoneNumberEditView.
 */
public class PhoneNumberEditActivity extends AppCompatActivity implements PhoneNumberEditView, MenuSheet.MenuSheetSelectionListener {
    /**
     * Set to 0 in the static block below, which matches the platform's RESULT_CANCELED value.
     */
    public static final int resultCanceled;

    @BindView(R.id.phone_number_edit_root)
    View rootLayout;

    @BindView(R.id.phone_number_edit_description_text)
    TextView descriptionText;

    @BindView(R.id.phone_number_edit_text_edit_phone)
    TextInputEditText phoneNumberEdit;

    @BindView(R.id.phone_number_edit_text_input_phone)
    TextInputLayout phoneNumberInput;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    public Unbinder unbinder;

    @BindView(R.id.phone_number_edit_button_save)
    View saveButton;

    @BindView(R.id.phone_number_edit_country_code_spinner)
    CustomSpinner spinnerCountryCode;

    @BindView(R.id.phone_number_edit_type_spinner)
    CustomSpinner spinnerPhoneType;

    /**
     * Holds at most one item, because displayPhoneType clears it before each add.
     */
    public SpinnerIconAdapter phoneTypeAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds at most one item, because displayCountryCode clears it before each add.
     */
    public SpinnerIconAdapter countryCodeAdapter;

    @Inject
    public PhoneNumberEditPresenter presenter;

    public FullScreenProgressHelper progressHelper;

    static {
        resultCanceled = 0;
    }

    /**
     * Toolbar navigation calls this. It posts onBackPressed 100 ms later on the toolbar's handler,
     * so leaving the screen still goes through the presenter.
     */
    public static void finishDelayed(PhoneNumberEditActivity activity) {
        Toolbar toolbar = activity.toolbar;
        Handler handler = toolbar.getHandler();
        handler.postDelayed(() -> activity.onBackPressed(), 100L);
    }

    @Override
    public final void displayDescription(boolean isEditing) {
        // true selects the edit description and false the create description.
        descriptionText.setText(isEditing ? R.string.phone_number_edit_description
                : R.string.phone_number_edit_create_description);
    }

    @Override
    public final void hideTextFieldError() {
        // Turns error display off and empties the text, undoing showTextFieldError.
        phoneNumberInput.setErrorEnabled(false);
        phoneNumberInput.setError("");
    }

    @Override
    public final void setPhoneNumber(String phoneNumber) {
        phoneNumberEdit.setText(phoneNumber);
    }

    /**
     * Enables or disables the spinner, marks the adapter alike, and redraws it.
     */
    @Override
    public final void setPhoneTypeEnabled(boolean isEnabled) {
        spinnerPhoneType.setEnabled(isEnabled);
        phoneTypeAdapter.setEnabled(isEnabled);
    }

    @Override
    public final void setUiEnabled(boolean enabled) {
        // Only the number input and the save button change. Neither spinner is touched here.
        phoneNumberInput.setEnabled(enabled);
        saveButton.setEnabled(enabled);
    }

    @Override
    public final void showSnackbarError(String message) {
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar makeSnackbar = Snackbar.make(rootLayout, message, 0);
        makeSnackbar.show();
    }

    @Override
    public final void showTextFieldError(String error) {
        // Error display is turned on before the text is set, so the message is shown.
        phoneNumberInput.setErrorEnabled(true);
        phoneNumberInput.setError(error);
    }

    @Override
    public final void showProgress(boolean visible) {
        if (visible) {
            progressHelper.show();
        } else {
            progressHelper.hide();
        }
    }

    @Override
    public final void displayCountryCode(int countryIconId, String data) {
        // Clearing first keeps a single entry. For example, two calls leave only the second code
        // shown.
        countryCodeAdapter.clear();
        countryCodeAdapter.add(new SpinnerIconModel(countryIconId, data));
    }

    @Override
    public final void displayPhoneType(int phoneTypeIconId, String data) {
        phoneTypeAdapter.clear();
        phoneTypeAdapter.add(new SpinnerIconModel(phoneTypeIconId, data));
    }

    @Override
    public final void openSelectCountryCode(ArrayList<MenuSheetModel> items) {
        // The first string tells this sheet apart from the other picker sharing the "MenuSheet"
        // tag.
        MenuSheet.newInstance("MenuSheetCountryCode", getString(R.string.title_country_code), items)
                .show(getSupportFragmentManager(), "MenuSheet");
    }

    @Override
    public final void openSelectPhoneType(ArrayList<MenuSheetModel> items) {
        // No title is passed, unlike the country picker.
        MenuSheet.newInstance("MenuSheetPhoneType", null, items).show(getSupportFragmentManager(), "MenuSheet");
    }

    @Override
    public final void sendResult(ContactItemModel contact) {
        Intent intent = new Intent();
        // The caller reads the saved contact under this key. RESULT_OK marks it as a real result.
        intent.putExtra("PhoneNumberEditActivity.updated_contact", contact);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void close() {
        // No data intent is set, so the caller gets result 0 and no contact.
        setResult(resultCanceled);
        finish();
    }

    @Override
    public final void onItemSelected(int position, String tag) {
        // Each picker is told apart by its sheet's first string. Any other tag, or a null tag, is
        // ignored.
        if ("MenuSheetCountryCode".equals(tag)) {
            presenter.onCountryCodeChange(position);
        } else if ("MenuSheetPhoneType".equals(tag)) {
            presenter.onPhoneTypeChange(position);
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called; the presenter closes the screen with result 0.
        presenter.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because presenter is null until inject runs and the lines
        // below use it.
        DaggerProfileComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);

        setContentView(R.layout.activity_phone_number_edit);
        // Binding needs the content view set above, since it looks the ids up in that layout.
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, this.getTitle());
        ToolbarHelper.setNavigationIconD03(toolbar);
        toolbar.setNavigationOnClickListener(v -> finishDelayed(this));
        // This must be set before onPostCreate, which calls back through the view.
        presenter.bindView(this);
        // The helper is built from bound views, so it must come after ButterKnife.bind.
        progressHelper = new FullScreenProgressHelper(progressBackground, progressBar);

        phoneTypeAdapter = new SpinnerIconAdapter(this);
        spinnerPhoneType.setAdapter(phoneTypeAdapter);
        // Blocks the spinner's own dropdown. Type changes arrive through onItemSelected from the
        // phone type sheet.
        spinnerPhoneType.setBlockOpen(true);
        spinnerPhoneType.setSpinnerEventsListener(new PhoneTypePickerListener(this));

        countryCodeAdapter = new SpinnerIconAdapter(this);
        spinnerCountryCode.setAdapter(countryCodeAdapter);
        spinnerCountryCode.setBlockOpen(true);
        spinnerCountryCode.setSpinnerEventsListener(new CountryCodePickerListener(this));

        // The watcher is built with this activity and is attached once, in onCreate.
        phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));

        // Saving is left entirely to the presenter, which reports back through setUiEnabled,
        // showProgress, the error methods and sendResult.
        saveButton.setOnClickListener(v -> presenter.onSaveClick());
    }

    @Override
    public final void onDestroy() {
        // Order: progress helper, bound views, then the presenter's view link and its save
        // subscriptions.
        progressHelper.onDestroy();
        unbinder.unbind();
        presenter.onUnbindView();
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // This is null when the extra is absent.
        ContactItemModel contact = getIntent().getParcelableExtra("PhoneNumberEditActivity.contact");
        // A missing lock type extra reads as 0.
        int lockTypeId = getIntent().getIntExtra("PhoneNumberEditActivity.lockTypeId", 0);

        // A new number starts with the default dial code. An existing contact supplies its own
        // country, type and number, and its type is locked.
        presenter.onCreate(contact, lockTypeId);
    }
}
