/*
 * Lets the user set a country and type, pick or find an address, and returns the result to the
 * caller. onCreate injects the presenter, binds the views and wires the spinner, buttons and
 * autocomplete field to it. onPostCreate then hands over the optional starting location. From
 * there the presenter drives the screen through the AddressView methods: country display,
 * location, errors, progress and enabled state. It ends with sendResult or close. Lifecycle,
 * permission and activity-result events are forwarded to the presenter, so those forwards depend
 * on onCreate having injected and bound it.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.component.DaggerProfileComponent;
import de.teldetec.kleinanzeigen.profile.presentation.model.AddressResults;
import de.teldetec.kleinanzeigen.profile.presentation.model.SpinnerIconModel;
import de.teldetec.kleinanzeigen.profile.presentation.presenter.AddressPresenter;
import de.teldetec.kleinanzeigen.profile.presentation.view.AddressView;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.SpinnerIconAdapter;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.ui.FullScreenProgressHelper;
import de.teldetec.kleinanzeigen.util.ui.TextInputHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;
import de.teldetec.kleinanzeigen.util.ui.ViewHelper;

import java.util.ArrayList;

import javax.inject.Inject;

import profile.settings.CountryPickerListener;

/**
 * Screen for choosing a country and an address. AddressPresenter keeps the state and calls back
 * through AddressView.
 */
public class AddressActivity extends AppCompatActivity implements AddressView, MenuSheet.MenuSheetSelectionListener {
    /**
     * Set to 0 in the static block below, which matches the platform's RESULT_CANCELED value.
     */
    public static final int resultCanceled;

    @BindView(R.id.address_button_find_location)
    View findLocationButton;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.address_button_save)
    View saveLocationButton;

    @BindView(R.id.address_country_spinner)
    CustomSpinner spinnerCountry;

    /**
     * Holds at most one item, because displayCountry clears it before each add. The spinner only
     * ever shows the current country.
     */
    public SpinnerIconAdapter countryAdapter;

    @BindView(R.id.address_text_edit_city)
    LocationAutoCompleteTextView textEditAddress;

    @BindView(R.id.address_text_input_city)
    TextInputLayout textInputAddress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Kept from ButterKnife.bind so onDestroy can null the bound view fields.
     */
    public Unbinder unbinder;
    @Inject
    public AddressPresenter presenter;

    /**
     * Created in onCreate from the two bound progress views, so it exists only after binding.
     */
    public FullScreenProgressHelper progressHelper;

    static {
        resultCanceled = 0;
    }

    /**
     * Toolbar navigation calls this. It posts onBackPressed 100 ms later on the toolbar's handler,
     * so leaving the screen still goes through the presenter.
     */
    public static void finishDelayed(AddressActivity addressActivity) {
        addressActivity.toolbar.getHandler().postDelayed(addressActivity::onBackPressed, 100L);
    }

    @Override
    public final void clearLocationAddressError() {
        TextInputHelper.clearError(textInputAddress);
    }

    @Override
    public final boolean isLocationAddressEmpty() {
        // isEmpty is true for "" as well as null, so a field with no text counts as empty.
        return TextUtils.isEmpty(textEditAddress.getText().toString());
    }

    /**
     * A location is entered by hand when none was picked, or when the text was edited after
     * picking.
     */
    @Override
    public final boolean isLocationAddressEnterManual() {
        return textEditAddress.getSelectedLocation() == null || textEditAddress.hasTextChanged();
    }

    @Override
    public final void setLocation(GeoInformationItemModel location) {
        textEditAddress.setLocation(location);
        // Closes the suggestion list so it does not stay open over the location just set.
        textEditAddress.dismissDropDown();
    }

    @Override
    public final void setSuggestCountry(String locationCountryCode) {
        textEditAddress.setCountry(locationCountryCode);
    }

    @Override
    public final void displayCountry(int countryIconId, String countryName) {
        // Clearing first keeps the adapter at a single entry. For example, two calls leave only
        // the second country shown.
        countryAdapter.clear();
        countryAdapter.add(new SpinnerIconModel(countryIconId, countryName));
    }

    @Override
    public final void openSelectCountry(ArrayList<MenuSheetModel> items) {
        // The tag tells this sheet apart in onItemSelected.
        MenuSheet.newInstance("MenuSheetCountry", getString(R.string.title_country), items)
                .show(getSupportFragmentManager(), "MenuSheet");
    }

    @Override
    public final void setUiEnabled(boolean enabled) {
        textInputAddress.setEnabled(enabled);
        // The text input is enabled directly, and the two buttons and the spinner are enabled
        // together through ViewHelper.
        ViewHelper.setViewEnabled(enabled, findLocationButton, saveLocationButton, spinnerCountry);
    }

    @Override
    public final void showProgress(boolean inProgress) {
        if (inProgress) {
            progressHelper.show();
        } else {
            progressHelper.hide();
        }
    }

    @Override
    public final void showLocationAddressErrorEmpty() {
        String string = getString(R.string.dialog_enter_location_error_empty);
        TextInputHelper.setError(textInputAddress, string);
    }

    @Override
    public final void showLocationAddressErrorUnknown() {
        String string = getString(R.string.dialog_enter_location_error_unknown);
        TextInputHelper.setError(textInputAddress, string);
    }

    @Override
    public final void sendResult(GeoInformationItemModel location) {
        Intent intent = new Intent();
        // The caller reads the chosen location under AddressResults.EXTRA_LOCATION. RESULT_OK
        // marks it as a real result.
        intent.putExtra(AddressResults.EXTRA_LOCATION, location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void close() {
        // No data intent is set, so the caller gets result 0 with no location.
        setResult(resultCanceled);
        finish();
    }

    @Override
    public final void onItemSelected(int position, String tag) {
        // Comparing on the literal also copes with a null tag. Selections from any other sheet are
        // ignored.
        if ("MenuSheetCountry".equals(tag)) {
            // position indexes the countries list the presenter built the sheet from.
            presenter.onCountryChange(position);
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

        setContentView(R.layout.activity_address);
        // Binding needs the content view set above, since it looks the ids up in that layout.
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, this.getTitle());
        ToolbarHelper.setNavigationIconD03(toolbar);
        toolbar.setNavigationOnClickListener(v -> finishDelayed(this));

        // This must be set before onPostCreate, which calls back through the view.
        presenter.bindView(this);

        // The helper is built from bound views, so it must come after ButterKnife.bind.
        progressHelper = new FullScreenProgressHelper(progressBackground, progressBar);

        countryAdapter = new SpinnerIconAdapter(this);
        spinnerCountry.setAdapter(countryAdapter);
        // Blocks the spinner's own dropdown from opening. Country changes arrive through
        // onItemSelected instead.
        spinnerCountry.setBlockOpen(true);
        spinnerCountry.setSpinnerEventsListener(new CountryPickerListener(this));

        findLocationButton.setOnClickListener(v -> presenter.onClickFindLocation());

        saveLocationButton.setOnClickListener(v -> presenter.onClickSaveLocation());

        textEditAddress.setDisableShowHistory(true);
        textEditAddress.setType("insert");
        // The presenter gets the field's autocomplete callbacks directly. The editor action
        // listener wraps this activity.
        textEditAddress.setLocationAutoCompleteListener(presenter);
        textEditAddress.setOnEditorActionListener(new AddressEditorActionListener(this));
    }

    @Override
    public final void onDestroy() {
        // Order: progress helper, then bound views, then the location helper. After unbind the
        // bound view fields are null.
        progressHelper.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // This is paired with onResume.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The extra may be absent. In that case the default country is preselected and no location
        // is set. The location helper is created here, so onResume, onPause and the permission and
        // result forwards rely on onPostCreate having run. The framework calls it before onResume.
        GeoInformationItemModel location = getIntent().getParcelableExtra("AddressActivity.location");
        presenter.onCreate(this, location);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed on. The data intent is not forwarded to the
        // presenter.
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to the presenter after the framework's own handling.
        presenter.onProcessPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        // The presenter resumes before super.onResume, matching onPause, which also calls the
        // presenter before super.
        presenter.onResume();
        super.onResume();
    }
}
