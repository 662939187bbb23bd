/*
 * Immutable carrier of a message id, the names of its attachments and the customer's number and
 * security key, used when requesting attachment URLs. The list is kept as the same reference the
 * caller passed, and no value is checked.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import java.util.List;

public class GetAttachmentUrlParameter {
    private final String messageId;
    private final List<String> attachmentNames;
    private final String customerNumber;
    private final String securityKey;


    public GetAttachmentUrlParameter(final String messageId, final List<String> attachmentNames, final String customerNumber, final String securityKey) {
        this.messageId = messageId;
        this.attachmentNames = attachmentNames;
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
    }

    public String getMessageId() {
        return messageId;
    }

    public List<String> getAttachmentNames() {
        return attachmentNames;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getSecurityKey() {
        return securityKey;
    }
}
