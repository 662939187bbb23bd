/*
 * Packs one ad entry's numbers, flag and texts into an Android Parcel and rebuilds it from one, so
 * the object can travel in intents, bundles or parcelable lists such as the details list of
 * BatteryStatusParcel. writeToParcel emits all nineteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. A Parcel stores no
 * field names, so adding, removing or reordering a field must be done in both methods alike, or
 * every later value is read from the wrong bytes.
 */
package app.ad.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdParcelDetails implements Parcelable {

    /**
     * Factory that the Android framework and createTypedArrayList use to rebuild instances;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<AdParcelDetails> CREATOR = new Creator<AdParcelDetails>() {
        @Override
        public AdParcelDetails createFromParcel(Parcel source) {
            return new AdParcelDetails(source);
        }

        @Override
        public AdParcelDetails[] newArray(int size) {
            return new AdParcelDetails[size];
        }
    };

    public int level;

    public long startTime;

    public long endTime;

    public boolean isActive;

    public int rank;

    public int count;

    public int priority;

    public float scale;

    public float offsetX;

    public float offsetY;

    public float rotation;

    public float opacity;

    public float weight;

    public String label;

    public String description;

    public String iconUrl;

    public String colorHex;

    public String sizeCode;

    public String footer;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(isActive ? (byte) 1 : (byte) 0);
        dest.writeInt(rank);
        dest.writeInt(count);
        dest.writeInt(priority);
        dest.writeFloat(scale);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeFloat(rotation);
        dest.writeFloat(opacity);
        dest.writeFloat(weight);
        // Null strings survive the round trip, because readString returns null for a value that
        // was written as null.
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(colorHex);
        dest.writeString(sizeCode);
        dest.writeString(footer);
    }

    public AdParcelDetails() {}

    public AdParcelDetails(Parcel in) {
        level = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        isActive = in.readByte() != 0;
        rank = in.readInt();
        count = in.readInt();
        priority = in.readInt();
        scale = in.readFloat();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        rotation = in.readFloat();
        opacity = in.readFloat();
        weight = in.readFloat();
        label = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        colorHex = in.readString();
        sizeCode = in.readString();
        footer = in.readString();
    }
}
