package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import lm.c_2;
import lm.f_2;
import lm.j_2;

import app.country.CountryCode;

import app.profile.settings.ContactSettingsPresenter;

/**
 * The listener must be a ContactSettingsPresenter whose view is a SettingsActivity, or the casts
 * below throw ClassCastException.
 */
public final class PhoneVerifyClickListener implements View.OnClickListener {

    public final PhoneNumberAdapter.PhoneNumberListener listener;
    public final ContactItemModel model;

    public PhoneVerifyClickListener(final PhoneNumberAdapter.PhoneNumberListener listener, final ContactItemModel model) {
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final void onClick(final View view) {
        final ContactSettingsPresenter contactSettingsPresenter = (ContactSettingsPresenter) listener;
        final String value = model.getValue();
        // The region is taken from the contact's country, not the device locale, so numbers are
        // checked against the country stored with them.
        final String regionCode = CountryCode.getRegionCode(model.getCountry());
        final f_2 phoneNumberUtil = contactSettingsPresenter.phoneNumberHelper.phoneNumberUtil;

        // Only numbers that parse and are valid for the contact's region can be verified
        boolean valid = false;
        try {
            final j_2 phoneNumber = new j_2();
            phoneNumberUtil.u(value, regionCode, true, true, phoneNumber);
            valid = phoneNumberUtil.p(phoneNumber, regionCode);
        } catch (c_2 e) {
            // Unparsable numbers count as invalid
        }

        // Invalid numbers only show an error dialog and never start verification.
        if (!valid) {
            final SettingsActivity activity = (SettingsActivity) contactSettingsPresenter.view;
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.e(R.string.phone_number_invalid_format_error_title);
            builder.b(R.string.phone_number_invalid_format_error_text);
            builder.d(R.string.common_button_ok, null);
            builder.f();
        } else {
            // The event value is 1 for a mobile number and 0 for every other type.
            contactSettingsPresenter.tracker.trackEvent("Customer", "Phone Verification Initiation", "Settings",
                    model.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE) ? 1L : 0L);
            final SettingsActivity activity = (SettingsActivity) contactSettingsPresenter.view;
            final Intent intent = new Intent(activity, PhoneVerificationActivity.class);
            intent.putExtra("contact", model);
            intent.putExtra("analytic_source", "Settings");
            // The result comes back to SettingsActivity with request code 3.
            activity.startActivityForResult(intent, 3);
        }
    }
}
