/*
 * Holds one contact entry of an ad: a type code, the contact text, a list position and a verified
 * flag. Gson fills it from JSON, and it moves between components as a Parcelable. The three type
 * checks compare the code with a fixed letter, and the parcel methods write and read position,
 * type and contact in one shared order.
 */
package app.ads;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kontaktdatenobjekt zum Speichern der Kontaktdaten einer Anzeige, die auch Mailadressen enthalten.
 */
public final class AdContact implements Parcelable {

    @Expose
    private String type;
    @Expose
    private String contact;
    @Expose
    private int position;
    @Expose
    private Boolean verified;

    // ###################################################### creator ######################################################

    public static final Parcelable.Creator<AdContact> CREATOR = new Parcelable.Creator<AdContact>() {
        @Override
        public final AdContact createFromParcel (final Parcel source)
        {
            return new AdContact(source);
        }

        @Override
        public final AdContact[] newArray (final int size)
        {
            return new AdContact[size];
        }
    };

    /**
     * Gson calls this constructor, so a missing type or contact stays an empty string instead of
     * null. Position defaults to 0 and verified to null.
     */
    public AdContact()
    {
        type    = "";
        contact = "";
    }

    // ###################################################### getter ######################################################

    public final String getContact()
    {
        return contact;
    }

    /**
     * Returns the boxed value, which is null when the JSON had no verified entry, so unboxing it
     * directly can throw a NullPointerException.
     */
    public final Boolean getVerified()
    {
        return verified;
    }

    /**
     * Matches only the exact lowercase code "e". A null or empty type gives false because equals
     * is called on the literal, not on the field; the checks below work the same way.
     */
    public final boolean isEmailType()
    {
        return "e".equals(type);
    }

    // ###################################################### hasTypes ######################################################

    public final boolean isHandyType()
    {
        return "h".equals(type);
    }

    public final boolean isTelType()
    {
        return "t".equals(type);
    }

    // ###################################################### from Object ######################################################

    @Override
    public final String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("AdContact {position=").append(this.position);
        builder.append(", type='").append(this.type).append("'");
        builder.append(", contact=").append(this.contact).append("' }");
        return builder.toString();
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
        // The order position, type, contact must match the reads in the Parcel constructor field
        // by field.
        dest.writeInt(this.position);
        dest.writeString(this.type);
        dest.writeString(this.contact);
    }

    public AdContact (final Parcel in)
    {
        this.position = in.readInt();
        this.type     = in.readString();
        this.contact  = in.readString();
    }

}
