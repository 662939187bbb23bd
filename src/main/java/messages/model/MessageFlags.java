/*
 * Parcelable set of per-item flags (read, starred, archived, deleted) with an id and a timestamp;
 * TransferItem embeds it as a nested Parcelable.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageFlags implements Parcelable {

    public long timestamp;

    public boolean read;

    public boolean starred;

    public boolean archived;

    public boolean deleted;

    public String id;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcel order is id, the four flags as bytes, then timestamp, which differs from the
        // declaration order; the Parcel constructor must read in exactly this order.
        dest.writeString(this.id);
        dest.writeByte(read ? (byte) 1 : (byte) 0);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
        dest.writeByte(archived ? (byte) 1 : (byte) 0);
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
    }

    public static final Creator<MessageFlags> CREATOR = new Creator<MessageFlags>() {
        @Override
        public MessageFlags createFromParcel(Parcel source) {
            return new MessageFlags(source);
        }

        @Override
        public MessageFlags[] newArray(int size) {
            return new MessageFlags[size];
        }
    };

    public MessageFlags() {
    }

    public MessageFlags(Parcel in) {
        this.id = in.readString();
        // Any nonzero byte reads as true, while writes produce only 0 or 1.
        this.read = in.readByte() != 0;
        this.starred = in.readByte() != 0;
        this.archived = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.timestamp = in.readLong();
    }
}
