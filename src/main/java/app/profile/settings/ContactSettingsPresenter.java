/*
 * Drives the contact section of SettingsActivity. refreshContacts first prunes the stored phone
 * verification lock times, then either shows the cached contact list or calls
 * loadContactsFromServer; both paths feed the list to updateEmailVerification and updatePhoneList.
 * After a server load the view scrolls to pendingVerifiedContact or lastContact and may schedule a
 * VerifyPromoTask on handler to prompt verification. The list is then saved with the current time.
 * contactView is cast to SettingsActivity throughout, and handler has to be set before either
 * refresh path posts to it. showLocation and showNickname fill the address and profile labels.
 */
package app.profile.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;

import account2.AuthenticateUseCase;
import account2.PasswordApiHolder;
import account2.PasswordRepository;
import address.Address;
import app.contacts.ContactList;
import app.country.CountryCode;
import app.country.CountryEntry;
import country.DialCodeCountry;
import app.country.DialCodeRegistry;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;
import app.contacts.ui.ContactDiffCallback;
import app.result.ResultException;
import functions.IndexedFunction;
import json.JsonConverter;
import app.util.PhoneLinkifier;
import app.contacts2.PreferenceStore;
import ui.resources.ResourcesHost;
import rx.schedulers.Schedulers;
import scheduler.android.MainScheduler;
import stream.StreamObserver;
import stream.StreamSubscription;
import app.tracking2.AnalyticsTracker;
import app.model2.UserAccount;

import java.util.ArrayList;
import java.util.List;

public final class ContactSettingsPresenter implements PhoneNumberAdapter.PhoneNumberListener {

    /**
     * Null means no view is attached, and refreshContacts does nothing then; the other methods
     * cast it to SettingsActivity without a null check.
     */
    public ResourcesHost contactView;

    public final PasswordApiHolder phoneRequestMapper;
    public final AnalyticsTracker searchCache;
    public final PhoneLinkifier locationRepository;

    /**
     * The unverified, non-fax contact most recently picked for a verification prompt after a
     * server load.
     */
    public ContactItemModel lastVerifyCandidate;

    public final AuthenticateUseCase contactMapper;
    public final PasswordRepository contactService;

    public StreamSubscription verifySubscription;
    public StreamSubscription contactsSubscription;

    public final PreferenceStore preferences;
    public StreamSubscription saveSubscription;

    /**
     * Set outside this class before a load. After a successful load the view scrolls to it, it
     * takes precedence over lastContact, and it is cleared; both are also cleared on error.
     */
    public ContactItemModel pendingVerifiedContact;
    public ContactItemModel lastContact;

    public Handler handler;
    /**
     * At most one prompt is pending: before a new one is posted, the previous one is removed from
     * handler.
     */
    public VerifyPromoTask phoneHintRunnable;

    public ContactSettingsPresenter(PreferenceStore preferences, PhoneLinkifier locationRepository,
                                    AnalyticsTracker searchCache, PasswordRepository contactService, PasswordApiHolder phoneRequestMapper,

                                    AuthenticateUseCase contactMapper) {
        this.preferences = preferences;
        this.locationRepository = locationRepository;
        this.searchCache = searchCache;

        this.contactService = contactService;
        this.phoneRequestMapper = phoneRequestMapper;

        this.contactMapper = contactMapper;
    }

    public String getLastNickname() {
        String nickname = this.preferences.getPreferences().getString("contactLastNickname", "");
        // Falls back to facebookLastName when no contact nickname is stored; both lookups default
        // to an empty string.
        return TextUtils.isEmpty(nickname) ? this.preferences.getPreferences().getString("facebookLastName", "") : nickname;
    }

    public void refreshContacts() {
        if (this.contactView != null) {
            // verification locks older than ten minutes are dropped
            long time = System.currentTimeMillis() - 600000;
            // The values are millisecond timestamps compared with the cutoff. With now at
            // 1,000,000 ms the cutoff is 400,000, so a value of 350,000 is dropped and 450,000 is
            // kept.
            SparseLongArray lockTimes = this.preferences.getPhoneVerificationLockTime();
            if (lockTimes != null) {
                SparseLongArray lockTimesTmp = new SparseLongArray(lockTimes.size());
                for (int i = 0; i < lockTimes.size(); i++) {
                    long value = lockTimes.valueAt(i);
                    if (value > time) {
                        lockTimesTmp.append(lockTimes.keyAt(i), value);
                    }
                }
                SharedPreferences.Editor preferencesEditor = this.preferences.getPreferences().edit();
                // An empty result removes the key instead of writing an empty JSON map; apply
                // writes asynchronously.
                if (lockTimesTmp.size() > 0) {
                    preferencesEditor.putString("phoneVerificationLockTime", new JsonConverter().toJson(lockTimesTmp));
                } else {
                    preferencesEditor.remove("phoneVerificationLockTime");
                }
                preferencesEditor.apply();
            }
            // the cached contact list is used for up to three days unless a sync is forced
            if (System.currentTimeMillis() - this.preferences.getPreferences().getLong("contactListSaveTime", 0L) > 259200000
                    || this.preferences.getPreferences().getBoolean("contactForceSync", false)) {
                loadContactsFromServer();
                return;
            }
            ((SettingsActivity) this.contactView).setProgressVisible(false);
            // The cached path hides the progress indicator, refreshes the UI from the stored list,
            // then posts a follow-up task to handler after 100 ms.
            List<ContactItemModel> contacts = this.preferences.getContactList();
            updateEmailVerification(contacts);
            updatePhoneList(contacts);
            this.handler.postDelayed(new androidx.activity.g_2(3, this), 100);
        }
    }

    public void loadContactsFromServer() {
        ((SettingsActivity) this.contactView).setProgressVisible(true);
        // The stored account's user name and password are sent with the contacts request.
        UserAccount userAccount = this.preferences.getUserAccount();
        String userName = userAccount.userName;
        String userPass = userAccount.password;
        // The request runs on the io scheduler and results arrive on the main scheduler, so the
        // callbacks below may touch the view; the subscription is kept in contactsSubscription.
        this.contactsSubscription = this.contactService.api.gallaLinGetContactsAsync(userName, userPass).map(new IndexedFunction(2, this.contactService)).observeOn(MainScheduler.getScheduler()).subscribeOn(Schedulers.io()).subscribe(new StreamObserver() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the view falls back to the cached list. A long toast shows the
                // ResultException user message, or the unknown_error text when there is none.
                pendingVerifiedContact = null;
                lastContact = null;
                ((SettingsActivity) contactView).setProgressVisible(false);
                List<ContactItemModel> contactItems = preferences.getContactList();
                updateEmailVerification(contactItems);
                updatePhoneList(contactItems);
                String userMessage = null;
                if (e instanceof ResultException) {
                    userMessage = ((ResultException) e).userMessage;
                }
                Context settingsActivity = (SettingsActivity) contactView;
                if (TextUtils.isEmpty(userMessage)) {
                    userMessage = settingsActivity.getString(R.string.unknown_error);
                }
                Toast.makeText(settingsActivity, userMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object value) {
                ContactList contacts = (ContactList) value;
                ((SettingsActivity) contactView).setProgressVisible(false);
                updateEmailVerification(contacts.contacts);
                updatePhoneList(contacts.contacts);
                // pendingVerifiedContact wins over lastContact, and either one is scrolled to. If
                // it is unverified and not a fax, it becomes lastVerifyCandidate and a
                // VerifyPromoTask is posted 450 ms later, replacing any pending one.
                if (pendingVerifiedContact != null) {
                    ((SettingsActivity) contactView).scrollToContact(pendingVerifiedContact.getId());
                    if (!pendingVerifiedContact.isVerified() && !pendingVerifiedContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                        lastVerifyCandidate = pendingVerifiedContact;
                        if (phoneHintRunnable != null) {
                            handler.removeCallbacks(phoneHintRunnable);
                        }
                        // No phone hint is passed in this case, unlike the lastContact branch
                        // below.
                        phoneHintRunnable = new VerifyPromoTask(ContactSettingsPresenter.this, null);
                        handler.postDelayed(phoneHintRunnable, 450);
                    }
                } else if (lastContact != null) {
                    ((SettingsActivity) contactView).scrollToContact(lastContact.getId());
                    if (!lastContact.isVerified() && !lastContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                        lastVerifyCandidate = lastContact;
                        DialCodeCountry dialCodeCountry = DialCodeRegistry.getDialCodeCountry(lastVerifyCandidate.getCountry());

                        // Builds the hint from the country's dial code and the contact value with
                        // settings_phone_number_format, then trims it.
                        String phoneHint = contactView.getResources().getString(R.string.settings_phone_number_format, Integer.valueOf(dialCodeCountry.dialCode), lastContact.getValue()).trim();
                        if (phoneHintRunnable != null) {
                            handler.removeCallbacks(phoneHintRunnable);
                        }
                        phoneHintRunnable = new VerifyPromoTask(ContactSettingsPresenter.this, phoneHint);
                        handler.postDelayed(phoneHintRunnable, 450);
                    }
                }
                // Both markers are cleared so the next load does not scroll again, and saving with
                // the current time restarts the cache window that refreshContacts checks.
                pendingVerifiedContact = null;
                lastContact = null;
                List<ContactItemModel> contactList = contacts.contacts;
                long currentTime = System.currentTimeMillis();
                preferences.saveContacts(currentTime, contactList);
            }
        });
    }

    public void updateEmailVerification(List<ContactItemModel> contacts) {
        // Only the first email contact is examined. If it is verified the view shows that, and
        // either way the loop stops there; nothing is reset when it is unverified or absent.
        for (int i = 0; i < contacts.size(); i++) {
            if (ContactItemModel.TYPE_ID_EMAIL.equals(contacts.get(i).getTypeId())) {
                if (contacts.get(i).isVerified()) {
                    ((SettingsActivity) contactView).showEmailVerified();
                    return;
                }
                return;
            }
        }
    }

    public void updatePhoneList(List<ContactItemModel> contacts) {
        // Keeps land line, mobile and fax contacts in their original order.
        List<ContactItemModel> phoneContacts = new ArrayList<>(contacts.size());
        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel item = contacts.get(i);
            if (ContactItemModel.TYPE_ID_LAND_LINE.equals(item.getTypeId()) || ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(item.getTypeId()) || ContactItemModel.TYPE_ID_FAX.equals(item.getTypeId())) {
                phoneContacts.add(item);
            }
        }
        ((SettingsActivity) contactView).setPhoneNumbersVisible(!phoneContacts.isEmpty());
        // The diff is calculated before the adapter's items are replaced, so it compares the old
        // rows with phoneContacts; dispatchUpdatesTo then reports the differences to the adapter
        // after the swap.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ContactDiffCallback(((SettingsActivity) contactView).phoneNumbersAdapter.items, phoneContacts));
        ((SettingsActivity) contactView).phoneNumbersAdapter.items.clear();
        ((SettingsActivity) contactView).phoneNumbersAdapter.items.addAll(phoneContacts);
        diff.dispatchUpdatesTo(((SettingsActivity) contactView).phoneNumbersAdapter);
    }

    public void showLocation(Address address) {
        // A null address, or one whose toString is empty, shows the status view instead of the
        // label.
        if (address == null) {
            ((SettingsActivity) contactView).setAddressLabelVisible(false);
            ((SettingsActivity) contactView).setAddressStatusVisible(true);
            return;
        }

        String addr = address.toString();
        if (TextUtils.isEmpty(addr)) {
            ((SettingsActivity) contactView).setAddressLabelVisible(false);
            ((SettingsActivity) contactView).setAddressStatusVisible(true);
            return;
        }

        // The country is looked up from the zip code. Its name resource fills
        // settings_location_label_format together with the address text.
        CountryEntry countryCode = CountryCode.getCountry(address.zipCode);
        String countryIso = contactView.getResources().getString(countryCode.nameResId);
        String locationLabel = contactView.getResources().getString(R.string.settings_location_label_format, addr, countryIso);

        ((SettingsActivity) contactView).setAddress(locationLabel);
        ((SettingsActivity) contactView).setAddressLabelVisible(true);
        ((SettingsActivity) contactView).setAddressStatusVisible(false);
    }

    public void showNickname(String nickName) {
        // Whether the label shows depends on the stored nickname from getLastNickname, while the
        // text shown is the nickName argument.
        if (TextUtils.isEmpty(getLastNickname())) {
            ((SettingsActivity) contactView).setProfileLabelVisible(false);
            ((SettingsActivity) contactView).setProfileStatusVisible(true);
            return;
        }
        ((SettingsActivity) contactView).setProfile(nickName);
        ((SettingsActivity) contactView).setProfileLabelVisible(true);
        ((SettingsActivity) contactView).setProfileStatusVisible(false);
    }

}
