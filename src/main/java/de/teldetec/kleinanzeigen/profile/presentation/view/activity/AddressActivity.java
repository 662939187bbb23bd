package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.address.Address2;
import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.location.LocationPresenter;
import app.di2.DependencyGraph;
import app.country.CountryCode;
import app.country.CountryEntry;
import app.profile.settings.AddressPresenter;
import app.contacts.ui.ContactSpinnerAdapter;
import app.status.StatusResult;
import tasks.ActivityRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import country.CountryPickerItems;

import util.ExtensionsKt;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import java.util.List;

import uihelpers.ProgressHandler;
import uihelpers.ToolbarHelper;

import listeners.MapAndLogoutClickListener;
import listeners.ReportAndCreditsClickListener;
import listeners.ViewClickHandler;

import profile.settings.CountryPickerListener;

import ui.resources.ResourcesOwner;

/**
 * Screen for choosing a country and an address. AddressPresenter keeps the state and calls back
 * through its view field, cast to AddressActivity.
 */
public class AddressActivity extends AppCompatActivity implements ResourcesOwner, MenuSheet.MenuSheetSelectionListener, LocationPresenter.ActivityResultListener {
    public static final int resultCanceled;

    @BindView
    View findLocationButton;

    @BindView
    View progressBackground;

    @BindView
    ProgressBar progressBar;

    @BindView
    View saveLocationButton;

    @BindView
    CustomSpinner spinnerCountry;

    public ContactSpinnerAdapter countryAdapter;

    @BindView
    LocationAutoCompleteTextView textEditAddress;

    @BindView
    TextInputLayout textInputAddress;

    @BindView
    Toolbar toolbar;

    public Unbinder unbinder;
    public AddressPresenter presenter;

    public ProgressHandler progressHelper;

    static {
        resultCanceled = 0;
    }

    /**
     * Waits 100 ms on the toolbar's handler. The toolbar must still be attached, since getHandler
     * returns null otherwise.
     */
    public static void finishDelayed(AddressActivity addressActivity) {
        addressActivity.toolbar.getHandler().postDelayed(new ActivityRunnable(3, addressActivity), 100L);
    }

    public final void hideError() {
        ExtensionsKt.clearError(textInputAddress);
    }

    public final boolean isAddressEmpty() {
        return TextUtils.isEmpty(textEditAddress.getText().toString());
    }

    /**
     * A location is invalid when none was picked, or when the text was edited after picking.
     */
    public final boolean isLocationInvalid() {
        return textEditAddress.getSelectedLocation() == null || textEditAddress.hasTextChanged();
    }

    public final void setSelectedLocation(Address2 location) {
        textEditAddress.setLocation(location);
        textEditAddress.dismissDropDown();
    }

    public final void showCountry(String locationCountryCode) {
        textEditAddress.setCountry(locationCountryCode);
    }

    public final void setInputEnabled(boolean enabled) {
        textInputAddress.setEnabled(enabled);
    }

    public final void showEmptyError() {
        String string = getString(R.string.dialog_enter_location_error_empty);
        ExtensionsKt.showError(textInputAddress, string);
    }

    public final void showUnknownError() {
        String string = getString(R.string.dialog_enter_location_error_unknown);
        ExtensionsKt.showError(textInputAddress, string);
    }

    @Override
    public final boolean onCheckPermission(int requestCode, int resultCode) {
        LocationPresenter countrySelector = presenter.countrySelector;
        return countrySelector.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onItemSelected(int position, String tag) {
        // Only the country menu sheet is handled here, and other tags are ignored.
        String str2 = "MenuSheetCountry";
        boolean zoneMatches = str2.equals(tag);
        if (zoneMatches) {
            AddressPresenter countrySelector = presenter;
            // Changing the country drops the chosen location, and the same null is pushed into the
            // text field below.
            countrySelector.selectedLocation = null;
            List<CountryEntry> countryList = CountryCode.COUNTRY_LIST;
            // position indexes CountryCode.COUNTRY_LIST directly, so the menu sheet must list
            // countries in that order.
            CountryEntry country = countryList.get(position);
            ResourcesOwner view = countrySelector.view;
            String countryCode = country.code;
            ((AddressActivity)view).showCountry(countryCode);
            view = countrySelector.view;
            String countryName = AddressPresenter.formatCountry(view.getResources(), country);
            AddressActivity adapter = ((AddressActivity)view);
            // The country adapter only ever holds one entry, the current country.
            adapter.countryAdapter.clear();
            StatusResult statusResult = new StatusResult(country.id, countryName);
            adapter.countryAdapter.add(statusResult);
            view = countrySelector.view;
            Address2 selectedLocation = countrySelector.selectedLocation;
            ((AddressActivity)view).setSelectedLocation(selectedLocation);
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called. The activity finishes with result 0 only while the presenter still
        // has a view.
        ResourcesOwner view = presenter.view;
        if (view != null) {
            AddressActivity activity = (AddressActivity) view;
            activity.setResult(0);
            activity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder holder = ComponentHolder.instance;
        AppComponentImpl component = holder.component;
        // Fails here with a NullPointerException if the holder has no component yet.
        component.getClass();
        DependencyGraph graph = new DependencyGraph(component);
        presenter = graph.clientProvider.get();

        setContentView(R.layout.activity_address);
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.setTitle(toolbar, this.getTitle());
        ToolbarHelper.setupNavigation(toolbar);
        ReportAndCreditsClickListener listener = new ReportAndCreditsClickListener(3, this);
        toolbar.setNavigationOnClickListener(listener);

        AddressPresenter countrySelector2 = presenter;
        // This must be set before onPostCreate, which calls back through presenter.view.
        countrySelector2.view = this;

        ProgressHandler progressHandler = new ProgressHandler(progressBackground, progressBar);
        progressHelper = progressHandler;

        countryAdapter = new ContactSpinnerAdapter(this);
        spinnerCountry.setAdapter(countryAdapter);
        // The spinner's own dropdown is blocked, so changes arrive through the listener set next
        // and through onItemSelected.
        spinnerCountry.setBlockOpen(true);
        CountryPickerListener pickerListener = new CountryPickerListener(this);
        spinnerCountry.setSpinnerEventsListener(pickerListener);

        MapAndLogoutClickListener clickListener = new MapAndLogoutClickListener(4, this);
        findLocationButton.setOnClickListener(clickListener);

        ViewClickHandler clickListener2 = new ViewClickHandler(4, this);
        saveLocationButton.setOnClickListener(clickListener2);

        textEditAddress.setDisableShowHistory(true);
        textEditAddress.setType("insert");
        // The presenter receives autocomplete events from the address field.
        textEditAddress.setLocationAutoCompleteListener(presenter);
        AddressEditorActionListener listener2 = new AddressEditorActionListener(this);
        textEditAddress.setOnEditorActionListener(listener2);
    }

    @Override
    public final void onDestroy() {
        // Order: progress handler, then bound views, then the location presenter. After unbind the
        // bound view fields are null.
        ProgressHandler handler = progressHelper;
        handler.dispose();
        unbinder.unbind();
        LocationPresenter presenter = this.presenter.countrySelector;
        presenter.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        LocationPresenter presenter = this.presenter.countrySelector;
        // This is paired with register in onResume.
        presenter.locationCache.unregister(presenter);
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String str = "AddressActivity.location";
        AddressPresenter presenter = this.presenter;
        Intent intent = getIntent();
        // The extra may be absent. In that case Germany is preselected and no location is set.
        Address2 location = (Address2) intent.getParcelableExtra(str);
        // countrySelector is created only here, so onResume, onPause and the permission and result
        // forwards rely on onPostCreate having run. The framework calls it before onResume.
        LocationPresenter location2 = new LocationPresenter(this, presenter.tracker, presenter.countryCatalog, presenter.repository, presenter);
        presenter.countrySelector = location2;
        CountryEntry countryOfLocation;
        ResourcesOwner view;
        if (location != null) {
            countryOfLocation = CountryCode.getCountry(location.countryCode);
            view = presenter.view;
            ((AddressActivity)view).setSelectedLocation(location);
        } else {
            countryOfLocation = CountryPickerItems.germany;
        }
        view = presenter.view;
        String locationCountryCode = countryOfLocation.code;
        ((AddressActivity)view).showCountry(locationCountryCode);
        view = presenter.view;
        // This is the same single-entry adapter update as in onItemSelected.
        String countryName = AddressPresenter.formatCountry(view.getResources(), countryOfLocation);
        AddressActivity adapter = ((AddressActivity)view);
        adapter.countryAdapter.clear();
        StatusResult statusResult = new StatusResult(countryOfLocation.id, countryName);
        adapter.countryAdapter.add(statusResult);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LocationPresenter countrySelector = presenter.countrySelector;
        countrySelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        LocationPresenter presenter = this.presenter.countrySelector;
        presenter.locationCache.register(presenter, false);
        super.onResume();
    }
}
