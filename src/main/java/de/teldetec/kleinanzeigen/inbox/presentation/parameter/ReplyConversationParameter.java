/*
 * Carries a reply to one conversation: the customer's number and security key, the conversation
 * id, the message text and a list of attachment strings. It implements Android's Parcelable so it
 * can be put into an Intent or Bundle. writeToParcel and the Parcel constructor walk the five
 * fields in the same order, and both must keep it.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReplyConversationParameter implements Parcelable {
    private final String customerNumber;
    private final String securityKey;
    private final String conversationId;
    private final String message;
    /**
     * Written with writeStringList and read back with createStringArrayList, so after a round trip
     * this is a new ArrayList; a null list stays null.
     */
    private final List<String> attachments;

    public ReplyConversationParameter(final String customerNumber, final String securityKey, final String conversationId, final String message, final List<String> attachments) {
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.conversationId = conversationId;
        this.message = message;
        this.attachments = attachments;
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

    public String getMessage() {
        return message;
    }

    public List<String> getAttachments() {
        return attachments;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerNumber);
        dest.writeString(this.securityKey);
        dest.writeString(this.conversationId);
        dest.writeString(this.message);
        dest.writeStringList(this.attachments);
    }

    protected ReplyConversationParameter(Parcel in) {
        this.customerNumber = in.readString();
        this.securityKey = in.readString();
        this.conversationId = in.readString();
        this.message = in.readString();
        this.attachments = in.createStringArrayList();
    }

    /**
     * Android requires this public static CREATOR to recreate the object and to allocate typed
     * arrays of it.
     */
    public static final Creator<ReplyConversationParameter> CREATOR = new Creator<ReplyConversationParameter>() {
        @Override
        public ReplyConversationParameter createFromParcel(Parcel source) {
            return new ReplyConversationParameter(source);
        }

        @Override
        public ReplyConversationParameter[] newArray(int size) {
            return new ReplyConversationParameter[size];
        }
    };
}
