/*
 * Immutable value object holding the fields shared by outgoing mail requests: the validate value,
 * ad number, sender address, message text and a test flag. ReportAdParameter adds a subject, and
 * the use cases read these through the getters.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

public class MailParameter {

    private final String validate;
    private final String adNumber;
    private final String mailFrom;
    private final String message;
    private final boolean isTest;

    /**
     * Values are stored as given, with no null or format checks.
     */
    public MailParameter(String validate, String adNumber, String mailFrom, String message, boolean isTest) {
        this.validate = validate;
        this.adNumber = adNumber;
        this.mailFrom = mailFrom;
        this.message = message;
        this.isTest = isTest;
    }

    public String getValidate() {
        return validate;
    }

    public String getAdNumber() {
        return adNumber;
    }

    public String getMailFrom() {
        return mailFrom;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTest() {
        return isTest;
    }
}
