/*
 * Parcelable attachment metadata: title, description, thumbnail and download URLs, size and key.
 * Parcel reads are positional, so writeToParcel and the Parcel constructor must keep the same
 * field order. CREATOR lets Android rebuild single instances and arrays, as InboxMessage does for
 * its typed list.
 */
package messages.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Attachment implements Parcelable {

    public String title;
    public String description;
    public String thumbnailUrl;
    public String downloadUrl;
    public long size;
    public String key;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.downloadUrl);
        // size sits between downloadUrl and key; the Parcel constructor reads a long at the same
        // position, and reordering either side misaligns every later field.
        dest.writeLong(this.size);
        dest.writeString(this.key);
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public Attachment() {
    }

    public Attachment(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.thumbnailUrl = in.readString();
        this.downloadUrl = in.readString();
        this.size = in.readLong();
        this.key = in.readString();
    }
}
