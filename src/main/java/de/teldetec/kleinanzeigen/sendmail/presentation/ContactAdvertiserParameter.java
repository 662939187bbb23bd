/*
 * Carries everything a contact-advertiser mail needs: the mail parameters held by MailParameter,
 * plus the sender's name and offered price as plain strings.
 */
package de.teldetec.kleinanzeigen.sendmail.presentation;

/**
 * Parameters for contacting the advertiser of an ad.
 */
public class ContactAdvertiserParameter extends MailParameter {

    /**
     * ContactAdvertiserUseCase sends these as the inquiry name and price. Neither is checked for
     * null.
     */
    private final String name;
    private final String price;

    /**
     * The first four arguments and isTest go to MailParameter in that order; name and price are
     * kept here.
     */
    public ContactAdvertiserParameter(String validate, String adNumber, String mailFrom, String message, String name, String price, boolean isTest) {
        super(validate, adNumber, mailFrom, message, isTest);
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

}
