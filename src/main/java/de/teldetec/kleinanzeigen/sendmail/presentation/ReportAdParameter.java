/*
 * Adds a subject to the shared mail fields; ReportAdUseCase passes it in the sendMail slot right
 * after the action string.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

/**
 * Parameters for reporting an ad.
 */
public class ReportAdParameter extends MailParameter {

    private final String subject;

    public ReportAdParameter(String validate, String adNumber, String mailFrom, String message, String subject, boolean isTest) {
        super(validate, adNumber, mailFrom, message, isTest);
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

}
