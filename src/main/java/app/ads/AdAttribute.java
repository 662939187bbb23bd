/*
 * Holds one ad attribute (a key and value with a numeric id and type) that Gson maps from the JSON
 * names in each @SerializedName. It is passed between Android components as a Parcelable. CREATOR
 * rebuilds instances through the Parcel constructor, which must read the fields in the order
 * writeToParcel writes them.
 */
package app.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdAttribute implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("typename")
    @Expose
    private String typename;

    @SerializedName("key")
    @Expose
    private String key;

    // ###################################################### creator ######################################################

    public static final Parcelable.Creator<AdAttribute> CREATOR = new Parcelable.Creator<AdAttribute>() {
        @Override
        public final AdAttribute createFromParcel (final Parcel source)
        {
            return new AdAttribute(source);
        }

        @Override
        public final AdAttribute[] newArray (final int size)
        {
            return new AdAttribute[size];
        }
    };

    /**
     * Gson uses this no-argument constructor, so an attribute missing from the JSON keeps -1 for
     * id and type and an empty string for the texts instead of null.
     */
    public AdAttribute()
    {
        this.id       = -1;
        this.value    = "";
        this.type     = -1;
        this.typename = "";
        this.key      = "";
    }

    public final String getKey()
    {
        return key;
    }

    public final int getType()
    {
        return type;
    }

    public final String getValue()
    {
        return value;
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
        // Fields are written as id, value, type, typename, key, and the Parcel constructor reads
        // them in exactly this order. Changing one side alone would shift every later field.
        dest.writeInt(this.id);
        dest.writeString(this.value);
        dest.writeInt(this.type);
        dest.writeString(this.typename);
        dest.writeString(this.key);
    }

    public AdAttribute (final Parcel in)
    {
        this.id       = in.readInt();
        this.value    = in.readString();
        this.type     = in.readInt();
        this.typename = in.readString();
        this.key      = in.readString();
    }

}
