/*
 * Carries the customer's number and security key, the conversation id and optional paging bounds
 * for fetching a conversation's messages. It can be flattened into an Android Parcel and rebuilt
 * from it. Unlike the list parameter, the timestamps are stored exactly as given, with no mapping
 * of negatives to null. The Parcel constructor reads fields in the order writeToParcel writes
 * them, so adding a field means changing both in step.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import android.os.Parcel;
import android.os.Parcelable;

public class GetConversationMessagesParameter implements Parcelable {
    private final String customerNumber;
    private final String securityKey;
    private final String conversationId;
    /**
     * newerThan, olderThan and limit are boxed so they may be null; writeValue and readValue carry
     * a null through the Parcel.
     */
    private final Long newerThan;
    private final Long olderThan;
    private final Integer limit;

    public GetConversationMessagesParameter(final String customerNumber, final String securityKey, final String conversationId, final Long newerThan, final Long olderThan, final Integer limit) {
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.conversationId = conversationId;
        this.newerThan = newerThan;
        this.olderThan = olderThan;
        this.limit = limit;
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

    public Long getNewerThan() {
        return newerThan;
    }

    public Long getOlderThan() {
        return olderThan;
    }

    public Integer getLimit() {
        return limit;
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
        // writeValue records a type tag before each value, which readValue later uses to restore a
        // Long, an Integer or null.
        dest.writeValue(this.newerThan);
        dest.writeValue(this.olderThan);
        dest.writeValue(this.limit);
    }

    protected GetConversationMessagesParameter(Parcel in) {
        this.customerNumber = in.readString();
        this.securityKey = in.readString();
        this.conversationId = in.readString();
        this.newerThan = (Long) in.readValue(Long.class.getClassLoader());
        this.olderThan = (Long) in.readValue(Long.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * This static CREATOR is the hook Android uses to rebuild instances, and arrays of this type,
     * from a Parcel.
     */
    public static final Creator<GetConversationMessagesParameter> CREATOR = new Creator<GetConversationMessagesParameter>() {
        @Override
        public GetConversationMessagesParameter createFromParcel(Parcel source) {
            return new GetConversationMessagesParameter(source);
        }

        @Override
        public GetConversationMessagesParameter[] newArray(int size) {
            return new GetConversationMessagesParameter[size];
        }
    };
}
