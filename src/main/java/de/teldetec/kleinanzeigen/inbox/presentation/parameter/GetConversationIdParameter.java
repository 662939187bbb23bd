/*
 * Immutable carrier of the customer's number and security key together with an ad number, for
 * looking up the conversation that belongs to that ad; values are stored unchecked.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

public class GetConversationIdParameter {
    private final String customerNumber;
    private final String securityKey;
    private final String adNumber;

    public GetConversationIdParameter(final String customerNumber, final String securityKey, final String adNumber) {
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.adNumber = adNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public String getAdNumber() {
        return adNumber;
    }
}
