/*
 * Holds one promotion of an ad (description, an until text, an active flag and a runtime number),
 * read from JSON by Gson and passed between components as a Parcelable. The parcel write and read
 * handle the four fields in one shared order.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdPromotion implements Parcelable {

    @Expose
    @SerializedName(value = "description")
    private String description;
    @Expose
    @SerializedName(value = "until")
    private String until;
    @Expose
    @SerializedName(value = "active")
    private boolean active;
    @Expose
    @SerializedName(value = "runtime")
    private int runtime;

    public static final Parcelable.Creator<AdPromotion> CREATOR = new Parcelable.Creator<AdPromotion>() {
        @Override
        public final AdPromotion createFromParcel (final Parcel source)
        {
            return new AdPromotion(source);
        }

        @Override
        public final AdPromotion[] newArray (final int size)
        {
            return new AdPromotion[size];
        }
    };

    /**
     * Missing description or until values stay empty strings, while active defaults to false and
     * runtime to 0.
     */
    public AdPromotion()
    {
        this.description = "";
        this.until       = "";
    }

    public final String getDescription()
    {
        return description;
    }

    public final int getRuntime()
    {
        return runtime;
    }

    public final boolean isActive()
    {
        return active;
    }

    // ###################################################### from Parcelable ######################################################

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel (final Parcel dest, final int flags)
    {
        dest.writeString(this.description);
        dest.writeString(this.until);
        // Active goes out as byte 1 for true and 0 for false. The constructor reads any nonzero
        // byte as true, so the two sides must stay paired.
        dest.writeByte((byte)(this.active ? 1 : 0));
        dest.writeInt(this.runtime);
    }

    public AdPromotion (final Parcel in)
    {
        this.description = in.readString();
        this.until       = in.readString();
        this.active      = in.readByte() != 0;
        this.runtime     = in.readInt();
    }

}
