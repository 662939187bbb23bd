/*
 * Holds the services and view for the phone-number edit screen. It also provides static helpers
 * that ContactSaveSubscriber and ContactDeleteSubscriber call when an asynchronous contact call
 * ends. view must be a PhoneNumberEditActivity, because both helpers cast it. showError unlocks
 * the form and shows a snackbar, while finishWithResult returns the contact and closes the screen.
 * Two pure formatting helpers build the country-code preview and strip non-digits from a number.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import account2.AccountLoginCheck;
import account2.CustomerExistsCheck;
import app.contacts2.PreferenceStore;
import app.result.ResultException;
import app.util.PhoneLinkifier;
import ui.resources.ResourcesSource;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;

public final class PhoneNumberEditPresenter {
    public final PreferenceStore repository;
    public final PhoneLinkifier dialogs;
    public final CustomerExistsCheck contactService;
    public final AccountLoginCheck verifyService;

    public ResourcesSource view;
    public vo.g_2 loadSubscription;
    public vo.g_2 saveSubscription;

    public PhoneNumberEditPresenter(PreferenceStore repository, PhoneLinkifier dialogs, CustomerExistsCheck contactService, AccountLoginCheck verifyService) {
        this.repository = repository;
        this.dialogs = dialogs;
        this.contactService = contactService;
        this.verifyService = verifyService;
    }

    public ContactItemModel contact;
    public String phoneNumber;
    public int countryCode;
    public String formattedNumber;

    /**
     * Input and progress are reset first, so the user can edit and retry after the snackbar.
     */
    public static void showError(PhoneNumberEditPresenter presenter, Throwable error) {
        ((PhoneNumberEditActivity) presenter.view).setInputEnabled(true);
        ((PhoneNumberEditActivity) presenter.view).setProgressVisible(false);

        String serverMessage = null;
        if (error instanceof ResultException) {
            serverMessage = ((ResultException) error).userMessage;
        }
        // Also covers errors that are not ResultException, where serverMessage is still null.
        if (TextUtils.isEmpty(serverMessage)) {
            serverMessage = presenter.view.getResources().getString(R.string.error_server_problem);
        }
        ((PhoneNumberEditActivity) presenter.view).showSnackbar(serverMessage);
    }


    /**
     * Returns the contact under "PhoneNumberEditActivity.updated_contact" with RESULT_OK and
     * closes the editor.
     */
    public static void finishWithResult(PhoneNumberEditPresenter presenter, ContactItemModel suppressionResult) {
        ((PhoneNumberEditActivity) presenter.view).setProgressVisible(false);
        Activity activity = (PhoneNumberEditActivity) presenter.view;
        Intent intent = new Intent();
        intent.putExtra("PhoneNumberEditActivity.updated_contact", suppressionResult);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Two formatting steps: the number fills profile_country_code_format, and that text fills
     * profile_country_code_preview_format. The preview format never receives the raw int.
     */
    public static String formatCountryCode(Resources resources, int number) {
        String prefixWithCode = resources.getString(R.string.profile_country_code_format, number);
        return resources.getString(R.string.profile_country_code_preview_format, prefixWithCode);
    }

    /**
     * Keeps only ASCII 0–9 in their order, and drops plus signs, spaces, brackets and dashes. For
     * example, "+49 (0)30-123" becomes "49030123". Empty input gives "", and null throws
     * NullPointerException on length().
     */
    public static String digitsOnly(String format) {
        StringBuilder digitsOnly = new StringBuilder();
        for (int i = 0; i < format.length(); ++i) {
            char digit = format.charAt(i);
            if (digit >= '0' && digit <= '9') {
                digitsOnly.append(digit);
            }
        }
        return digitsOnly.toString();
    }
}
