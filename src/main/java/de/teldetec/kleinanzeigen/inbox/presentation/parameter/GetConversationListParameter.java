/*
 * Builds the paging and thumbnail options for a conversation-list request and can travel through
 * an Android Parcel. The constructor turns negative timestamps into null, so a caller can pass a
 * negative number to leave a bound unset. It also maps a requested pixel width to a one-letter
 * size code. Write and read order in writeToParcel and the Parcel constructor must match.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import android.os.Parcel;
import android.os.Parcelable;

public class GetConversationListParameter implements Parcelable {
    private final String customerNumber;
    private final String securityKey;
    private final Long newerThan;
    private final Long olderThan;
    private final Integer limit;
    /**
     * One of 't', 'r', 's', 'm' or 'l', and never null when built by the public constructor.
     */
    private final Character thumbSize;

    public GetConversationListParameter(final String customerNumber, final String securityKey, final Long newerThan, final Long olderThan, final Integer limit, final int thumbSize) {
        Long newerTimeStamp = null;
        Long olderTimeStamp = null;
        // newerThan and olderThan must be non-null, because comparing a null Long unboxes it and
        // throws NullPointerException. A value of -1 leaves the field null, while 0 and above are
        // kept.
        if (newerThan >= 0) {
            newerTimeStamp = newerThan;
        }
        if (olderThan >= 0) {
            olderTimeStamp = olderThan;
        }
        this.customerNumber = customerNumber;
        this.securityKey = securityKey;
        this.newerThan = newerTimeStamp;
        this.olderThan = olderTimeStamp;
        this.limit = limit;
        this.thumbSize = calcThumbSizeParameter(thumbSize);
    }

    /**
     * Picks the smallest allowed width that is at least the requested one and returns its letter.
     * For example, 200 skips 90 and 180 and stops at 270, giving 's'; 90 gives 't'. Widths above
     * 600 fall through to 'l'.
     */
    private char calcThumbSizeParameter(int thumbSize) {
        int[] allowedWidths = {90, 180, 270, 425, 600};
        char[] sizeParameters = {'t', 'r', 's', 'm', 'l'};

        for (int k = 0; k < allowedWidths.length; ++k) {
            if (allowedWidths[k] >= thumbSize) {
                return sizeParameters[k];
            }
        }
        return sizeParameters[sizeParameters.length - 1]; // default is 'l'
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getSecurityKey() {
        return securityKey;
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

    public Character getThumbSize() {
        return thumbSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerNumber);
        dest.writeString(this.securityKey);
        // writeValue tags each boxed value with its type, so null timestamps and a null limit
        // survive the round trip.
        dest.writeValue(this.newerThan);
        dest.writeValue(this.olderThan);
        dest.writeValue(this.limit);
        dest.writeSerializable(this.thumbSize);
    }

    protected GetConversationListParameter(Parcel in) {
        this.customerNumber = in.readString();
        this.securityKey = in.readString();
        this.newerThan = (Long) in.readValue(Long.class.getClassLoader());
        this.olderThan = (Long) in.readValue(Long.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbSize = (Character) in.readSerializable();
    }

    public static final Creator<GetConversationListParameter> CREATOR = new Creator<GetConversationListParameter>() {
        @Override
        public GetConversationListParameter createFromParcel(Parcel source) {
            return new GetConversationListParameter(source);
        }

        @Override
        public GetConversationListParameter[] newArray(int size) {
            return new GetConversationListParameter[size];
        }
    };
}
