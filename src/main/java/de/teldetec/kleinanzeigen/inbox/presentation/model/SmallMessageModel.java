/*
 * Pairs a message id with the names of its attachments in a Parcelable whose public fields are set
 * once at construction and read directly.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmallMessageModel implements Parcelable {
    public final String messageId;
    public final List<String> attachmentNames;

    /**
     * Stores the given list reference itself, so later changes by the caller are visible through
     * attachmentNames.
     */
    public SmallMessageModel(final String messageId, final List<String> attachmentNames) {
        this.messageId = messageId;
        this.attachmentNames = attachmentNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        // A null list is written as a count of -1 and createStringArrayList returns null for it,
        // so null comes back as null rather than an empty list.
        dest.writeStringList(this.attachmentNames);
    }

    protected SmallMessageModel(Parcel in) {
        this.messageId = in.readString();
        this.attachmentNames = in.createStringArrayList();
    }

    public static final Creator<SmallMessageModel> CREATOR = new Creator<SmallMessageModel>() {
        @Override
        public SmallMessageModel createFromParcel(Parcel source) {
            return new SmallMessageModel(source);
        }

        @Override
        public SmallMessageModel[] newArray(int size) {
            return new SmallMessageModel[size];
        }
    };
}
