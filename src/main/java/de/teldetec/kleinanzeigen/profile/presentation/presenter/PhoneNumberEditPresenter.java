/*
 * Runs the screen that edits one phone contact. onCreate fills in country, phone type and number
 * either from an existing ContactItemModel or from defaults. The picker callbacks and
 * onPhoneNumberChange update those fields, and onSaveClick validates them. It then either closes
 * with no change, creates a new contact, or edits the existing one. Requests run on the io
 * scheduler and report back on the Android main thread. bindView must come before onCreate and
 * every other call, because they all use the view. onUnbindView clears the view and unsubscribes
 * both requests.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactEditUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactNewUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.authentication.AuthenticateResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.ProfileScope;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodeModel;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypeModel;
import de.teldetec.kleinanzeigen.profile.data.local.PhoneTypes;
import de.teldetec.kleinanzeigen.profile.presentation.view.PhoneNumberEditView;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ProfileScope
public class PhoneNumberEditPresenter {

    /**
     * Numbers shorter than this many characters are rejected before the format check runs.
     */
    private static final int PHONE_NUMBER_LENGTH_MIN = 5;

    private final PreferenceHelper prefHelper;
    private final Formatter formatter;
    private final ContactEditUseCase contactEditUseCase;
    private final ContactNewUseCase contactNewUseCase;
    /**
     * Kept so onUnbindView can cancel a request that is still pending.
     */
    private Subscription subscriptionContactEdit;
    private Subscription subscriptionContactNew;

    private PhoneNumberEditView view;

    /**
     * Null means a new contact, and onSaveClick then creates one instead of editing.
     */
    private ContactItemModel contactInitial;
    /**
     * Only onPhoneNumberChange sets this, so it stays null until the view reports some text.
     */
    private String phoneNumber;
    /**
     * Holds the country string of the chosen code, not the numeric code. It is compared with
     * contactInitial.getCountry() when saving.
     */
    private String country;
    private int phoneTypeId;

    @Inject
    PhoneNumberEditPresenter(PreferenceHelper prefHelper,
                             Formatter formatter,
                             ContactEditUseCase contactEditUseCase,
                             ContactNewUseCase contactNewUseCase) {
        this.prefHelper = prefHelper;
        this.formatter = formatter;
        this.contactEditUseCase = contactEditUseCase;
        this.contactNewUseCase = contactNewUseCase;
    }

    public void bindView(PhoneNumberEditView view) {
        this.view = view;
    }

    /**
     * phoneTypeId 0 means no preset type. For a new contact, any other value is kept and the type
     * picker is locked. An existing contact fills in the number, type and country, and also locks
     * the picker.
     */
    public void onCreate(ContactItemModel contact, int phoneTypeId) {
        this.contactInitial = contact;
        CountryCodeModel countryCode;
        if (contactInitial == null) {
            countryCode = CountryCodes.DEFAULT_COUNTRY_CODE;
            if (phoneTypeId == 0) {
                this.phoneTypeId = PhoneTypes.DEFAULT_PHONE_TYPE.getTypeId();
            } else {
                this.phoneTypeId = phoneTypeId;
                view.setPhoneTypeEnabled(false);
            }
        } else {
            countryCode = CountryCodes.getCodeByCountry(contactInitial.getCountry());
            this.phoneTypeId = contactInitial.getTypeId();
            view.setPhoneNumber(contactInitial.getValue());
            view.setPhoneTypeEnabled(false);
        }
        country = countryCode.getCountry();

        view.displayDescription(contactInitial != null);
        view.displayCountryCode(countryCode.getCountryIconId(), getCodeCodePreview(view.getResources(), countryCode.getCode()));
        // Catches a type that is zero or negative from either branch. For example, a new contact
        // with phoneTypeId -1 stores -1 with the picker locked, then falls back to the default
        // type here.
        if (this.phoneTypeId <= 0) {
            this.phoneTypeId = PhoneTypes.DEFAULT_PHONE_TYPE.getTypeId();
        }
        displayPhoneTypeById(this.phoneTypeId);
    }

    public void onUnbindView() {
        view = null;
        SubscriptionUtil.unsubscribe(subscriptionContactEdit, subscriptionContactNew);
    }

    public void onBackPressed() {
        view.close();
    }

    public void onCountryCodeOpen() {
        view.openSelectCountryCode(getCountryCodesList(view.getResources()));
    }

    /**
     * position indexes CountryCodes.DEFAULT_COUNTRY_CODES_LIST, which has the same order as the
     * menu built by getCountryCodesList.
     */
    public void onCountryCodeChange(int position) {
        CountryCodeModel countryCode = CountryCodes.DEFAULT_COUNTRY_CODES_LIST.get(position);
        country = countryCode.getCountry();
        view.displayCountryCode(countryCode.getCountryIconId(), getCodeCodePreview(view.getResources(), countryCode.getCode()));
    }

    public void onPhoneTypeChange(int position) {
        PhoneTypeModel phoneTypeModel = PhoneTypes.DEFAULT_PHONE_TYPES.get(position);
        phoneTypeId = phoneTypeModel.getTypeId();
        view.displayPhoneType(phoneTypeModel.getIconId(), view.getResources().getString(phoneTypeModel.getNameId()));
    }

    public void onPhoneTypeOpen() {
        view.openSelectPhoneType(getPhoneTypesList(view.getResources()));
    }

    public void onPhoneNumberChange(String phone) {
        phoneNumber = phone;
        view.hideTextFieldError();
    }

    public void onSaveClick() {
        // TextUtils.isEmpty also treats null as empty, which covers a number that was never
        // entered.
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showTextFieldError(view.getResources().getString(R.string.phone_number_error_empty));
        } else if (phoneNumber.length() < PHONE_NUMBER_LENGTH_MIN) {
            // For example, "1234" has 4 characters, which is below 5, so the short-format message
            // is shown with the minimum filled in.
            view.showTextFieldError(view.getResources().getString(R.string.phone_number_error_short_format, PHONE_NUMBER_LENGTH_MIN));
        } else if (!formatter.isPhoneNumberFormatValid(phoneNumber, Countries.getFullCountryCodeByTeldetecCountryCode(country))) {
            view.showTextFieldError(view.getResources().getString(R.string.phone_number_error_invalid_format));
        } else if (contactInitial != null &&
                country.equals(contactInitial.getCountry()) &&
                phoneTypeId == contactInitial.getTypeId() &&
                getNumericCode(phoneNumber).equals(getNumericCode(contactInitial.getValue()))) {
            // Closing screen with no changes
            view.close();
        } else if (contactInitial == null) {
            createNewContact();
        } else {
            updateContact();
        }
    }

    private void updateContact() {
        view.setUiEnabled(false);
        view.showProgress(true);

        // The stored authentication result goes with the request.
        AuthenticateResultModel authData = prefHelper.getAuthenticateResult();
        // Both the edit and create flows disable input and show progress first. Success and
        // failure are then handled by the shared methods below.
        subscriptionContactEdit = contactEditUseCase.contactEdit(authData, contactInitial.getId(), phoneNumber, country, phoneTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ContactItemModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        processRespondError(e);
                    }

                    @Override
                    public void onNext(ContactItemModel newContact) {
                        processRespondSuccess(newContact);
                    }
                });
    }

    private void createNewContact() {
        view.setUiEnabled(false);
        view.showProgress(true);

        AuthenticateResultModel authData = prefHelper.getAuthenticateResult();
        subscriptionContactNew = contactNewUseCase.contactNew(authData, phoneNumber, country, phoneTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ContactItemModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        processRespondError(e);
                    }

                    @Override
                    public void onNext(ContactItemModel newContact) {
                        processRespondSuccess(newContact);
                    }
                });
    }

    /**
     * The user message of an ApiException is used when it is not empty. Any other error, or an
     * empty message, falls back to the generic server-problem string.
     */
    private void processRespondError(Throwable exception) {
        String errorMessage = null;

        // Enabling UI
        view.setUiEnabled(true);
        view.showProgress(false);

        if (exception instanceof ApiException) {
            errorMessage = ((ApiException) exception).getUserMessage();
        }

        // Displaying an error
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = view.getResources().getString(R.string.error_server_problem);
        }
        view.showSnackbarError(errorMessage);
    }

    /**
     * Hides the progress indicator and hands the contact the server returned to the view.
     */
    private void processRespondSuccess(ContactItemModel result) {
        // Hiding progress UI
        view.showProgress(false);

        // Sending result
        view.sendResult(result);
    }

    /**
     * Keeps only the ASCII digits 0 to 9, in order. For example, "(030) 12-34" becomes "0301234".
     * An empty string gives an empty string.
     */
    private String getNumericCode(String charSequence) {
        StringBuilder numeric = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            char ch = charSequence.charAt(i);
            if ('0' <= ch && ch <= '9') {
                numeric.append(ch);
            }
        }
        return numeric.toString();
    }

    /**
     * Formats the numeric code with profile_country_code_format, then places that text inside
     * profile_country_code_preview_format.
     */
    private String getCodeCodePreview(Resources res, int code) {
        return res.getString(R.string.profile_country_code_preview_format,
                res.getString(R.string.profile_country_code_format, code));
    }

    /**
     * Sets the field as well, so the stored type and the shown type stay the same.
     */
    private void displayPhoneTypeById(int phoneTypeId) {
        PhoneTypeModel phoneTypeModel = PhoneTypes.getPhoneTypeById(phoneTypeId);
        this.phoneTypeId = phoneTypeId;
        view.displayPhoneType(phoneTypeModel.getIconId(), view.getResources().getString(phoneTypeModel.getNameId()));
    }

    private ArrayList<MenuSheetModel> getCountryCodesList(Resources res) {
        // The size comes from DEFAULT_COUNTRY_CODES_MAP while the entries come from
        // DEFAULT_COUNTRY_CODES_LIST. The map must not hold more entries than the list, or get(i)
        // throws.
        int size = CountryCodes.DEFAULT_COUNTRY_CODES_MAP.size();
        ArrayList<MenuSheetModel> countryCodes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            CountryCodeModel model = CountryCodes.DEFAULT_COUNTRY_CODES_LIST.get(i);
            String name = res.getString(R.string.profile_country_list_format,
                    res.getString(model.getCountryNameId()),
                    res.getString(R.string.profile_country_code_format, model.getCode()));
            // Each entry holds its list index i, the position later passed to onCountryCodeChange.
            countryCodes.add(new MenuSheetModel(
                    name,
                    model.getCountryIconId(),
                    i
            ));
        }
        return countryCodes;
    }

    /**
     * The entries follow DEFAULT_PHONE_TYPES order, which is the list onPhoneTypeChange reads by
     * position.
     */
    private ArrayList<MenuSheetModel> getPhoneTypesList(Resources res) {
        int size = PhoneTypes.DEFAULT_PHONE_TYPES.size();
        ArrayList<MenuSheetModel> phoneTypes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PhoneTypeModel model = PhoneTypes.DEFAULT_PHONE_TYPES.get(i);
            String name = res.getString(model.getNameId());
            phoneTypes.add(new MenuSheetModel(
                    name,
                    model.getIconId(),
                    i
            ));
        }
        return phoneTypes;
    }
}
