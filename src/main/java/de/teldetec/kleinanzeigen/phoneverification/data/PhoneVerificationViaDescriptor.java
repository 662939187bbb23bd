/*
 * Allowed values for how a verification code is delivered. The source-only StringDef lets lint
 * flag other strings, with no check at runtime.
 */
package de.teldetec.kleinanzeigen.phoneverification.data;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhoneVerificationViaDescriptor {

    public static final String VIA_SMS = "sms";
    public static final String VIA_CALL = "call";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VIA_SMS, VIA_CALL})
    public @interface ViaValue {
    }

}
