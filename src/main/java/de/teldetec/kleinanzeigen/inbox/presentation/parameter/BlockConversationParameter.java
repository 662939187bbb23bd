/*
 * Immutable carrier of the four values a block request needs: the customer's number and security
 * key, the conversation to block, and whether to also report the other user. Values are stored as
 * given, with no checks.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

public class BlockConversationParameter {
    private final String customerNumber;
    private final String securityKey;
    private final String conversationId;
    private final boolean reportUser;

    public BlockConversationParameter(final String customerNumber, final String securityKey, final String conversationId, final boolean reportUser) {
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.conversationId = conversationId;
        this.reportUser = reportUser;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isReportUser() {
        return reportUser;
    }
}
