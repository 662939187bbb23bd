/*
 * Drives the contact-data settings screen. It fills a SettingsView from values held in
 * PreferenceHelper, reloads the contact list through GetContactsUseCase and deletes entries
 * through ContactDeleteUseCase. RxJava runs both calls on the io scheduler and delivers their
 * results on the main thread. Calls must go bindView, then onCreate, which creates the main-thread
 * Handler that later methods post to, and must end with onUnbindView. Add and edit results wait in
 * newContact or updatedContact until the next reload, which highlights the entry and may schedule
 * a delayed verify promo; verifyContact then holds the entry that onStartVerifyClick opens.
 */
package de.teldetec.kleinanzeigen.profile.presentation.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallalin.data.entity.contacts.DeleteContactResponse;
import de.teldetec.kleinanzeigen.gallalin.domain.ContactDeleteUseCase;
import de.teldetec.kleinanzeigen.gallalin.domain.GetContactsUseCase;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.ProfileScope;
import de.teldetec.kleinanzeigen.profile.data.local.Countries;
import de.teldetec.kleinanzeigen.profile.data.local.CountryCodes;
import de.teldetec.kleinanzeigen.profile.presentation.view.SettingsView;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumbersAdapter;
import de.teldetec.kleinanzeigen.util.Formatter;
import de.teldetec.kleinanzeigen.util.SubscriptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ProfileScope
public class SettingsPresenter implements PhoneNumbersAdapter.PhoneNumberActionListener {

    /**
     * Delay in milliseconds between a successful reload and the verify promo dialog opening.
     */
    private static final long VERIFY_PROMO_SHOW_PERIOD_MILLIS = 450L;
    private final PreferenceHelper prefHelper;
    private final GetContactsUseCase getContactsUseCase;
    private final ContactDeleteUseCase contactDeleteUseCase;
    private final Formatter formatter;
    private final Analytics analytics;

    /**
     * Holds the latest contact reload so onUnbindView can cancel it if it is still running.
     */
    private Subscription subscriptionGetContacts;
    private Subscription subscriptionContactDelete;
    /**
     * Null before bindView and after onUnbindView; subscriber callbacks and posted lambdas read
     * this field when they run, not when they are created.
     */
    private SettingsView view;
    /**
     * Created in onCreate on the main looper; the delayed scroll and the verify promo runnables
     * are posted to it.
     */
    private Handler handler;
    /**
     * Pending promo runnable from planToShowVerifyPromo, or null once it has been cancelled.
     */
    private Runnable verifyPromoAction;
    /**
     * Set by onPhoneNumberAdd or onPhoneNumberEdit and cleared after the next reload, whether it
     * succeeds or fails; when both are set, updatedContact takes precedence in updatePhoneNumber.
     */
    private ContactItemModel newContact;
    private ContactItemModel updatedContact;
    /**
     * Unverified, non-fax entry from the last successful reload; onStartVerifyClick opens it once
     * and then clears it.
     */
    private ContactItemModel verifyContact;

    @Inject
    SettingsPresenter(PreferenceHelper prefHelper, Formatter formatter, Analytics analytics, GetContactsUseCase getContactsUseCase, ContactDeleteUseCase contactDeleteUseCase) {
        this.prefHelper = prefHelper;
        this.formatter = formatter;
        this.analytics = analytics;
        this.getContactsUseCase = getContactsUseCase;
        this.contactDeleteUseCase = contactDeleteUseCase;
    }

    public void bindView(final SettingsView view) {
        this.view = view;
    }

    public void onCreate(final Activity activity) {
        // Must come first, because the cached branch below and every later promo posts to this
        // handler.
        handler = new Handler(Looper.getMainLooper());
        analytics.trackScreen(activity, "Contact Data");
        updateProfileName(getNickname());
        view.showPasswordLayout(prefHelper.getTeldetecLoggedIn());
        view.setEmailLabel(prefHelper.getLastContactEmail());
        updateLocationLabel(prefHelper.getContactLocationData());
        prefHelper.clearPhoneVerificationLock(System.currentTimeMillis() - 600000L);
        final boolean isSyncContactsTime = prefHelper.isSyncContactsTime(System.currentTimeMillis());
        // A network reload happens when the sync-time check passes or a forced sync is flagged;
        // otherwise the cached list is shown without a network call.
        if (isSyncContactsTime || prefHelper.isForceSyncContacts()) {
            loadAllContacts();
        } else {
            final List<ContactItemModel> allContacts = prefHelper.getAllContacts();
            setEmailStatus(allContacts);
            showPhoneNumbers(allContacts);
            // The scroll runs 100 ms later on the main thread, after the cached list has been
            // handed to the view.
            handler.postDelayed(() -> view.scrollToStart(), 100);
        }
    }

    /**
     * Cancels posted runnables and both subscriptions before the view is dropped, so no delayed
     * callback or late network result runs against a null view.
     */
    public void onUnbindView() {
        if (verifyPromoAction != null) {
            handler.removeCallbacks(verifyPromoAction);
            verifyPromoAction = null;
        }
        // Passing null clears every posted item, including the delayed scroll from onCreate.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        view = null;
        SubscriptionUtil.unsubscribe(subscriptionGetContacts, subscriptionContactDelete);
    }

    /**
     * Drops a pending verify promo so it cannot open while the screen closes.
     */
    public void onBackPressed() {
        if (verifyPromoAction != null) {
            handler.removeCallbacks(verifyPromoAction);
            verifyPromoAction = null;
        }

        view.close();
    }

    public void onEditProfileClick() {
        view.openEditProfileName(getNickname());
    }

    public void onEditPasswordClick() {
        view.openEditPassword();
    }

    public void onAddPhoneNumberClick() {
        view.openAddPhoneNumber();
    }

    public void onPhoneNumberEditClick(ContactItemModel contactItem) {
        view.openEditPhoneNumber(contactItem);
    }

    public void onPhoneNumberDeleteClick(ContactItemModel contactItem) {
        // Entries whose isCanDelete is false never reach the server; the user gets a dialog
        // instead.
        if (contactItem.isCanDelete()) {
            deleteContact(contactItem.getId());
        } else {
            view.showDialogPhoneNumberCantDelete();
        }
    }

    public void onEditAddressClick() {
        view.openEditAddress(prefHelper.getContactLocationData());
    }

    public void onSetProfileName(final String name) {
        prefHelper.setLastNickname(name);
        updateProfileName(name);
    }

    public void onAddressChange(GeoInformationItemModel geoInfo) {
        // The label updates even for null and then shows the undefined state, but a null location
        // is not saved, so the previously stored value stays in preferences.
        updateLocationLabel(geoInfo);
        if (geoInfo != null) {
            prefHelper.setContactLocationData(geoInfo);
        }
    }

    public void onPhoneNumberAdd(final ContactItemModel contactItem) {
        // The added entry is kept until the reload finishes, so that updatePhoneNumber can
        // highlight it by id in the fresh list.
        newContact = contactItem;
        loadAllContacts();
    }

    public void onPhoneNumberEdit(final ContactItemModel contactItem) {
        updatedContact = contactItem;
        loadAllContacts();
    }

    /**
     * Marks only the first stored entry with a matching id as verified and writes the list back;
     * the view is told about the id even when no stored entry matches.
     */
    public void onPhoneNumberVerify(final Integer verifyContactId) {
        final List<ContactItemModel> contactItemModels = prefHelper.getAllContacts();
        for (int i = 0; i < contactItemModels.size(); i++) {
            final ContactItemModel contactItemModel = contactItemModels.get(i);
            if (verifyContactId.equals(contactItemModel.getId())) {
                contactItemModel.setVerified(true);
                prefHelper.setAllContactsOnly(contactItemModels);
                break;
            }
        }
        view.setPhoneNumberVerifying(verifyContactId);
    }

    public void onStartVerifyClick() {
        // Consumes verifyContact, so a second tap does nothing until another reload sets a new
        // entry.
        if (verifyContact == null) return;
        view.openVerifyPhoneNumber(verifyContact);
        verifyContact = null;
    }

    /**
     * Falls back to the Facebook last name when no nickname was stored; the result can still be
     * empty.
     */
    private String getNickname() {
        final String nickname = prefHelper.getLastNickname();
        if (TextUtils.isEmpty(nickname)) {
            return prefHelper.getFacebookLastName();
        }
        return nickname;
    }

    /**
     * Visibility depends on the stored nickname through getNickname, while the label text is the
     * name argument; onSetProfileName stores the name first, so the two agree there.
     */
    private void updateProfileName(final String name) {
        if (TextUtils.isEmpty(getNickname())) {
            view.showProfileNameLabel(false);
            view.showProfileNameStatusUndefined(true);
        } else {
            view.setProfileNameLabel(name);
            view.showProfileNameLabel(true);
            view.showProfileNameStatusUndefined(false);
        }
    }

    /**
     * A location whose toString is empty is treated like null and shows the undefined state.
     * Otherwise the label is that string formatted together with the country name resource found
     * through getCountry.
     */
    private void updateLocationLabel(final GeoInformationItemModel locationData) {
        if (locationData == null) {
            view.showAddressLabel(false);
            view.showAddressStatusUndefined(true);
        } else {
            final String locationDataString = locationData.toString();
            if (TextUtils.isEmpty(locationDataString)) {
                view.showAddressLabel(false);
                view.showAddressStatusUndefined(true);
            } else {
                final int countryNameId = Countries.getCountryByName(locationData.getCountry()).getCountryNameId();
                final String countryName = view.getResources().getString(countryNameId);
                view.setAddressLabel(view.getResources().getString(R.string.settings_location_label_format, locationDataString, countryName));
                view.showAddressLabel(true);
                view.showAddressStatusUndefined(false);
            }
        }
    }

    /**
     * Removes only the first entry with this id and saves the list; nothing is written when no
     * entry matches.
     */
    private void deletePhoneNumberFromPreferences(final Integer contactId) {
        final List<ContactItemModel> contactItemModels = prefHelper.getAllContacts();
        for (int i = 0; i < contactItemModels.size(); i++) {
            final ContactItemModel contactItemModel = contactItemModels.get(i);
            if (contactId.equals(contactItemModel.getId())) {
                contactItemModels.remove(i);
                prefHelper.setAllContactsOnly(contactItemModels);
                break;
            }
        }
    }

    private void deleteContact(final Integer contactId) {
        // The UI stays disabled and the progress indicator shown until onNext or onError restores
        // them; onCompleted leaves both alone.
        view.setUiEnabled(false);
        view.showProgress(true);
        // The work subscribes on the io scheduler while callbacks run on the main thread, so the
        // view calls inside them happen on the UI thread.
        subscriptionContactDelete = contactDeleteUseCase.contactDelete(prefHelper.getAuthenticateResult(), contactId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<DeleteContactResponse>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.setUiEnabled(true);
                        view.showProgress(false);
                        // Only an ApiException carries a user message; any other error passes null
                        // to showError.
                        String userMessage = null;
                        if (e instanceof ApiException) {
                            userMessage = ((ApiException) e).getUserMessage();
                        }
                        view.showError(userMessage);
                    }

                    @Override
                    public void onNext(final DeleteContactResponse response) {
                        view.setUiEnabled(true);
                        view.showProgress(false);
                        // The row leaves the view and the cached list only after the server has
                        // confirmed the delete.
                        view.deletePhoneNumber(contactId);
                        deletePhoneNumberFromPreferences(contactId);
                        view.showToastPhoneNumberSuccessDelete();
                    }
                });
    }

    /**
     * Shared by onCreate and by the add and edit results; on success the fresh list is stored in
     * preferences together with the current time.
     */
    private void loadAllContacts() {
        view.setUiEnabled(false);
        view.showProgress(true);
        subscriptionGetContacts = getContactsUseCase.getContacts(prefHelper.getAuthenticateResult())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetContactsResultModel>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Discards pending add and edit results so a later reload will not
                        // highlight them, then falls back to the cached contacts.
                        updatedContact = null;
                        newContact = null;
                        view.setUiEnabled(true);
                        view.showProgress(false);
                        final List<ContactItemModel> contactItemModels = prefHelper.getAllContacts();
                        setEmailStatus(contactItemModels);
                        showPhoneNumbers(contactItemModels);
                        String userMessage = null;
                        if (e instanceof ApiException) {
                            userMessage = ((ApiException) e).getUserMessage();
                        }
                        view.showError(userMessage);
                    }

                    @Override
                    public void onNext(final GetContactsResultModel model) {
                        view.setUiEnabled(true);
                        view.showProgress(false);
                        setEmailStatus(model.getContactItems());
                        showPhoneNumbers(model.getContactItems());
                        // Uses the entries parked by onPhoneNumberAdd or onPhoneNumberEdit before
                        // the fresh list is saved.
                        updatePhoneNumber();
                        prefHelper.setContactPreferences(model.getContactItems(), System.currentTimeMillis());
                    }
                });
    }

    /**
     * Checks only the first email entry: a verified one shows the success status, while an
     * unverified email or no email at all leaves the view unchanged.
     */
    private void setEmailStatus(final List<ContactItemModel> contactItemModels) {
        for (int i = 0; i < contactItemModels.size(); i++) {
            final ContactItemModel contactItemModel = contactItemModels.get(i);
            if (ContactItemModel.TYPE_ID_EMAIL.equals(contactItemModel.getTypeId())) {
                if (contactItemModel.isVerified()) {
                    view.showEmailStatusSuccess();
                }
                break;
            }
        }
    }

    /**
     * Example: the list [email, mobile, fax] yields a two-item list and showPhoneNumbers(true); a
     * list holding only an email yields an empty list and showPhoneNumbers(false).
     */
    private void showPhoneNumbers(final List<ContactItemModel> contactItemModels) {
        final List<ContactItemModel> phoneNumbersList = new ArrayList<>(contactItemModels.size());
        for (int i = 0; i < contactItemModels.size(); i++) {
            final ContactItemModel contactItemModel = contactItemModels.get(i);
            if (ContactItemModel.TYPE_ID_LAND_LINE.equals(contactItemModel.getTypeId()) ||
                    ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItemModel.getTypeId()) ||
                    ContactItemModel.TYPE_ID_FAX.equals(contactItemModel.getTypeId())) {
                phoneNumbersList.add(contactItemModel);
            }
        }
        view.showPhoneNumbers(!phoneNumbersList.isEmpty());
        view.updatePhoneNumbers(phoneNumbersList);
    }

    /**
     * Highlights the edited or added entry. Unless that entry is verified or a fax, it becomes
     * verifyContact and a promo is scheduled, titled with the formatted number for an addition and
     * with null for an edit. Both pending fields are cleared afterwards.
     */
    private void updatePhoneNumber() {
        if (updatedContact != null) {
            view.highlightPhoneNumbers(updatedContact.getId());
            if (!updatedContact.isVerified() && !updatedContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                verifyContact = updatedContact;
                planToShowVerifyPromo(null);
            }
        } else if (newContact != null) {
            view.highlightPhoneNumbers(newContact.getId());
            if (!newContact.isVerified() && !newContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                verifyContact = newContact;
                // The dialing code is looked up from the entry's country and combined with the
                // number through the format resource; the trimmed result becomes the promo title.
                final int countryCode = CountryCodes.getCodeByCountry(verifyContact.getCountry()).getCode();
                final String title = view.getResources().
                        getString(R.string.settings_phone_number_format,
                                countryCode, newContact.getValue()).trim();
                planToShowVerifyPromo(title);
            }
        }

        updatedContact = null;
        newContact = null;
    }

    /**
     * Shows the verify promo dialog after a short delay; a still pending
     * promo is replaced by the newest one.
     */
    private void planToShowVerifyPromo(final String phoneNumberTitle) {
        if (verifyPromoAction != null) {
            handler.removeCallbacks(verifyPromoAction);
        }
        // The lambda reads view when it fires, 450 ms later; onBackPressed and onUnbindView remove
        // it before that can happen.
        verifyPromoAction = () -> view.openVerifyPromoDialog(phoneNumberTitle);
        handler.postDelayed(verifyPromoAction, VERIFY_PROMO_SHOW_PERIOD_MILLIS);
    }

    @Override
    public void onPhoneNumberVerifyClick(ContactItemModel contactItemModel) {
        // Validates the number against the entry's country before verification starts; an invalid
        // format shows a dialog and returns.
        if (!formatter.isPhoneNumberFormatValid(contactItemModel.getValue(),
                Countries.getFullCountryCodeByTeldetecCountryCode(contactItemModel.getCountry()))) {
            view.showDialogPhoneNumberInvalidFormat();
            return;
        }
        view.openVerifyPhoneNumber(contactItemModel);
    }

    @Override
    public void onPhoneNumberMenuClick(ContactItemModel contactItemModel) {
        view.openMenuPhoneNumber(contactItemModel);
    }
}
