/*
 * Parcelable inbox message with header strings, a raw body and a styled CharSequence body, three
 * flags, a send time and its attachments. The write and read sequences mirror each other field for
 * field. sentAt is written after the three flag bytes even though it is declared before them.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class InboxMessage implements Parcelable {

    public String id;

    public String sender;

    public String recipient;

    public String subject;

    public String body;

    public CharSequence bodyText;

    public String date;

    public long sentAt;

    public boolean read;

    public boolean starred;

    public boolean deleted;

    public List<Attachment> attachments = new ArrayList<Attachment>(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sender);
        dest.writeString(this.recipient);
        dest.writeString(this.subject);
        dest.writeString(this.body);
        // TextUtils.writeToParcel keeps the CharSequence's spans, which a plain string write would
        // lose; CHAR_SEQUENCE_CREATOR reads them back.
        TextUtils.writeToParcel(this.bodyText, dest, 0);
        dest.writeString(this.date);
        // Booleans travel as single bytes of 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(read ? (byte) 1 : (byte) 0);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.sentAt);
        // A typed list lets createTypedArrayList with Attachment.CREATOR rebuild it; a null list
        // is written as a marker and read back as null, replacing the default empty list.
        dest.writeTypedList(attachments);
    }

    public static final Creator<InboxMessage> CREATOR = new Creator<InboxMessage>() {
        @Override
        public InboxMessage createFromParcel(Parcel source) {
            return new InboxMessage(source);
        }

        @Override
        public InboxMessage[] newArray(int size) {
            return new InboxMessage[size];
        }
    };

    public InboxMessage() {
    }

    public InboxMessage(Parcel in) {
        this.id = in.readString();
        this.sender = in.readString();
        this.recipient = in.readString();
        this.subject = in.readString();
        this.body = in.readString();
        this.bodyText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.date = in.readString();
        this.read = in.readByte() != 0;
        this.starred = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.sentAt = in.readLong();
        this.attachments = in.createTypedArrayList(Attachment.CREATOR);
    }
}
