/*
 * Phone number helpers built on libphonenumber: they mark numbers found in text as clickable spans
 * that open the dialer, parse a number with Germany as the default region, and check whether a
 * number is valid for a given region. Each instance creates its own PhoneNumberUtil and reads the
 * link color once, when it is constructed.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.teldetec.kleinanzeigen.R;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberMatch;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class Formatter {

    /**
     * Region used for numbers without a country prefix in spanPhoneNumbers and parsePhoneNumber.
     */
    private static final String REGION_GERMANY = "DE";

    /**
     * A character-count threshold: texts shorter than 7 characters are returned without being
     * searched.
     */
    private static final int MIN_PHONE_NUMBERS = 7;

    private PhoneNumberUtil phoneNumberUtil;
    private final int linkColor;

    public Formatter(Context context) {
        phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        linkColor = context.getResources().getColor(R.color.text_link);
    }

    public CharSequence spanPhoneNumbers(CharSequence content) {
        // For null or short input, the same object comes back, not a Spannable copy.
        if (content == null || content.length() < MIN_PHONE_NUMBERS) {
            return content;
        }

        Iterable<PhoneNumberMatch> phoneNumbers = phoneNumberUtil.findNumbers(content, REGION_GERMANY);

        SpannableStringBuilder spannable = new SpannableStringBuilder(content);

        // Each match gets its own span instance, because onClick looks up this span's own start
        // and end; setting one shared instance again would move it to the last range.
        for (PhoneNumberMatch phoneNumber : phoneNumbers) {
            ClickableSpan phoneClickableSpan = new PhoneClickableSpan();

            spannable.setSpan(phoneClickableSpan, phoneNumber.start(), phoneNumber.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannable;
    }

    /**
     * Returns null when the text cannot be parsed, so callers must check for null; the raw input
     * is kept in the result.
     */
    public Phonenumber.PhoneNumber parsePhoneNumber(String phoneNumber) {
        try {
            return phoneNumberUtil.parseAndKeepRawInput(phoneNumber, REGION_GERMANY);
        } catch (NumberParseException e) {
            // No valid phone number
        }

        return null;
    }

    /**
     * Checks, whether given phone number is valid.
     * A phone number is considered to be valid,
     * if it can be parsed and is a valid number
     * for the given region.
     *
     * @param phoneNumber phone number to check
     * @param countryCode region to check the number against
     * @return {@code true} when the number is valid
     */
    public boolean isPhoneNumberFormatValid(String phoneNumber, String countryCode) {
        Phonenumber.PhoneNumber phoneNumberObject;
        boolean isNumberValid = false;

        try {
            phoneNumberObject = phoneNumberUtil.parseAndKeepRawInput(phoneNumber, countryCode);
        } catch (NumberParseException e) {
            return false;
        }

        // Parsing alone is not enough: the number must also be valid for countryCode, so a number
        // that parses but belongs to another region returns false.
        if (phoneNumberUtil.isValidNumberForRegion(phoneNumberObject, countryCode)) {
            isNumberValid = true;
        }

        return isNumberValid;
    }

    /**
     * An inner class, so the span can read linkColor from its enclosing Formatter.
     */
    private class PhoneClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // Assumes the clicked view is a TextView whose text is a Spanned that holds this span.
            Spanned spanned = (Spanned) ((TextView) view).getText();

            // Reads the number back from the span's range, so the dialer gets exactly the matched
            // characters, for example "030 1234567".
            String phoneNumber = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();

            // ACTION_DIAL opens the dialer with the number filled in without placing a call; if no
            // app can handle it, a toast reports this instead.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(view.getContext(), R.string.error_not_supported, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in the link color without the underline that ClickableSpan adds by
            // default.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
