/*
 * Serves several screens from one click listener, with kind choosing the action. Kind 0 saves in
 * the media editor, kind 1 hides the main bottom sheet, and kind 2 goes back from the credits
 * screen. Kind 3 validates the phone number held by the edit presenter and then closes, creates or
 * edits a contact. Any other kind clears the quick-search query. Kind 3 reports each failed check
 * through the view's showPhoneNumberError and stops at the first failure.
 */
package actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.country.CountryCode;
import app.contacts2.PreferenceStore;
import app.messaging.internal.InboxRequestHandler;
import app.model2.UserAccount;
import app.profile.settings.ContactDeleteSubscriber;
import app.profile.settings.ContactSaveSubscriber;
import app.profile.settings.PhoneNumberEditPresenter;
import account2.AccountLoginCheck;
import account2.CustomerExistsCheck;
import scheduler.android.MainScheduler;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;

import callbacks.ResponseHandler;

import phone.ParsedPhoneNumber;
import phone.PhoneNumberParser;
import phone.PhoneParseException;

import rx.schedulers.Schedulers;

public final class PhoneNumberSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    /**
     * Unlike the other listeners here, this constructor takes the activity first and the kind
     * second.
     */
    public PhoneNumberSaveClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MediaEditActivity activity = (MediaEditActivity) target;
                activity.presenter.onSaveClicked();
                break;
            }
            case 1: {
                AbstractMainActivity activity = (AbstractMainActivity) target;
                activity.bottomSheetBehavior.hide();
                break;
            }
            case 2: {
                MyCreditsActivity activity = (MyCreditsActivity) target;
                activity.onBackPressed();
                break;
            }
            case 3: {
                PhoneNumberEditActivity activity = (PhoneNumberEditActivity) target;
                PhoneNumberEditPresenter presenter = activity.presenter;
                // TextUtils.isEmpty is true for both null and "", so a missing number gets the
                // empty-number error instead of failing on length().
                if (TextUtils.isEmpty(presenter.formattedNumber)) {
                    String str = presenter.view.getResources().getString(R.string.phone_number_error_empty);
                    PhoneNumberEditActivity view = (PhoneNumberEditActivity) presenter.view;
                    view.showPhoneNumberError(str);
                } else {
                    boolean valid;
                    // The length counts every character, separators included. For example, "1234"
                    // has length 4, which is below 5, so the short-format error is shown with 5
                    // filled into the message.
                    if (presenter.formattedNumber.length() < 5) {
                        String msg = presenter.view.getResources().getString(R.string.phone_number_error_short_format, 5);
                        PhoneNumberEditActivity ui = (PhoneNumberEditActivity) presenter.view;
                        ui.showPhoneNumberError(msg);
                    } else {
                        String formattedPhoneNumber = presenter.formattedNumber;
                        // presenter.phoneNumber is the value turned into the region code here. It
                        // is also the value compared with the contact's country and sent as the
                        // country argument.
                        String regionCode = CountryCode.getIsoCode(presenter.phoneNumber);
                        PhoneNumberParser phoneUtil = presenter.dialogs.parser;
                        // Any PhoneParseException counts as an invalid number, so a parse failure
                        // ends in the invalid-format message instead of an exception.
                        try {
                            // If the parser is null, getClass throws NullPointerException here.
                            // That exception is not caught by the PhoneParseException handler.
                            phoneUtil.getClass();
                            ParsedPhoneNumber numberToParse = new ParsedPhoneNumber();
                            phoneUtil.parse(formattedPhoneNumber, regionCode, true, true, numberToParse);
                            valid = phoneUtil.isValidForRegion(numberToParse, regionCode);
                        } catch (PhoneParseException e) {
                            valid = false;
                        }
                        if (!valid) {
                            String msg = presenter.view.getResources().getString(R.string.phone_number_error_invalid_format);
                            PhoneNumberEditActivity ui2 = (PhoneNumberEditActivity) presenter.view;
                            ui2.showPhoneNumberError(msg);
                        } else {
                            // A contact counts as unchanged only when three things all match: the
                            // country, presenter.countryCode against the type id, and both numbers
                            // after digitsOnly. getTypeId() is unboxed, so a null type id throws
                            // NullPointerException.
                            ContactItemModel existingContact = presenter.contact;
                            // An unchanged contact closes the screen without saving
                            if (existingContact != null && presenter.phoneNumber.equals(existingContact.getCountry()) && presenter.countryCode == presenter.contact.getTypeId().intValue() && PhoneNumberEditPresenter.digitsOnly(presenter.formattedNumber).equals(PhoneNumberEditPresenter.digitsOnly(presenter.contact.getValue()))) {
                                PhoneNumberEditActivity view2 = (PhoneNumberEditActivity) presenter.view;
                                // The caller sees that nothing was saved.
                                view2.setResult(Activity.RESULT_CANCELED);
                                view2.finish();
                            } else if (existingContact == null) {
                                PhoneNumberEditActivity ui3 = (PhoneNumberEditActivity) presenter.view;
                                // Input is disabled and progress is shown before the request goes
                                // out, so the number cannot be edited while the request runs.
                                ui3.setInputEnabled(false);
                                PhoneNumberEditActivity ui4 = (PhoneNumberEditActivity) presenter.view;
                                ui4.setProgressVisible(true);
                                PreferenceStore store = presenter.repository;
                                // The stored account supplies the customer id and token that the
                                // request sends along with the number, country value and
                                // presenter.countryCode.
                                UserAccount account = store.getUserAccount();
                                String formattedPhoneNumber2 = presenter.formattedNumber;
                                String countryCode = presenter.phoneNumber;
                                int typeId = presenter.countryCode;
                                AccountLoginCheck verifyService = presenter.verifyService;
                                // New contacts go through gallaLinNewContact, keep the
                                // subscription in saveSubscription, and use
                                // ContactDeleteSubscriber.
                                presenter.saveSubscription = verifyService.api.gallaLinNewContact(account.customerId, account.token, formattedPhoneNumber2, countryCode, typeId).c(new ResponseHandler(2, verifyService)).f(MainScheduler.getScheduler()).j(Schedulers.io()).h(new ContactDeleteSubscriber(presenter));
                            } else {
                                // An existing, changed contact is updated in place. Its id is sent
                                // along with the new values, and the subscription is kept in
                                // loadSubscription with a ContactSaveSubscriber.
                                PhoneNumberEditActivity ui = (PhoneNumberEditActivity) presenter.view;
                                ui.setInputEnabled(false);
                                PhoneNumberEditActivity ui5 = (PhoneNumberEditActivity) presenter.view;
                                ui5.setProgressVisible(true);
                                PreferenceStore prefStore = presenter.repository;
                                UserAccount account = prefStore.getUserAccount();
                                int contactId = presenter.contact.getId();
                                String formattedPhoneNumber3 = presenter.formattedNumber;
                                String countryCode2 = presenter.phoneNumber;
                                int typeId2 = presenter.countryCode;
                                CustomerExistsCheck contactService = presenter.contactService;
                                presenter.loadSubscription = contactService.api.gallaLinEditContact(account.customerId, account.token, contactId, formattedPhoneNumber3, countryCode2, typeId2).c(new InboxRequestHandler(2, contactService)).f(MainScheduler.getScheduler()).j(Schedulers.io()).h(new ContactSaveSubscriber(presenter));
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // clearQuery is a static helper that is handed the activity.
                DetailQuickSearchActivity activity = (DetailQuickSearchActivity) target;
                DetailQuickSearchActivity.clearQuery(activity);
                break;
            }
        }
    }
}
