/*
 * Holds the customer credentials and a list of conversation ids for a delete request. It can be
 * written to an Android Parcel and rebuilt from one, so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or values
 * land in the wrong fields.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeleteConversationsParameter implements Parcelable {
    private final String customerNumber;
    private final String securityKey;
    /**
     * Stored as the reference the caller passed; on the reading side createStringArrayList
     * rebuilds it as an ArrayList.
     */
    private final List<String> conversationIds;

    public DeleteConversationsParameter(final String customerNumber, final String securityKey, final List<String> conversationIds) {
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.conversationIds = conversationIds;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public List<String> getConversationIds() {
        return conversationIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerNumber);
        dest.writeString(this.securityKey);
        dest.writeStringList(this.conversationIds);
    }

    protected DeleteConversationsParameter(Parcel in) {
        this.customerNumber = in.readString();
        this.securityKey = in.readString();
        this.conversationIds = in.createStringArrayList();
    }

    /**
     * Android looks up this static field named CREATOR to recreate instances from a Parcel.
     */
    public static final Creator<DeleteConversationsParameter> CREATOR = new Creator<DeleteConversationsParameter>() {
        @Override
        public DeleteConversationsParameter createFromParcel(Parcel source) {
            return new DeleteConversationsParameter(source);
        }

        @Override
        public DeleteConversationsParameter[] newArray(int size) {
            return new DeleteConversationsParameter[size];
        }
    };


}
