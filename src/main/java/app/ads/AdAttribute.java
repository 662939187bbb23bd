package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdAttribute implements Parcelable {

    @qa.c_2("id")
    @qa.a_2
    private int id;

    @qa.c_2("value")
    @qa.a_2
    private String value;

    @qa.c_2("type")
    @qa.a_2
    private int type;

    @qa.c_2("typename")
    @qa.a_2
    private String typename;

    @qa.c_2("key")
    @qa.a_2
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
     * -1 and empty strings mark an attribute whose values are unset.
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

    /**
     * Write order (id, value, type, typename, key) must match the read order in the Parcel
     * constructor exactly.
     */
    @Override
    public final void writeToParcel (final Parcel dest, final int flags)
    {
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
