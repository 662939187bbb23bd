/*
 * Lets the user edit saved contact data: a read-only email, nickname, phone, country and address,
 * loaded from PreferenceHelper and written back to it. Typing an address starts
 * GeoInformationUseCase lookups, and their results replace the dropdown suggestions. The
 * find-location button goes through CurrentLocationRequestHelper, which answers through the
 * LocationResults callbacks. mGeoInfo is the shared location that gets saved; it comes from
 * preferences, a located position or a tapped suggestion, never from typed text alone. Saving
 * first checks the phone and address, then writes the preferences and closes the screen.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.location.domain.GeoInformationUseCase;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.util.PhoneNumberModifier;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;
import de.teldetec.kleinanzeigen.util.location.CurrentLocationRequestHelper;
import de.teldetec.kleinanzeigen.util.location.LocationFailReason;
import de.teldetec.kleinanzeigen.util.ui.TextInputHelper;
import de.teldetec.kleinanzeigen.util.ui.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ContactActivity extends AppCompatActivity implements CurrentLocationRequestHelper.LocationResults {

    @BindView(R.id.full_screen_toolbar) Toolbar toolbar;
    @BindView(R.id.contacts_button_find_location) View buttonFindLocation;
    @BindView(R.id.contacts_button_action_set) View buttonSave;
    @BindView(R.id.contacts_button_verify_phone) View buttonVerifyPhone;
    @BindView(R.id.contacts_text_edit_email) TextInputEditText textEditEmail;
    @BindView(R.id.contacts_text_edit_nickname) TextInputEditText textEditNickname;
    @BindView(R.id.contacts_text_edit_phone) TextInputEditText textEditPhone;
    @BindView(R.id.contacts_spinner_country) AppCompatSpinner spinnerCountry;
    @BindView(R.id.contacts_text_edit_address) AppCompatAutoCompleteTextView textAutoCompleteAddress;
    @BindView(R.id.contacts_text_input_address) TextInputLayout textInputAddress;
    @BindView(R.id.contacts_text_input_phone) TextInputLayout textInputPhone;
    @BindView(R.id.contacts_progressbar_find_location) ProgressBar progressbarFindLocation;
    @BindView(R.id.contacts_email_verified_group) Group emailVerifiedGroup;
    @BindView(R.id.contacts_phone_verified_group) Group phoneVerifiedGroup;

    @Inject Analytics analytics;
    @Inject GeoInformationUseCase getLocationUseCase;
    @Inject PreferenceHelper prefHelper;

    private Subscription geoInformationSubscription;
    /**
     * This is replaced by a new adapter each time suggestions arrive, so its contents always match
     * mLocationSuggestions at that moment.
     */
    private ArrayAdapter<String> mSuggestionAdapter;
    /**
     * Kept in the same order as the strings in the suggestion adapter, so a tapped dropdown
     * position indexes straight into this list.
     */
    private List<GeoInformationItemModel> mLocationSuggestions;

    /**
     * Only this value is validated and saved. Editing the address text by hand does not change it,
     * so the visible text and the saved location can differ.
     */
    private GeoInformationItemModel mGeoInfo;
    private TextWatcher mTextWatcher;
    /**
     * When true, the next afterTextChanged call or the next incoming lookup result is skipped
     * once, and the flag resets.
     */
    private boolean mIgnoreNextTextChange = false;
    private Unbinder unbinder;

    private CurrentLocationRequestHelper locationHelper;
    /**
     * Passed to requestLocation as the request id. The callbacks receive it as requestId but do
     * not check it.
     */
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInstance.getComponent().inject(this);
        setContentView(R.layout.activity_contact);
        unbinder = ButterKnife.bind(this);
        locationHelper = new CurrentLocationRequestHelper(this, analytics, getLocationUseCase, prefHelper, this);

        toolbar.setTitle(R.string.title_contact);
        ToolbarHelper.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener((View v) -> finish());

        String email = prefHelper.getLastContactEmail();
        String phone = prefHelper.getLastContactPhone();
        String contactNickname = prefHelper.getLastNickname();
        // When no valid location is held, the saved contact location from preferences is used,
        // which may still be null.
        if (mGeoInfo == null || !mGeoInfo.isValid()) {
            mGeoInfo = prefHelper.getContactLocationData();
        }

        initUi(mGeoInfo, email, contactNickname, phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationHelper.onResume();
        analytics.trackScreen(this, "Contact Data");
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending address lookup so its result does not reach a stopped screen.
        SubscriptionUtil.unsubscribe(geoInformationSubscription);
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down and the views unbound before the framework's own destroy step
        // runs.
        locationHelper.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onGetLocationStarting() {
        // The watcher is taken off while the loading text is set. Otherwise that text, being
        // longer than one character, would start an address lookup.
        if (mTextWatcher != null) {
            textAutoCompleteAddress.removeTextChangedListener(mTextWatcher);
        }

        textAutoCompleteAddress.setText(R.string.location_loading);
        textAutoCompleteAddress.setTextColor(getResources().getColor(R.color.blue_grey_300));
        if (mTextWatcher != null) {
            textAutoCompleteAddress.addTextChangedListener(mTextWatcher);
        }
        TextInputHelper.clearError(textInputAddress);

        // Input is locked until onGetLocationFinishing runs.
        textAutoCompleteAddress.setEnabled(false);
        buttonFindLocation.setVisibility(View.INVISIBLE);
        progressbarFindLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetLocationFinishing() {
        buttonFindLocation.setVisibility(View.VISIBLE);
        progressbarFindLocation.setVisibility(View.INVISIBLE);
        textAutoCompleteAddress.setEnabled(true);
        textAutoCompleteAddress.setTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    public void onCloseLocationFailDialog(String message, int requestId, LocationFailReason reason) {
        // not used
    }

    @Override
    public void onGetLocationSuccess(int requestId, GeoInformationItemModel geoInformationItem) {
        // The located country must appear in the country_internal array. If it does not, a toast
        // is shown, the result is dropped and mGeoInfo keeps its earlier value.
        int countryPos = getCountryListPosition(geoInformationItem.getCountry());
        if (countryPos == -1) {
            Toast.makeText(this, R.string.location_error_invalid, Toast.LENGTH_LONG).show();
            return;
        }
        mGeoInfo = geoInformationItem;

        // The spinner is rebuilt with the new preselection, so its listener compares later picks
        // against the located country. initEtSearch puts in the address text without starting a
        // lookup.
        initCountrySpinner(countryPos);
        initEtSearch(mGeoInfo.toString());
    }

    @Override
    public void onGetLocationFail(int requestId, LocationFailReason reason) {
        String failText = locationHelper.getLocationFailText(reason);
        if (!TextUtils.isEmpty(failText)) {
            Toast.makeText(this, failText, Toast.LENGTH_LONG).show();
        }

        // Empty text does not start a lookup, because the watcher needs more than one character.
        textAutoCompleteAddress.setText("");
        TextInputHelper.setError(textInputAddress, getString(R.string.contacts_error_address_empty));
    }

    private void initUi(GeoInformationItemModel geoInfo, String email, String contactNickname,
                        String phone) {
        buttonSave.setOnClickListener((View v) -> onClickSave());
        buttonFindLocation.setOnClickListener((View v) -> locationHelper.requestLocation("contact_data_screen", LOCATION_REQUEST));

        if (!TextUtils.isEmpty(phone)) {
            textEditPhone.setText(phone);
        }

        // The position is -1 when there is no saved location or its country is not listed.
        int countryListPos = getCountryListPosition(geoInfo != null ? geoInfo.getCountry() : null);
        initCountrySpinner(countryListPos);
        initEtSearch(geoInfo != null ? geoInfo.toString() : null);

        showEmailVerified(false);
        showPhoneVerified(false);
        showPhoneVerification(false);

        // The email is shown but cannot be edited here, and saveUserContactData never writes it.
        textEditEmail.setText(email);
        textEditEmail.setEnabled(false);
        textEditNickname.setText(contactNickname);
    }

    /**
     * Spinner positions index both R.array.country, which is displayed, and
     * R.array.country_internal, which is used for lookups and phone codes. The code relies on the
     * two arrays having the same order.
     */
    private void initCountrySpinner(int preselection) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.country, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // add selected country to prefs
                // if the user chose another country than the prepopulated one, clear the address
                prefHelper.setLastContactCountrySelected(pos);
                // The position is saved on every selection. The address is cleared only when the
                // pick differs from the preselection, so a selection at the preselected position
                // (for example 3 with preselection 3) keeps it.
                if (preselection != pos) {
                    textAutoCompleteAddress.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        spinnerCountry.setAdapter(adapter);
        spinnerCountry.setSelection(preselection);
        spinnerCountry.setOnItemSelectedListener(listener);
    }

    /**
     * The old watcher is removed before the text is set, which stops the new text from starting a
     * lookup and stops a second watcher from being attached. A fresh empty suggestion adapter and
     * a new watcher are then installed.
     */
    private AutoCompleteTextView initEtSearch(String autoText) {
        if (mTextWatcher != null) {
            textAutoCompleteAddress.removeTextChangedListener(mTextWatcher);
        }

        // Null or empty text leaves the current field contents and any error unchanged.
        if (!TextUtils.isEmpty(autoText)) {
            textAutoCompleteAddress.setText(autoText);
            TextInputHelper.clearError(textInputAddress);
        }

        ArrayList<String> list = new ArrayList<>();
        mSuggestionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, list);
        mSuggestionAdapter.setNotifyOnChange(true);

        textAutoCompleteAddress.setAdapter(mSuggestionAdapter);
        initTextWatcher();
        textAutoCompleteAddress.addTextChangedListener(mTextWatcher);
        textAutoCompleteAddress.setOnItemClickListener(mLocationAutoCompleteClickListener);
        return textAutoCompleteAddress;
    }

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // not needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // not needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mIgnoreNextTextChange) {
                    mIgnoreNextTextChange = false;
                    return;
                }
                // Lookups need at least two characters: "B" does nothing, while "Be" sends a
                // query.
                if (editable.toString().length() > 1) {
                    // The lookup country is the last spinner position stored in preferences,
                    // mapped through country_internal, and not read from the spinner directly.
                    int curCountry = prefHelper.getLastContactCountrySelected();
                    String[] arrayCountryInternal = getResources().getStringArray(R.array.country_internal);
                    String country = arrayCountryInternal[curCountry];
                    // Only the latest subscription is kept in this field, and that is the one
                    // onStop cancels.
                    geoInformationSubscription = getLocationUseCase.getGeoInfo(editable.toString(), country, "insert")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<GeoInformationModel>() {
                                @Override
                                public void onCompleted() {
                                    // not needed
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure a toast is shown and the existing suggestions
                                    // stay as they are.
                                    Timber.d("getGeoInfo error");
                                    Toast.makeText(ContactActivity.this,
                                            R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onNext(GeoInformationModel geoInformationModel) {
                                    if (mIgnoreNextTextChange) {
                                        mIgnoreNextTextChange = false;
                                        return;
                                    }
                                    // An empty result keeps the previous suggestions.
                                    if (!geoInformationModel.hasLocations()) {
                                        return;
                                    }

                                    mLocationSuggestions = geoInformationModel.getGeoInformationItems();
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < mLocationSuggestions.size(); i++) {
                                        list.add(mLocationSuggestions.get(i).toString());
                                    }
                                    // A new adapter is built from the result list and set on the
                                    // field, so the dropdown shows exactly these suggestions in
                                    // the order of mLocationSuggestions.
                                    mSuggestionAdapter = new ArrayAdapter<>(ContactActivity.this,
                                            android.R.layout.simple_dropdown_item_1line, list);
                                    textAutoCompleteAddress.setAdapter(mSuggestionAdapter);
                                    mSuggestionAdapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        };
    }

    private final AdapterView.OnItemClickListener mLocationAutoCompleteClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes mLocationSuggestions, which matches the adapter filled in
            // onNext.
            mGeoInfo = mLocationSuggestions.get(position);
            TextInputHelper.clearError(textInputAddress);
            TeldetecHelper.hideKeyboard(textAutoCompleteAddress);

            // The dropdown pick changes the field text; this flag stops the next text change or
            // lookup result from overwriting the chosen suggestion.
            mIgnoreNextTextChange = true;
        }
    };

    @SuppressWarnings("unused")
    public void onClickSave() {
        // If validation fails, nothing is saved and the screen stays open with the errors shown.
        if (isInputValid()) {
            saveUserContactData();
            analytics.trackEvent("Customer", "Contact Data changed", "");
            finish();
        }
    }

    private void saveUserContactData() {
        // mGeoInfo is non-null here because isInputValid requires it. If the country is not listed
        // (-1), the stored spinner position is left unchanged.
        int countryListPos = getCountryListPosition(mGeoInfo.getCountry());
        if (countryListPos >= 0) {
            prefHelper.setLastContactCountrySelected(countryListPos);
        }

        String phone = textEditPhone.getText().toString();
        String nickname = textEditNickname.getText().toString();
        // The phone is stored only when it is not empty, with the country code of the address
        // country prepended; a country missing from the list prepends none. An empty phone keeps
        // the previously stored number.
        if (!TextUtils.isEmpty(phone)) {
            String[] arrayCountryInternal = getResources().getStringArray(R.array.country_internal);
            String prependedPhone = PhoneNumberModifier.prependCountryCode(phone,
                    countryListPos >= 0 ? arrayCountryInternal[countryListPos] : null);
            prefHelper.setLastContactPhone(prependedPhone);
        }

        // The nickname is stored as typed, including when it is empty.
        prefHelper.setLastContactLocationname(mGeoInfo.toString());
        prefHelper.setContactLocationData(mGeoInfo);
        prefHelper.setLastNickname(nickname);
    }

    private boolean isInputValid() {
        String phone = textEditPhone.getText().toString();

        boolean phoneOk;

        // An empty phone is accepted, but one to five characters is rejected: "12345" gets the
        // error, while "123456" passes.
        if (!TextUtils.isEmpty(phone)
                && phone.length() > 0
                && phone.length() < 6) {
            TextInputHelper.setError(textInputPhone, getString(R.string.contacts_error_phone));
            phoneOk = false;
        } else {
            phoneOk = true;
            TextInputHelper.clearError(textInputPhone);
        }

        String textAddress = textAutoCompleteAddress.getText().toString();
        // The address needs non-empty text plus a non-null, valid mGeoInfo. The text is not
        // compared with mGeoInfo, so hand-edited text passes as long as an earlier valid location
        // is held.
        boolean addressOk = !TextUtils.isEmpty(textAddress) && mGeoInfo != null && mGeoInfo.isValid();
        if (!addressOk) {
            // Empty text gets the empty-address message; any other failure gets the second
            // message.
            int errorText = TextUtils.isEmpty(textAddress) ? R.string.contacts_error_address_empty : R.string.contacts_error_address_no_zip;
            TextInputHelper.setError(textInputAddress, getString(errorText));
        } else {
            TextInputHelper.clearError(textInputAddress);
        }

        // Both checks run before returning, so phone and address errors are shown together.
        return addressOk && phoneOk;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The location helper gets the first chance to handle the permission result; only results
        // it does not handle go to the framework.
        boolean handled = locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The intent data is not passed to the helper; only unhandled results reach the framework
        // with it.
        boolean handled = locationHelper.onActivityResult(requestCode, resultCode);
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A linear search of country_internal that returns the first equal index. A null or unlisted
     * country returns -1, because equals(null) is false.
     */
    private int getCountryListPosition(String country) {
        int pos = 0;
        String[] arrayCountryInternal = getResources().getStringArray(R.array.country_internal);
        for (String s : arrayCountryInternal) {
            if (s.equals(country)) {
                return pos;
            }
            pos++;
        }
        return -1;
    }

    @SuppressWarnings("unused")
    private void showEmailVerified(boolean visible) {
        showVerified(visible, emailVerifiedGroup, textEditEmail);
    }

    @SuppressWarnings("unused")
    private void showPhoneVerified(boolean visible) {
        showVerified(visible, phoneVerifiedGroup, textEditPhone);
    }

    @SuppressWarnings("unused")
    private void showPhoneVerification(boolean visible) {
        buttonVerifyPhone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When visible, the group is shown and the field's right padding is set to the verified
     * dimension. When hidden, the group is gone and the right padding is 0. The other paddings are
     * kept.
     */
    private void showVerified(boolean visible, Group group, TextInputEditText textInputEditText) {
        int padding = 0;
        if (visible) {
            group.setVisibility(View.VISIBLE);
            padding = (int) getResources().getDimension(R.dimen.text_input_edit_verified_padding);
        } else {
            group.setVisibility(View.GONE);
        }
        textInputEditText.setPadding(textInputEditText.getPaddingLeft(),
                textInputEditText.getPaddingTop(),
                padding,
                textInputEditText.getPaddingBottom());
    }
}
