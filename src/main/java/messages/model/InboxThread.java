/*
 * Parcelable thread that groups messages with creation, update and expiry times, a thread id, a
 * subject and a sender. Messages are nested through InboxMessage's own Parcelable code, which in
 * turn nests Attachment.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel order is three timestamps, thread id, subject, sender, then messages. The Parcel
 * constructor must read in the same order.
 */
public final class InboxThread implements Parcelable {

    public long createdAt;

    public long updatedAt;

    public long expiresAt;

    public String threadId;

    public String subject;

    public String sender;

    /**
     * Starts empty; after unparcelling it holds whatever createTypedArrayList returns, which is
     * null if a null list was written.
     */
    public List<InboxMessage> messages = new ArrayList<InboxMessage>(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.expiresAt);
        dest.writeString(this.threadId);
        dest.writeString(this.subject);
        dest.writeString(this.sender);
        dest.writeTypedList(this.messages);
    }

    /**
     * Android finds CREATOR by reflection when unparcelling, so the field needs no direct
     * reference in code.
     */
    @SuppressWarnings("unused")
    public static final Creator<InboxThread> CREATOR = new Creator<InboxThread>() {
        @Override
        public InboxThread createFromParcel(Parcel source) {
            return new InboxThread(source);
        }

        @Override
        public InboxThread[] newArray(int size) {
            return new InboxThread[size];
        }
    };

    public InboxThread(Parcel in) {
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.expiresAt = in.readLong();
        this.threadId = in.readString();
        this.subject = in.readString();
        this.sender = in.readString();
        this.messages = in.createTypedArrayList(InboxMessage.CREATOR);
    }

    /**
     * For building threads in code; all times start at 0 and all strings at null.
     */
    public InboxThread() {
    }
}
