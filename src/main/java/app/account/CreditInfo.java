/*
 * Gson-bound holder for a credit label and a flag marking a credits user.
 */
package app.account;

import com.google.gson.annotations.Expose;

public final class CreditInfo {
    @Expose public String creditLabel;
    @Expose public boolean isCreditsUser;
}
