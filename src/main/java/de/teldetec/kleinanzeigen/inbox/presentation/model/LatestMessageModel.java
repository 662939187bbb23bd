/*
 * Summarizes the newest message of a conversation: its text, whether it came from the current
 * user, whether it is read, has attachments or is a system message, and its creation time.
 * ConversationModel holds one and parcels it as a nested Parcelable. The write and read methods
 * must keep the same order of one string, four flag bytes and one long.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class LatestMessageModel implements Parcelable {
    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    private String message;
    private boolean isFromMe;
    private boolean isRead;
    private boolean hasAttachments;
    private boolean isSystemMessage;
    private long created;

    public LatestMessageModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFromMe() {
        return isFromMe;
    }

    public void setIsFromMe(boolean isFromMe) {
        this.isFromMe = isFromMe;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean hasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    public boolean isSystemMessage() {
        return isSystemMessage;
    }

    public void setIsSystemMessage(boolean isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // Each boolean is written as one byte, 1 for true and 0 for false; the four bytes must
        // stay in this order to match the Parcel constructor.
        dest.writeByte(this.isFromMe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAttachments ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSystemMessage ? (byte) 1 : (byte) 0);
        dest.writeLong(this.created);
    }

    protected LatestMessageModel(Parcel in) {
        this.message = in.readString();
        // Any non-zero byte reads back as true, so only 0 gives false.
        this.isFromMe = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.hasAttachments = in.readByte() != 0;
        this.isSystemMessage = in.readByte() != 0;
        this.created = in.readLong();
    }

    public static final Parcelable.Creator<LatestMessageModel> CREATOR = new Parcelable.Creator<LatestMessageModel>() {
        @Override
        public LatestMessageModel createFromParcel(Parcel source) {
            return new LatestMessageModel(source);
        }

        @Override
        public LatestMessageModel[] newArray(int size) {
            return new LatestMessageModel[size];
        }
    };
}
